package com.lc.stl.memory;

import java.util.Collection;

/**
 * String-keyed cache; LruMemoryCache rejects null keys and values.
 */
public interface MemoryCache<V> {

    V get(String key);

    Collection<String> keys();

    boolean put(String key, V obj);

    /**
     * remove the one of the key
     */
    V remove(String key);

    /**
     * CLEAR ALL OBJECT FROM CACHE
     */
    void clear();
}
