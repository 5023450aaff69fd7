package com.lc.lib.dispatch.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtil {

    /**
     * The first type argument of the nearest generic superclass, e.g. P of
     * "X extends BaseProtocolInstance<P>"; null when every superclass is raw.
     */
    public static Type getSuperClassParam(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return null;
    }
}
