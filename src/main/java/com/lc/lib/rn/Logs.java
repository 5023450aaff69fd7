package com.lc.lib.rn;

import android.util.Log;

/**
 * Log channel of the RN library: Logs.rn.d("fmt %s", args). With no args the message is logged as
 * given, so a message holding '%' is never formatted.
 */
public class Logs {
    public static final Logs rn = new Logs("lib-rn");

    public final String tag;

    public Logs(String tag) {
        this.tag = tag;
    }

    public static String format(String fmt, Object... args) {
        if (fmt == null || args == null || args.length == 0) {
            return String.valueOf(fmt);
        }
        try {
            return String.format(fmt, args);
        } catch (Exception e) {
            return fmt;
        }
    }

    public void d(String fmt, Object... args) {
        Log.d(tag, format(fmt, args));
    }

    public void i(String fmt, Object... args) {
        Log.i(tag, format(fmt, args));
    }

    public void e(String fmt, Object... args) {
        Log.e(tag, format(fmt, args));
    }

    public void e(Throwable throwable, String fmt, Object... args) {
        Log.e(tag, format(fmt, args), throwable);
    }
}
