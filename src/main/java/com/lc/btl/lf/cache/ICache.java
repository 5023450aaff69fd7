/*
 * Generic cache contract with conversion between stored form F and item T.
 */
package com.lc.btl.lf.cache;

public interface ICache<F, T> {
    void put(T t);
    void putFirst(T t);
    void remove(T t);
    void clear();
    F transformTo(T t);
    T transformFrom(F f);
}
