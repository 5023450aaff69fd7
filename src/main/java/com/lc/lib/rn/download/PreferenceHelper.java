/*
 * Reads and writes single keys in the private bundlePath preferences file. A null context makes
 * reads return an empty string or false and makes writes do nothing. It opens the same file as
 * RNCacheHelper, so clear here also removes the bundle records stored there.
 */
package com.lc.lib.rn.download;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取工具
 */
public class PreferenceHelper {
    /**
     * Public and mutable; changing it sends later calls to a different file, while RNCacheHelper
     * keeps its own copy of the name.
     */
    public static String sharedPrefsName = "bundlePath";

    public static String getString(String key, Context context) {
        if (context == null)
            return "";

        SharedPreferences settings = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);

        return settings.getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        // A null context returns false, not defaultValue.
        if (context == null) return false;

        SharedPreferences settings = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);

        return settings.getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value, Context context) {
        if (context == null) return;

        SharedPreferences settings = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read straight after sees the new value.
        editor.apply();
    }

    public static void putBoolean(String key, boolean value, Context context) {
        if (context == null) return;

        SharedPreferences settings = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void remove(String key, Context context) {
        if (context == null) return;

        SharedPreferences settings = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void clear(Context context) {
        if (context == null) return;

        SharedPreferences settings = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();
    }

}
