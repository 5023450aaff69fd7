/*
 * Converts objects through Gson JSON and turns strings of '1' characters into boolean arrays, all
 * through one shared static Gson.
 */
package com.talberel.rnmodule;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class EntityChangeHelper {
    public static Gson gson = new Gson();

    /**
     * It copies param into the target type by writing it to JSON and parsing it back, so values
     * carry over by matching JSON field names.
     */
    public static <T> T convertEntity(Object param, Type type) {
        String json = gson.toJson(param);
        return gson.fromJson(json, type);
    }

    public static <T> T convertEntity(String param, Class<T> tClass) {
        return gson.fromJson(param, tClass);
    }

    /**
     * Null or empty input gives null. Otherwise each '1' becomes true and any other character
     * false, so "1021" yields true, false, false, true.
     */
    public static boolean[] bitmap2Boolean(String bitmap) {
        if (bitmap == null || "".equals(bitmap)) {
            return null;
        }
        boolean[] result = new boolean[bitmap.length()];
        for (int i = 0; i < bitmap.length(); i++) {
            if (bitmap.charAt(i) == '1') {
                result[i] = true;
            }
        }
        return result;
    }
}
