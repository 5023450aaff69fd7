/*
 * Wrapper around android.util.Log bound to one tag. instance creates a new Logger on every call
 * instead of caching one.
 */
package com.lc.lib.dispatch.util;

import android.util.Log;

public class Logger {

    public String TAG = "";

    public Logger(String TAG) {
        this.TAG = TAG;
    }

    public static Logger instance(String TAG) {
        return new Logger(TAG);
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }

    public void e(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }

    public void e(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }

    /**
     * String.format throws IllegalFormatException when a specifier does not fit its argument, and
     * it ignores extra arguments.
     */
    public void e(String format, Object... params) {
        Log.e(TAG, String.format(format, params));
    }

    public void i(String msg) {
        Log.i(TAG, msg);
    }

    public void d(String msg) {
        Log.d(TAG, msg);
    }

    public void w(String msg) {
        Log.d(TAG, msg);
    }
}
