package com.talberel.rnmodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the RN module kept in their own preference file.
 */
public class PreferencesHelper {
    public static volatile PreferencesHelper instance;
    public final SharedPreferences preferences;

    public PreferencesHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("rnmodule", Context.MODE_PRIVATE);
    }

    public static PreferencesHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferencesHelper.class) {
                if (instance == null) {
                    instance = new PreferencesHelper(context);
                }
            }
        }
        return instance;
    }

    public void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
