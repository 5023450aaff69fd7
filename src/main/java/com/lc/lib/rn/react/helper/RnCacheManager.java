/*
 * One process-wide static map that holds values between pages. A page stores a value under a key,
 * and another page reads it and then removes it.
 */
package com.lc.lib.rn.react.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * 跨页面传递数据时的静态中转缓存
 */
public class RnCacheManager {
    public static volatile Map<String, Object> caches = new HashMap<>();

    public static void putCache(String key, Object object) {
        caches.put(key, object);
    }

    public static Object getCache(String key) {
        return caches.get(key);
    }

    public static void remove(String key) {
        caches.remove(key);
    }
}
