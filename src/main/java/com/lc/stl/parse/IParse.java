package com.lc.stl.parse;

import java.lang.reflect.Type;

/**
 * The Type overload covers generic targets such as List<Foo>, which a Class argument cannot
 * express.
 */
public interface IParse {

    /**
     * Parse result object from string
     * @param result result object
     * @param cls cls
     * @param <T> cast to gen
     * @return bean
     */
    <T> T fromJson(String result, Class<T> cls);

    /**
     * Parse result object from string
     * @param result result object
     * @param typeOfT type of T
     * @param <T> cast to gen
     * @return bean
     */
    <T> T fromJson(String result, Type typeOfT);

    /**
     * Trans object to string
     * @param obj obj
     * @return string
     */
    String toJson(Object obj);

}
