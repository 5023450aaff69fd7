/*
 * Static helpers converting between byte arrays and Base64 text using Android's codec.
 */
package com.talberel.rnmodule.utils;

import android.util.Base64;

public class Base64Help {

    public static byte[] decode(String base64String) {
        return Base64.decode(base64String, Base64.DEFAULT);
    }

    public static String encode(byte[] source) {
        // DEFAULT output is padded and wrapped with newlines.
        return Base64.encodeToString(source, Base64.DEFAULT);
    }

}
