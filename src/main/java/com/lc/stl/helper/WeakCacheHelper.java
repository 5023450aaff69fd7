/*
 * Process-wide in-memory cache keyed by string that holds each value through a SoftReference, so
 * the garbage collector may reclaim it; all methods share one static HashMap.
 */
package com.lc.stl.helper;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class WeakCacheHelper {

    //==================缓存池==================

    public static final Map<String, SoftReference<Object>> cacheMap = new HashMap<>();

    public static Map<String, SoftReference<Object>> getCacheMap() {
        return cacheMap;
    }

    // ================== 缓存存取 ====================
    /**
     * 清空所有缓存
     */
    public static void removeAll() {
        getCacheMap().clear();
    }

    /**
     * 移除某个缓存
     */
    public static void remove(String key) {
        getCacheMap().remove(key);
    }

    /**
     * 是否存在
     */
    public static boolean containsKey(String key) {
        return getCacheMap().containsKey(key);
    }

    /**
     * 保存对象缓存
     */
    public static <T> void putCache(String key, T value) {
        getCacheMap().put(key, new SoftReference<Object>(value));
    }

    /**
     * 获取数据
     */
    public static <T> T getCache(String key) {
        // Returns null for an absent key and for a reclaimed value alike. Cleared references stay
        // in the map, so containsKey can be true while this returns null.
        SoftReference<Object> rc = getCacheMap().get(key);
        if (rc != null) {
            return (T) rc.get();
        }
        return null;
    }

}
