/*
 * Reads and writes the app's settings in one private SharedPreferences file through a single
 * shared instance. init stores the application context, and before it runs each access falls back
 * to BaseApp's context. Getters return their default when the key is absent (null for the
 * one-argument getString). Setters save with apply, so a value is visible to reads at once and
 * reaches disk later.
 */
package com.talberel.base.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.talberel.base.BaseApp;

/**
 * The app's key/value settings (session, user and status flags) in one SharedPreferences file.
 * The Code/AppStatus names and the plain get/set names read and write the same store.
 */
public class PreferencesUtil {
    private static final String FILE_NAME = "lechengyi_preferences";
    private static final PreferencesUtil INSTANCE = new PreferencesUtil();
    /**
     * Null until init runs.
     */
    private static Context appContext;

    private PreferencesUtil() {
    }

    public static void init(Context context) {
        // Keeping the application context avoids holding an activity; the given context is used
        // only when it has no application context.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PreferencesUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // The file is fetched on every call, so it follows whichever context is set at that
        // moment.
        Context context = appContext != null ? appContext : BaseApp.Companion.getContext();
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getCodeString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putCodeString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getAppStatusBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putAppStatusBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** The stored text, or null when none is stored. */
    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
