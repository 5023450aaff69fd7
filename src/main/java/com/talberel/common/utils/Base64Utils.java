package com.talberel.common.utils;

import android.util.Base64;

public class Base64Utils {

    /**
     * Base64 on one line (no wrapping, no trailing newline), so the result fits in a header.
     */
    public static String encodeToString(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
