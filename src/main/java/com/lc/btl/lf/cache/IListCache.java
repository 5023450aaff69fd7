/*
 * List cache contract that adds batch put and batch remove to ICache.
 */
package com.lc.btl.lf.cache;

import java.util.List;

public interface IListCache<F,T> extends ICache<F,T> {
    void put(T t);
    void putFirst(T t);
    void remove(T t);
    void clear();

    void putAll(List<T> ts);
    void removeAll(List<T> ts);
}
