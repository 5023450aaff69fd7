/*
 * LRU cache of File objects whose size is each file's length in bytes.
 */
package com.lc.stl.memory.impl;

import java.io.File;

/**
 * File内存LruCache算法
 *
 */
public class FileLruMemoryCache extends LruMemoryCache<File> {
    public FileLruMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public long sizeOf(String key, File value) {
        return value.length();
    }
}
