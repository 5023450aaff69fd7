package com.lc.stl.util.lang;

public final class Strings {

    /**
     * Display length where an ASCII character counts half and any other character one, rounded;
     * e.g. "abcd" gives 2 and "确定" gives 2. Null gives 0.
     */
    public static int calculateLength(CharSequence text) {
        if (text == null) {
            return 0;
        }
        double length = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            length += (c > 0 && c < 127) ? 0.5 : 1;
        }
        return (int) Math.round(length);
    }
}
