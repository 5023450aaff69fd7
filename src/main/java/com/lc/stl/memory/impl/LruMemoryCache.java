/*
 * Size-bounded least-recently-used cache: entries sit in an access-ordered map, weighed by the
 * subclass's sizeOf, with a running total kept under the instance lock. put adds, then evicts
 * least recently used entries until the total fits maxSize.
 */
package com.lc.stl.memory.impl;

import com.lc.stl.memory.MemoryCache;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lru算法内存缓存，可自定义数据类型的计算方法
 *
 */
abstract public class LruMemoryCache<T> implements MemoryCache<T> {
    public final LinkedHashMap<String, T> map;

    public final int maxSize;
    public int size;

    public LruMemoryCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // Access order makes get move an entry to the end, so iteration starts at the least
        // recently used.
        this.map = new LinkedHashMap<String, T>(0, 0.75f, true);
    }

    @Override
    public T get(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }

        synchronized (this) {
            return map.get(key);
        }
    }

    @Override
    public Collection<String> keys() {
        synchronized (this) {
            // Returns a copy, so callers can iterate while the cache changes.
            return new HashSet<>(map.keySet());
        }
    }

    public Collection<T> values() {
        synchronized (this) {
            return map.values();
        }
    }

    @Override
    public final boolean put(String key, T value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }
        synchronized (this) {
            // Adding first and subtracting the replaced value's size means a replaced key counts
            // only its new value.
            size += sizeOf(key, value);
            T previous = map.put(key, value);
            if (previous != null) {
                size -= sizeOf(key, previous);
            }
        }
        // Runs outside the lock. Example: maxSize 100, A=40 then B=50; putting C=30 gives 120, so
        // A, least recently used, is evicted to leave 80.
        trimToSize(maxSize);
        return true;
    }

    /**
     * 去除map中多余的对象以达到设定的最大容量
     *
     * @param maxSize size limit; a negative value empties the cache
     */
    public final void trimToSize(int maxSize) {
        while (true) {
            String key;
            T value;
            synchronized (this) {
                // A negative total, or a nonzero total with an empty map, means sizeOf gave
                // inconsistent answers.
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    throw new IllegalStateException(getClass().getName() + ".sizeOf() is reporting inconsistent results!");
                }

                if (size <= maxSize || map.isEmpty()) {
                    break;
                }

                Map.Entry<String, T> toEvict = map.entrySet().iterator().next();
                if (toEvict == null) {
                    break;
                }
                key = toEvict.getKey();
                value = toEvict.getValue();
                map.remove(key);
                size -= sizeOf(key, value);
            }
        }
    }

    @Override
    public T remove(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }

        synchronized (this) {
            T previous = map.remove(key);
            if (previous != null) {
                size -= sizeOf(key, previous);
            }
            return previous;
        }
    }

    @Override
    public void clear() {
        // With a limit of -1 no total can fit, so eviction continues until the map is empty.
        trimToSize(-1);
    }

    @Override
    public final synchronized String toString() {
        return String.format("LruCache[maxSize=%d]", maxSize);
    }

    /**
     * Returns the size of the entry for {@code key} and {@code value} in user-defined unit.
     * <p/>
     * <p>An entry's size must not change while it is in the cache.
     */
    abstract public long sizeOf(String key, T value);
}
