package com.lc.lib.dispatch.util;

import java.util.Locale;

public class Strings {

    /**
     * String.format with a fixed locale, so numbers in action URLs never use local digits.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }
}
