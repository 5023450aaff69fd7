/*
 * IParse backed by Gson with the same contract: null input or any error gives null, and failures
 * are logged.
 */
package com.lc.btl.parse.impl;

import com.google.gson.Gson;
import com.lc.btl.lf.BtlLog;
import com.lc.stl.parse.IParse;

import java.lang.reflect.Type;

public class GsonParse implements IParse {
    /**
     * One shared Gson instance serves both fromJson overloads.
     */
    public static final Gson gson = new Gson();
    @Override
    public <T> T fromJson(String jsonString, Class<T> tClass) {
        try {
            if(jsonString != null) {
                return gson.fromJson(jsonString, tClass);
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
                return gson.fromJson(jsonString, tType);
            }
        } catch (Throwable e) {
            BtlLog.parse.e("parse json error ,json string=%s \n%s", jsonString, e);
        }
        return null;
    }

    @Override
    public String toJson(Object object) {
        try {
            if(object != null) {
                // Serialization builds a new Gson per call instead of using the shared field.
                return new Gson().toJson(object);
            }
        } catch (Throwable e) {
            BtlLog.parse.e(e);
        }
        return null;
    }
}
