/*
 * Contract for an image loader that displays into ImageViews, preloads, pauses, clears caches and
 * loads synchronously to a Bitmap or File.
 */
package com.lc.stl.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

public interface ImageDisplayLoader {

    int CACHE_IN_MEM = 1;
    /**
     * Shifting gives 2, so the two cache kinds stay distinct flags for clearCache.
     */
    int CACHE_IN_DISK = CACHE_IN_MEM << 1;

    void display(ImageView view, String url, ImageLoadListener listener, DisplayOption option);

    /**
     * 用于一些不需要加载情况，没有启动linsener,主要用于一些列表快速滚动时，显示默认图片
     */
    void display(ImageView view, int defRes);

    /**
     * 将图片预加载置缓存中，用于预加载
     */
    void preLoad(String url);

    /**
     * 暂停加载
     */
    void pause();

    /**
     * 从暂停中恢复
     */
    void resume();

    /**
     * 清除缓存
     */
    void clearCache(int... cacheTypes);

    /**
     * 同步加载图片
     */
    Bitmap syncLoad(String url);

    Bitmap syncLoad(File file);

    File syncLoadFile(String url);
}
