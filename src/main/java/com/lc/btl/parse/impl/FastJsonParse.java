/*
 * IParse backed by fastjson that converts between JSON text and objects, returning null instead of
 * throwing when the input is null or conversion fails.
 */
package com.lc.btl.parse.impl;

import com.alibaba.fastjson.JSON;
import com.lc.btl.lf.BtlLog;
import com.lc.stl.parse.IParse;

import java.lang.reflect.Type;

public class FastJsonParse implements IParse {
    @Override
    public <T> T fromJson(String jsonString, Class<T> tClass) {
        // Any Throwable is caught and logged with the input text, so callers see only a null
        // result.
        try {
            if(jsonString != null) {
                return JSON.parseObject(jsonString, tClass);
            }
        } catch (Throwable e) {
            BtlLog.parse.e("parse json error ,json string=%s \n%s", jsonString, e);
        }
        return null;
    }

    @Override
    public <T> T fromJson(String jsonString, Type tType) {
        try {
            if(jsonString != null) {
                return JSON.parseObject(jsonString, tType);
            }
        } catch (Throwable e) {
            BtlLog.parse.e("parse json error ,json string=%s \n%s", jsonString, e);
        }
        return null;
    }

    @Override
    public String toJson(Object object) {
        try {
            // A null object yields null without calling the serializer.
            if(object != null) {
                return JSON.toJSONString(object);
            }
        } catch (Throwable e) {
            BtlLog.parse.e(e);
        }
        return null;
    }
}
