package com.lc.stl.memory.impl;

import android.graphics.Bitmap;

/**
 * Bitmap内存LruCache算法
 *
 */
public final class BitmapLruMemoryCache extends LruMemoryCache<Bitmap> {

    public BitmapLruMemoryCache(int maxSize) {
        super(maxSize);
    }

    /**
     * @return The size of a bitmap in bytes.
     */
    @Override
    public long sizeOf(String key, Bitmap value) {
        // Size in bytes, e.g. 100x50 ARGB_8888: 400-byte rows times 50 = 20000.
        return value.getRowBytes() * value.getHeight();
    }
}
