/*
 * In-memory list cache whose list-changing methods synchronize on the instance and keep each item
 * at most once, as judged by the subclass's contains: put moves an item to the end, putFirst moves
 * it to the front.
 */
package com.lc.btl.lf.cache;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheHelper;

public abstract class BaseMemoryCache<F, T> implements ICache<F, T> {

    public List<T> cache = new ArrayList<>();

    @Override
    public synchronized void clear() {
        this.cache.clear();
    }

    public synchronized void clear(T content) {
        this.cache.remove(content);
    }

    public abstract boolean contains(T content);

    /**
     * Returns the live list rather than a copy, so changes made through it bypass the lock.
     */
    public synchronized List<T> getList() {
        return cache;
    }

    @Override
    public synchronized void put(T content) {
        if (contains(content)) {
            this.cache.remove(content);
        }
        this.cache.add(content);
    }

    public synchronized void putAll(List<T> contents) {
        // Iterating a copy avoids ConcurrentModificationException even when contents is the cache
        // list itself.
        for (T t : new ArrayList<>(contents)) {
            if (contains(t)) {
                this.cache.remove(t);
            }
            this.cache.add(t);
        }
    }

    @Override
    public synchronized void putFirst(T content) {
        if (contains(content)) {
            this.cache.remove(content);
        }
        this.cache.add(0, content);
    }

    public synchronized void putFirst(List<T> contents) {
        // Each item is inserted at index 0 in turn, so the batch ends up reversed: putFirst([a,
        // b]) on [c] gives [b, a, c].
        for (T t : new ArrayList<>(contents)) {
            if (contains(t)) {
                cache.remove(t);
            }
            cache.add(0, t);
        }
    }

    @Override
    public void remove(Object key) {
        CacheHelper.remove(this, key);
    }

    public synchronized void remove(List<T> contents) {
        this.cache.removeAll(contents);
    }
}
