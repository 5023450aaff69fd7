/*
 * Map-shaped cache contract keyed by T1 with T2 values.
 */
package com.lc.btl.lf.cache;

import java.util.Map;

public interface ICacheUseMap<T1, T2> {
    Map<T1,T2> getList();
    void put(T1 data, T2 info);
    void remove(T1 data);
    void clear(T1 data);
    void clearAll();
}
