package com.lc.stl.log.impl;

import android.util.Log;

import com.lc.stl.log.ILogPrinter;

import java.util.Arrays;

/**
 * Prints through android.util.Log. The format is applied only when args are given; a format that
 * does not fit its args is printed as is, followed by the args.
 */
public class SimpleLogPrinter implements ILogPrinter {

    public static String format(String format, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (Exception e) {
            return format + " " + Arrays.toString(args);
        }
    }

    @Override
    public void printE(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    @Override
    public void printE(String tag, Throwable throwable, String format, Object... args) {
        Log.e(tag, format(format, args), throwable);
    }

    @Override
    public void printI(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    @Override
    public void printW(String tag, String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    @Override
    public void printD(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }
}
