/*
 * Static shortcuts to one lazily created SharedPreferencesScheduler named dh_data on the
 * application context. Every getter and setter forwards to it after getPreferences makes sure it
 * exists. Overloads without a default pass false for booleans and 0 for longs.
 */
package com.lc.btl.lf.helper;

import com.lc.btl.lf.sp.SharedPreferencesScheduler;
import com.lc.stl.helper.ContextHelper;

import java.lang.reflect.Type;

public class SPHelper {

    /**
     * Public and assignable; once it is set, getPreferences returns it instead of creating the
     * dh_data store.
     */
    public static SharedPreferencesScheduler preferences;

    public static SharedPreferencesScheduler getPreferences() {
        if (preferences == null) {
            preferences = SharedPreferencesScheduler.newInstance(ContextHelper.getAppContext(), "dh_data");
        }
        return preferences;
    }

    /**
     * Taking a Type rather than a Class lets callers ask for generic types such as a parameterized
     * list.
     */
    public static <T> T getBean(final String key, Type type) {
        return getPreferences().getBean(key, type);
    }

    public static boolean getBoolean(final String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static boolean getBoolean(final String key, boolean def) {
        return getPreferences().getBoolean(key, def);
    }

    public static int getInt(final String key) {
        // No default is passed, so a missing key gets whatever the scheduler's one-argument getInt
        // returns.
        return getPreferences().getInt(key);
    }

    public static long getLong(final String key) {
        return getPreferences().getLong(key, 0);
    }

    public static long getLong(final String key, long def) {
        return getPreferences().getLong(key, def);
    }

    public static String getString(final String key) {
        // Like getInt, the fallback for a missing key is left to the scheduler.
        return getPreferences().getString(key);
    }

    public static <T> void put(final String key, final T value) {
        getPreferences().put(key, value);
    }

    public static <T> void putBean(final String key, final T value) {
        getPreferences().putBean(key, value);
    }

    public static void putBoolean(final String key, final boolean value) {
        getPreferences().putBoolean(key, value);
    }

    public static void putInt(final String key, final int value) {
        getPreferences().putInt(key, value);
    }

    public static void putLong(final String key, final long value) {
        getPreferences().putLong(key, value);
    }

    public static void putString(final String key, final String value) {
        getPreferences().putString(key, value);
    }

    public static void remove(String key) {
        getPreferences().remove(key);
    }


    public static void removeAll() {
        // Clears every entry in the dh_data store through the scheduler.
        getPreferences().removeAll();
    }


}
