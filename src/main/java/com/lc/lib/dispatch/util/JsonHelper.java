/*
 * JSON helpers: parsing and serializing go to the JsonHelper in com.lc.btl.lf.helper, while
 * notJson checks text with fastjson.
 */
package com.lc.lib.dispatch.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

@Deprecated
public final class JsonHelper {

    @Deprecated
    @Nullable
    public static <T> T fromJson(@NonNull String json, @NonNull Type typeOfSrc) {
        return com.lc.btl.lf.helper.JsonHelper.fromJson(json, typeOfSrc);
    }

    /**
     * Returns true for null, for text that fastjson cannot parse as an object, such as "[1,2]",
     * and for input that parses to null.
     */
    public static boolean notJson(String json) {
        if (json == null) {
            return true;
        }
        boolean flag = false;
        try {
            Object obj = JSON.parseObject(json);
            if (obj == null) {
                flag = true;
            }
        } catch (Exception e) {
            flag = true;
        }
        return flag;
    }

    @Deprecated
    public static String toJSONString(Object obj) {
        return com.lc.btl.lf.helper.JsonHelper.toJSONString(obj);
    }
}
