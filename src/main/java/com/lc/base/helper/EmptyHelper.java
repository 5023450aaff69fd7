/*
 * Normalizes possibly null or empty values and tests whether a value is empty, covering strings,
 * collections, arrays and Android sparse containers. The cutNull overloads turn a null argument
 * into an empty value and strip null elements from collections in place, so callers can iterate
 * the result without null checks. isEmpty runs an ordered chain of instanceof tests and stops at
 * the first type that matches, and isNotEmpty negates it.
 */
package com.lc.base.helper;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.lc.base.log.BaseLog;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 参数是否为空判断
 */
public class EmptyHelper {
    /**
     * 去除NULL字符串
     *
     * @param value
     * @return
     */
    public static String cutNull(String value) {
        // TextUtils.isEmpty is true for both null and "", so null comes back as "" and any
        // non-empty string is returned unchanged.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;
    }

    /**
     * 去除List为Null的元素
     *
     * @param list
     * @param <T>
     * @return
     */
    public static <T> List<T> cutNull(List<T> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Removal goes through the iterator, so the list can change during the loop without a
        // ConcurrentModificationException. The caller's own list is modified and returned, and a
        // list that does not support removal throws UnsupportedOperationException once a null is
        // found.
        Iterator<T> t1Iterator = list.iterator();
        while (t1Iterator.hasNext()) {
            if (t1Iterator.next() == null) {
                BaseLog.defaults.d("has null in list");
                t1Iterator.remove();
            }

        }
        return list;
    }

    /**
     * 去除Set为Null的元素
     *
     * @param set
     * @param <T>
     * @return
     */
    public static <T> Set<T> cutNull(Set<T> set) {
        if (set == null) {
            set = new HashSet<>();
        }
        // This is the same in-place pass as the List overload, but it does not log each removed
        // null.
        Iterator<T> t1Iterator = set.iterator();
        while (t1Iterator.hasNext()) {
            if (t1Iterator.next() == null) {
                t1Iterator.remove();
            }
        }
        return set;
    }

    /**
     * 判空
     *
     * @param obj
     * @param <T>
     * @return
     */
    public static <T> boolean isEmpty(T obj) {
        if (obj == null) {
            return true;
        }
        // String is tested before the general CharSequence branch, and both count as empty only at
        // length 0, since null was already handled above.
        if (obj instanceof String) {
            return TextUtils.isEmpty((String) obj);
        }
        if (obj instanceof CharSequence) {
            return !(((CharSequence) obj).length() >= 1);
        }
        // Only List and Map collections are checked, so any type that falls through every branch,
        // such as a Set, returns false and counts as not empty.
        if (obj instanceof List) {
            return ((List<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof String[]) {
            return !(((String[]) obj).length >= 1);
        }
        if (obj instanceof int[]) {
            return !(((int[]) obj).length >= 1);
        }
        if (obj instanceof long[]) {
            return !(((long[]) obj).length >= 1);
        }
        if (obj instanceof boolean[]) {
            return !(((boolean[]) obj).length >= 1);
        }
        if (obj instanceof float[]) {
            return !(((float[]) obj).length >= 1);
        }
        if (obj instanceof byte[]) {
            return !(((byte[]) obj).length >= 1);
        }
        if (obj instanceof Array[]) {
            return !(((Array[]) obj).length >= 1);
        }
        if (obj instanceof Object[]) {
            return !(((Object[]) obj).length >= 1);
        }
        //判断集合
        if (obj instanceof SparseArray) {
            return !(((SparseArray<?>) obj).size() >= 1);
        }
        if (obj instanceof SparseBooleanArray) {
            return !(((SparseBooleanArray) obj).size() >= 1);
        }
        if (obj instanceof SparseIntArray) {
            return !(((SparseIntArray) obj).size() >= 1);
        }
        return false;
    }

    public static <T> boolean isNotEmpty(T obj) {
        return !isEmpty(obj);
    }
}
