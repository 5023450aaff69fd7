/*
 * Loads images into ImageViews, and manages Glide's caches, through the typed GlideApp and
 * GlideRequest API. The display method with a url picks the option it was given, or
 * defaultDisplayOption when that is null. It maps the option's resource ids and radius onto a
 * bitmap request, relays Glide's load callbacks to an ImageLoadListener, and starts the load into
 * the view. View loads use the view's context. Preloading, pausing, resuming, cache clearing and
 * the blocking loads use the stored application context. The syncLoad methods block on
 * submit().get(), and on any exception they log it and return null.
 */
package com.lc.btl.image.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lc.btl.image.impl.glide.GlideApp;
import com.lc.btl.image.impl.glide.GlideRequest;
import com.lc.btl.image.impl.log.Logs;
import com.lc.stl.image.DisplayOption;
import com.lc.stl.image.ImageDisplayLoader;
import com.lc.stl.image.ImageLoadListener;
import com.lc.stl.util.ThreadUtil;

import java.io.File;

/**
 * ImageDisplayLoader on Glide 4. A display without its own option uses the default one; the
 * default res id also stands in for missing loading and error images.
 */
public class GlideImageLoader4 implements ImageDisplayLoader {

    public final Context context;
    public DisplayOption defaultDisplayOption = DisplayOption.builder();

    public GlideImageLoader4(Context context) {
        // Only the application context is kept, so requests made through it follow the
        // application's lifecycle rather than an activity's.
        this.context = context.getApplicationContext();
    }

    public void setDefaultDisplayOption(DisplayOption defaultDisplayOption) {
        this.defaultDisplayOption = defaultDisplayOption;
    }

    @Override
    public void display(final ImageView view, final String url, final ImageLoadListener listener, DisplayOption option) {
        DisplayOption o = option != null ? option : defaultDisplayOption;
        GlideRequest<Bitmap> request = GlideApp.with(view.getContext()).asBitmap().load(url);
        // A zero or negative id counts as unset. For example, loadingResId 0 with defaultResId 5
        // gives a loading image of 5. If both are 0, no placeholder is set.
        int loading = o.loadingResId > 0 ? o.loadingResId : o.defaultResId;
        int error = o.errorResId > 0 ? o.errorResId : o.defaultResId;
        if (loading > 0) {
            request = request.placeholder(loading);
        }
        if (error > 0) {
            request = request.error(error);
        }
        // Glide shows the fallback when the url is null; it shows the error image when a load
        // fails.
        if (o.defaultResId > 0) {
            request = request.fallback(o.defaultResId);
        }
        // The rounding is a bitmap transformation, and a radius of 0 or less leaves the image
        // unrounded.
        if (o.radius > 0) {
            request = request.transform(new RoundedCorners(o.radius));
        }
        if (listener != null) {
            request = request.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    listener.onLoadFail(url, view, e);
                    // Both callbacks return false, so Glide still puts the error image or the
                    // bitmap into the view. The listener only observes.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    listener.onLoadSuccess(view, resource);
                    return false;
                }
            });
        }
        request.into(view);
    }

    @Override
    public void display(ImageView view, int defRes) {
        // Loads the resource directly into the view, with no display option applied.
        GlideApp.with(view.getContext()).load(defRes).into(view);
    }

    @Override
    public void preLoad(String url) {
        // Fetches into Glide's caches without a view, so a later display of the same url can be
        // served from cache.
        GlideApp.with(context).load(url).preload();
    }

    @Override
    public void pause() {
        GlideApp.with(context).pauseRequests();
    }

    @Override
    public void resume() {
        GlideApp.with(context).resumeRequests();
    }

    /**
     * No type clears both. The memory cache is cleared on the main thread, the disk cache on a
     * worker thread, as Glide requires.
     */
    @Override
    public void clearCache(int... cacheTypes) {
        // When cacheTypes is null or empty, both flags start true. Otherwise a flag is set only if
        // its type appears. For example, {CACHE_IN_DISK} clears only the disk cache, and unknown
        // types clear nothing.
        boolean memory = cacheTypes == null || cacheTypes.length == 0;
        boolean disk = memory;
        if (cacheTypes != null) {
            for (int type : cacheTypes) {
                memory |= type == CACHE_IN_MEM;
                disk |= type == CACHE_IN_DISK;
            }
        }
        if (memory) {
            ThreadUtil.postMain(() -> GlideApp.get(context).clearMemory());
        }
        if (disk) {
            new Thread(() -> GlideApp.get(context).clearDiskCache()).start();
        }
    }

    @Override
    public Bitmap syncLoad(String url) {
        try {
            // Blocks the calling thread until the bitmap is decoded. Any exception, including an
            // interruption, is logged and yields null.
            return GlideApp.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            Logs.image.e(e, "sync load failed: %s", url);
            return null;
        }
    }

    @Override
    public Bitmap syncLoad(File file) {
        try {
            return GlideApp.with(context).asBitmap().load(file).submit().get();
        } catch (Exception e) {
            Logs.image.e(e, "sync load failed: %s", file);
            return null;
        }
    }

    @Override
    public File syncLoadFile(String url) {
        try {
            // Returns the cached file for the url, which Glide downloads first if it is not cached
            // yet.
            return GlideApp.with(context).asFile().load(url).submit().get();
        } catch (Exception e) {
            Logs.image.e(e, "sync load file failed: %s", url);
            return null;
        }
    }
}
