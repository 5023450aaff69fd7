/*
 * Stores one JSON-serialised RNBundleCache per module under BUNDLE_TAG + "/" + uniId in the
 * private bundlePath preferences, plus plain string and boolean keys used by FileCheckAndDownLoad.
 * saveBundleCache writes a record after a download, and getBundleSpKey reads it back for every
 * cache check. clear wipes the whole file, which PreferenceHelper also uses. Every method handles
 * a null context by returning null, an empty string or false, or by doing nothing.
 */
package com.lc.lib.rn.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lc.btl.lf.helper.JsonHelper;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.react.bean.RNBundleCache;

/**
 * 按模块存取bundle缓存信息
 */
public class RNCacheHelper {
    /**
     * Must equal PreferenceHelper.sharedPrefsName for the two helpers to see the same data; both
     * fields are public and mutable.
     */
    public static String sharedPrefsName = "bundlePath";

    /**
     * A missing or empty entry gives null; otherwise the JSON is parsed as RNBundleCache, whatever
     * IBundleCache type was saved.
     */
    public static IBundleCache getBundleSpKey(String key, Context context) {
        if (context == null) return null;

        SharedPreferences settings = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        String data = settings.getString(FileCheckAndDownLoad.BUNDLE_TAG + "/" + key, "");

        IBundleCache bundleCache = null;
        if (!TextUtils.isEmpty(data)) {
            bundleCache = JsonHelper.fromJson(data, RNBundleCache.class);
        }

        return bundleCache;
    }

    public static String getString(String key, Context context) {
        if (context == null) return "";

        SharedPreferences settings = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }
    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        if (context == null) return false;

        SharedPreferences settings = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }


    /**
     * Delegates to clearBundleById, which deletes the module's bundle directory in the background
     * and removes its preference entries.
     */
    public static void removeBundleCache(String appId, String grayFlag) {
        FileCheckAndDownLoad.clearBundleById(appId, grayFlag);
    }

    public static void saveBundleCache(String uniId, IBundleCache bundleCache, Context context) {
        if (context == null) return;

        SharedPreferences settings = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A null record is stored as an empty string, which getBundleSpKey reads back as null, so
        // saving null looks like removal to readers.
        if (bundleCache == null) {
            editor.putString(FileCheckAndDownLoad.BUNDLE_TAG + "/" + uniId, "");
        } else {
            editor.putString(FileCheckAndDownLoad.BUNDLE_TAG + "/" + uniId, JsonHelper.toJSONString(bundleCache));
        }
        editor.apply();
    }

    public static void putString(String key, String value, Context context) {
        if (context == null) return;

        SharedPreferences settings = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putBoolean(String key, boolean value, Context context) {
        if (context == null) return;

        SharedPreferences settings = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Removes the key exactly as given, with no BUNDLE_TAG prefix added.
     */
    public static void remove(String key, Context context) {
        if (context == null) return;

        SharedPreferences settings = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Wipes the whole shared file, so every module's record, every unpack flag and the stored
     * clear version go at once.
     */
    public static void clear(Context context) {
        if (context == null) return;

        SharedPreferences settings = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();
    }
}
