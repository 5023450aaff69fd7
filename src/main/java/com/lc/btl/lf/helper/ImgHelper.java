/*
 * Static facade over one lazily created GlideImageLoader4, built from the application context with
 * a default DisplayOption. Every display, preload, pause/resume, cache and synchronous load call
 * goes through getImageLoader first, so the loader exists before it is used. The displayImage
 * overloads differ only in which listener and option they pass, with null for whichever is
 * missing. adjustHeight works directly on an ImageView's layout params and does not use the
 * loader.
 */
package com.lc.btl.lf.helper;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.lc.btl.image.impl.GlideImageLoader4;
import com.lc.stl.StlLog;
import com.lc.stl.helper.ContextHelper;
import com.lc.stl.image.AdJustImgSizeListener;
import com.lc.stl.image.DisplayOption;
import com.lc.stl.image.ImageDisplayLoader;
import com.lc.stl.image.ImageLoadListener;

import java.io.File;

public final class ImgHelper {

    /**
     * Public and assignable; a loader set here is used instead of creating a new one.
     */
    public static GlideImageLoader4 imageLoader;

    //获取图片加载器
    public static ImageDisplayLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new GlideImageLoader4(ContextHelper.getAppContext());
            imageLoader.setDefaultDisplayOption(DisplayOption
                    .builder());
        }
        return imageLoader;
    }

    /**
     * Sets the view's height to keep the drawable's aspect ratio at the current layout width. For
     * example, width 300 with 200x100 drawable bounds gives height 150. The view needs a drawable
     * and an explicit pixel width, because MATCH_PARENT and WRAP_CONTENT are negative constants.
     */
    public static void adjustHeight(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        Rect bounds = drawable.getBounds();
        int width = bounds.width();
        int height = bounds.height();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Multiplies before dividing so integer division does not truncate the ratio to zero
        // first.
        params.height = params.width * height / width;
        imageView.setLayoutParams(params);
        StlLog.img.i("width=%d,height=%d", params.width, params.height);
    }

    public static void clearCache(int... threadPriority) {
        getImageLoader().clearCache(threadPriority);
    }

    /**
     * 加载图片，并通过 AdJustImgSizeListener 调整尺寸
     */
    public static void displayAdjust(final ImageView imageView, String url, final int reduceWidth) {
        // reduceWidth goes to the AdJustImgSizeListener that receives this load's events.
        getImageLoader().display(imageView, url,
                new AdJustImgSizeListener(reduceWidth),
                null);
    }


    public static void displayImage(ImageView imageView, @DrawableRes int resId) {
        getImageLoader().display(imageView, resId);
    }

    public static void displayImage(ImageView imageView, File imgPath2) {
        // Converts the File to its absolute path and reuses the string overload.
        displayImage(imageView, imgPath2.getAbsolutePath());
    }

    public static void displayImage(ImageView imageView, String imgPath) {
        getImageLoader().display(imageView, imgPath, null, null);
    }

    public static void displayImage(ImageView imageView, String imgPath, @DrawableRes int resId) {
        // The same resource serves as default, error and loading placeholder.
        DisplayOption option = DisplayOption.builder()
                .setDefaultResId(resId)
                .setErrorResId(resId)
                .setLoadingResId(resId);
        getImageLoader().display(imageView, imgPath, null, option);
    }

    public static void displayImage(ImageView imageView, String imgPath, DisplayOption option) {
        getImageLoader().display(imageView, imgPath, null, option);
    }

    public static void displayImage(ImageView imageView, String imgPath, ImageLoadListener listener) {
        getImageLoader().display(imageView, imgPath, listener, null);
    }

    public static void displayImage(ImageView imageView, String imgPath, ImageLoadListener listener, DisplayOption option) {
        getImageLoader().display(imageView, imgPath, listener, option);
    }

    public static void displayImageRadius(ImageView img, String url, int radius) {
        // Builds a fresh option that carries only the corner radius.
        getImageLoader().display(img, url, null, DisplayOption.builder()
                .setRadius(radius));
    }

    public static void pause() {
        getImageLoader().pause();
    }

    public static void preLoad(String imgPath) {
        getImageLoader().preLoad(imgPath);
    }

    public static void resume() {
        getImageLoader().resume();
    }

    /**
     * 加载图片，不要再Main线程使用此方法
     *
     * @return 图片
     */
    public static Bitmap syncLoad(File imgPath2) {
        return getImageLoader().syncLoad(imgPath2);
    }

    /**
     * 加载图片，不要再Main线程使用此方法
     *
     * @return 图片
     */
    public static Bitmap syncLoad(String imgPath) {
        return getImageLoader().syncLoad(imgPath);
    }

    /**
     * 加载图片，不要再Main线程使用此方法
     *
     * @return 文件
     */
    public static File syncLoadFile(String imgPath) {
        // Called only to make sure the loader exists, because syncLoadFile is then called on the
        // concrete GlideImageLoader4 field rather than on the returned interface.
        getImageLoader();
        return imageLoader.syncLoadFile(imgPath);
    }
}
