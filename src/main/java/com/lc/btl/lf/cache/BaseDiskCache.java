/*
 * Skeleton for storage-backed caches where subclasses convert between item type T and stored type
 * DB; put converts a list through transferTo before putDiskData writes it, clear delegates to
 * clearData, and remove hands off to CacheHelper.
 */
package com.lc.btl.lf.cache;

import java.util.List;

import unnamed.CacheHelper;

public abstract class BaseDiskCache<DB, T> implements ICache<DB, T> {

    @Override
    public void clear() {
        clearData();
    }

    public abstract void clearData();

    public abstract List<DB> getDiskData();

    public void put(List<T> datas) {
        this.putDiskData(transferTo(datas));
    }

    public abstract void putDiskData(List<DB> datums);

    @Override
    public void putFirst(T data) {

    }

    public void putFirst(List<T> data) {

    }

    @Override
    public void remove(Object data) {
        CacheHelper.remove(this, data);
    }

    public abstract List<T> transferFrom(List<DB> data);

    public abstract List<DB> transferTo(List<T> data);

    public abstract void unInit();
}
