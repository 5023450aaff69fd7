/*
 * Key-value cache contract; the whole map is delivered through an RxJava Observable.
 */
package com.lc.btl.lf.cache;

import io.reactivex.Observable;

import java.util.Map;

public interface IMapCache<K, V> {
    Observable<Map<K, V>> get();
    V get(K key);
    void put(K key, V value);
    void putAll(Map<K,V> map);
    void remove(K key);
    void clear();
}
