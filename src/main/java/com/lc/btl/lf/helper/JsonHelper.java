/*
 * Parses and writes JSON by choosing between a Gson-backed and a fastjson-backed IParse for each
 * type. parserFor sends types that isKotlinType accepts to the Gson parser. Everything else,
 * including null, goes to the fastjson parser; each parser is created lazily and cached in a
 * static field. isKotlinType walks classes, parameterized types, wildcard bounds and generic
 * arrays looking for the kotlin.Metadata annotation. fromJson returns String targets unchanged,
 * and notJson checks input directly with fastjson.
 */
package com.lc.btl.lf.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.lc.btl.parse.impl.FastJsonParse;
import com.lc.btl.parse.impl.GsonParse;
import com.lc.stl.parse.IParse;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import kotlin.Metadata;

/**简单的json工具， 他负责JSON序序列和逆序列化。
 */
public final class JsonHelper {

    public static GsonParse gsonParser;
    public static FastJsonParse fastJsonParser;


    public static IParse parserFor(Type type) {
        if (isKotlinType(type)) {
            if (gsonParser == null) {
                gsonParser = new GsonParse();
            }
            return gsonParser;
        }
        if (fastJsonParser == null) {
            fastJsonParser = new FastJsonParse();
        }
        return fastJsonParser;
    }

    /**
     * 判断是否是 kotlin 类型。
     *
     * @param type 类型
     * @return 是否是 kotlin 类型
     */
    public static boolean isKotlinType(Type type) {

        if (type == null) {
            return false;
        }

        // Class objects are AnnotatedElements, so a plain class is decided only by its own
        // Metadata annotation.
        if (type instanceof AnnotatedElement) {

            return hasKotlinMetadata((AnnotatedElement) type);

        } else if (type instanceof ParameterizedType) {

            try {

                ParameterizedType type1 = (ParameterizedType) type;
                // Raw types are normally classes; any other raw type only recurses when it is a
                // generic array.
                if (!(type1.getRawType() instanceof AnnotatedElement)) {
                    if (type1.getRawType() instanceof GenericArrayType) {
                        return isKotlinType(((GenericArrayType) type1.getRawType()).getGenericComponentType());
                    }
                    return false;
                }
                if (hasKotlinMetadata((AnnotatedElement) type1.getRawType())) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }

            try {
                // A parameterized type counts as Kotlin if any type argument does, e.g.
                // List<KotlinBean>. The raw type's own annotation is checked above.
                for (Type type2 : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (isKotlinType(type2)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // An error while reading the type arguments counts as Kotlin, so the Gson parser
                // is chosen.
                return true;
            }

        } else if (type instanceof WildcardType) {

            // Wildcards such as ? extends Bean are judged only by their upper bounds; lower bounds
            // are ignored.
            for (Type type2 : ((WildcardType) type).getUpperBounds()) {
                if (isKotlinType(type2)) {
                    return true;
                }
            }

        } else if (type instanceof GenericArrayType) {

            // For T[] or List<Bean>[], the check moves on to the component type.
            return isKotlinType(((GenericArrayType) type).getGenericComponentType());

        }
        return false;
    }

    /**
     * 判断该注解元素是否有Metadata 注解
     *
     * @param annotatedElement 注解元素
     * @return 是否有 Metadata 注解
     */
    public static boolean hasKotlinMetadata(AnnotatedElement annotatedElement) {
        if (annotatedElement == null) {
            return false;
        }
        Annotation[] annotations = annotatedElement.getAnnotations();
        for (Annotation annotation : annotations) {
            // Matches exactly kotlin.Metadata, the annotation Kotlin classes carry at runtime.
            if (annotation.annotationType().equals(Metadata.class)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isStringType(String name) {
        // Matches the simple name "String" only. The JSON
        // is then returned as-is.
        return name.equals("String");
    }

    @Nullable
    public static <T> T fromJson(@NonNull String json, @NonNull Type type) {

        String typeName = "";
        // Only a Class has a simple name; for parameterized types typeName stays empty, so a
        // parser is always used.
        if (type instanceof Class) {
            typeName = ((Class<?>) type).getSimpleName();
        }

        if (isStringType(typeName)) {
            // The input text is returned unchanged and cast to T.
            return (T) json;
        }
        return parserFor(type).fromJson(json, type);
    }

    /**
     * 判断字符串是否不是JSON对象，不是的话返回TRUE
     *
     * @param json 字符串
     * @return boolean
     */
    public static boolean notJson(String json) {
        if (json == null) {
            return true;
        }
        try {
            // Counts as JSON only when fastjson parses the text to a non-null object; any parse
            // exception returns true.
            Object object = JSON.parseObject(json);
            return object == null;
        } catch (Exception e) {
            return true;
        }
    }

    public static String toJSONString(@NonNull Object data) {

        // Passing null selects fastjson, since isKotlinType(null) is false, so Kotlin objects are
        // also written with fastjson.
        return parserFor(null).toJson(data);
    }

}
