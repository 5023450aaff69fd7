package com.zenlenix.ipc.uitls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * @description 关于json解析的Utils简单封装Gson
 */
public final class GsonUtils {

    /**
     * Both instances are built once at class load and shared. A Gson instance can be used from
     * several threads.
     */
    public static final Gson gsonWithNulls = buildGson(true);
    public static final Gson gson = buildGson(false);

    /**
     * The constructor is public but always throws, so the class is used only statically.
     */
    public GsonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 设置是否序列化null
     *
     * @param serializeNulls 是否序列化null
     * @return {@link Gson}
     */
    public static Gson buildGson(boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) builder.serializeNulls();
        return builder.create();
    }

    /**
     * 将json串转化为T对象
     *
     * @param reader  Reader
     * @param type    Type
     * @param <T> MyClass
     * @return T MyClass
     */
    public static <T> T fromJson(final Reader reader, final Type type) {
        // serializeNulls affects output only, so parsing with either instance gives the same
        // result.
        return gsonWithNulls.fromJson(reader, type);
    }

    /**
     * 将json串转化为T对象
     *
     * @param reader  Reader
     * @param classOfT Class
     * @param <T>  MyClass
     * @return T MyClass
     */
    public static <T> T fromJson(final Reader reader, final Class<T> classOfT) {
        return gsonWithNulls.fromJson(reader, classOfT);
    }

    /**
     * 将json串转化为T对象
     *
     * @param json Json
     * @param type Type
     * @param <T>  MyClass
     * @return T MyClass
     */
    public static <T> T fromJson(final String json, final Type type) {
        return gsonWithNulls.fromJson(json, type);
    }

    /**
     * 将json串转化为T对象
     *
     * @param json     Json
     * @param classOfT MyClass
     * @param <T> MyClass
     * @return T MyClass
     */
    public static <T> T fromJson(final String json, final Class<T> classOfT) {
        return gsonWithNulls.fromJson(json, classOfT);
    }

    /**
     * 获取Gson对象
     *
     * @return Gson
     */
    public static Gson getGson() {
        // Passes true, which selects the instance that omits nulls. toJson(Object), by contrast,
        // keeps them.
        return getGson(true);
    }

    /**
     * 根据是否忽略Null值获取Gson对象
     *
     * @param excludeNulls 为true时返回不序列化Null值的Gson
     * @return Gson
     */
    public static Gson getGson(boolean excludeNulls) {
        // The flag is inverted relative to buildGson and toJson: true here means nulls are
        // dropped.
        return excludeNulls ? gson : gsonWithNulls;
    }

    /**
     * 将Object转化为Json字符串
     *
     * @param object Object
     * @return jsonStr String
     */
    public static String toJson(final Object object) {
        // Defaults to keeping nulls, so a null field is written as "name":null rather than left
        // out.
        return toJson(object, true);
    }

    /**
     * 根据是否保留Null值将Object转化为Json字符串
     *
     * @param object         Object
     * @param serializeNulls 是否保留Null值
     * @return jsonStr String
     */
    public static String toJson(final Object object, final boolean serializeNulls) {
        if (serializeNulls) {
            return gsonWithNulls.toJson(object);
        }
        return gson.toJson(object);
    }

}
