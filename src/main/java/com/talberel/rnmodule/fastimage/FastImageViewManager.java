/*
 * Provides the "FastImageView" React component and loads its image with Glide. For a source, it
 * builds a FastImageSource from the map and keeps that source's GlideUrl on the view. Glide is
 * then given whichever model suits the source, along with options built from the same map. A
 * missing source or activity clears the view instead. The resize mode is mapped to an ImageView
 * scale type.
 */
package com.talberel.rnmodule.fastimage;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import unnamed.FastImageRequestHelper;

/**
 * The "FastImageView" component: shows its source through Glide.
 */
public class FastImageViewManager extends SimpleViewManager<FastImageViewWithUrl> {

    @NonNull
    @Override
    public String getName() {
        return "FastImageView";
    }

    @NonNull
    @Override
    public FastImageViewWithUrl createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new FastImageViewWithUrl(reactContext);
    }

    @ReactProp(name = "source")
    public void setSrc(FastImageViewWithUrl view, ReadableMap source) {
        // The cast holds because createViewInstance builds each view from a ThemedReactContext.
        Activity activity = ((ThemedReactContext) view.getContext()).getCurrentActivity();
        if (source == null || !source.hasKey("uri") || activity == null) {
            // Cancels any earlier request on this view, so that an old image cannot arrive after
            // the source was removed.
            Glide.with(view.getContext().getApplicationContext()).clear(view);
            view.glideUrl = null;
            view.setImageDrawable(null);
            return;
        }
        FastImageSource imageSource = FastImageRequestHelper.createSource(activity, source);
        view.glideUrl = imageSource.getGlideUrl();
        // Base64 sources load from the raw source string and resource sources load from their URI.
        // Anything else loads from the GlideUrl, so that its headers are sent.
        Glide.with(view.getContext().getApplicationContext())
                .load(imageSource.isBase64Resource() ? imageSource.getSource() : imageSource.isResource() ? imageSource.getUri() : imageSource.getGlideUrl())
                .apply(FastImageRequestHelper.createOptions(activity, imageSource, source))
                .into(view);
    }

    @ReactProp(name = "resizeMode")
    public void setResizeMode(FastImageViewWithUrl view, String resizeMode) {
        // An unknown or null mode falls back to CENTER_CROP. For example, "stretch" gives FIT_XY.
        if ("contain".equals(resizeMode)) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if ("stretch".equals(resizeMode)) {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if ("center".equals(resizeMode)) {
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
