/*
 * Static facade over one shared ACache instance: every put and get overload forwards to it by key,
 * and getCache creates it lazily from ContextHelper's application context on first use. Some typed
 * readers call the matching ACache getter, while getBoolean and getInt read through getObject and
 * cast, so a value must be read back with the getter that matches how it was written. removeAll
 * and remove act on that same static instance, so they affect every caller in the process.
 */
package com.lc.stl.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lc.stl.cache.ACache;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CacheHelper {
    // ================== 缓存存取 ====================
    /**
     * 清空所有缓存
     */
    public static void removeAll() {
        getCache().clear();
    }

    /**
     * 移除某个缓存
     */
    public static void remove(String key) {
        getCache().remove(key);
    }

    /**
     * 保存JSONObject对象缓存
     */
    public static void putCache(String key, JSONObject value) {
        getCache().put(key, value);
    }

    /**
     * 保存JSONArray对象缓存
     */
    public static void putCache(String key, JSONArray value) {
        getCache().put(key, value);
    }

    /**
     * 保存Bitmap对象缓存
     */
    public static void putCache(String key, Bitmap value) {
        getCache().put(key, value);
    }

    /**
     * 保存Drawable对象缓存
     */
    public static void putCache(String key, Drawable value) {
        getCache().put(key, value);
    }

    /**
     * 保存String对象缓存
     */
    public static void putCache(String key, String value) {
        getCache().put(key, value);
    }

    /**
     * 保存Boolean对象缓存
     */
    public static void putCache(String key, Boolean value) {
        getCache().put(key, value);
    }

    /**
     * 保存int对象缓存
     */
    public static void putCache(String key, int value) {
        // Boxed to Integer before storing; getInt later reads it back through getObject and
        // unboxes it.
        getCache().put(key, Integer.valueOf(value));
    }

    /**
     * 保存byte[]对象缓存
     */
    public static void putCache(String key, byte[] value) {
        getCache().put(key, value);
    }

    /**
     * 保存Serializable对象缓存
     */
    public static void putCache(String key, Serializable value) {
        getCache().put(key, value);
    }

    /**
     * 获取String数据
     */
    public static String getString(String key) {
        return getCache().getAsString(key);
    }

    /**
     * 获取JSONObject数据
     */
    public static JSONObject getJSONObject(String key) {
        return getCache().getAsJSONObject(key);
    }

    /**
     * 获取JSONArray数据
     */
    public static JSONArray getJSONArray(String key) {
        return getCache().getAsJSONArray(key);
    }

    /**
     * 获取byte[]数据
     */
    public static byte[] getBinary(String key) {
        return getCache().getAsBinary(key);
    }

    /**
     * 获取Object数据
     */
    public static Object getObject(String key) {
        return getCache().getAsObject(key);
    }

    /**
     * 获取Boolean数据
     */
    public static Boolean getBoolean(String key) {
        // Casts whatever getObject returns: a null comes back as null, and an object of another
        // type throws ClassCastException.
        return (Boolean) getObject(key);
    }

    /**
     * 获取Bitmap数据
     */
    public static Bitmap getBitmap(String key) {
        return getCache().getAsBitmap(key);
    }

    /**
     * 获取Drawable数据
     */
    public static Drawable getDrawable(String key) {
        return getCache().getAsDrawable(key);
    }

    /**
     * 获取int数据
     */
    public static int getInt(String key) {
        // Unboxing means a null from getObject throws NullPointerException and a non-Integer
        // throws ClassCastException, so this suits keys written by putCache(String, int).
        return (Integer) getObject(key);
    }

    //==================数据存储==================

    public static ACache cache;

    /**
     * Creates the cache only when the field is null; because the field is public, a cache assigned
     * to it beforehand is used as is.
     */
    public static ACache getCache() {
        if (cache == null) {
            cache = ACache.get(ContextHelper.getAppContext());
        }
        return cache;
    }
}
