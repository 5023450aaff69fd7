/*
 * Wraps android.util.Log behind one switch that starts off, so nothing prints until
 * setEnabled(true); the forms without a tag use a fixed default.
 */
package com.talberel.base.utils;

import android.util.Log;

/**
 * The app's switchable log: prints through android.util.Log only while enabled (off by default).
 */
public class Logger {
    private static final String DEFAULT_TAG = "lechengyi";
    /**
     * volatile so that a change made on one thread is seen by logging on other threads.
     */
    private static volatile boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean getEnabled() {
        return enabled;
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String format, Object... args) {
        // With no arguments the format prints as is, so a lone % cannot make String.format throw.
        if (enabled) Log.w(DEFAULT_TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }
}
