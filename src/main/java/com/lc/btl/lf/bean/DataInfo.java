/*
 * Base data object with a random UUID string as its identity and an optional map of extra
 * attributes that is created on first use. Cloning copies the attribute map so the clone and the
 * source can change their attributes independently, while both keep the same uuid.
 */
package com.lc.btl.lf.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 带有 uuid 标识和扩展属性的数据基类
 */

public class DataInfo implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Generated once per construction; clone and serialization keep the value, so a clone reports
     * the same uuid and toString.
     */
    private String uuid = UUID.randomUUID().toString();

    private Map<String, Object> extendAttrs = null;

    @Override
    public Object clone() throws CloneNotSupportedException {
        DataInfo dataInfo = (DataInfo) super.clone();
        // super.clone copies fields shallowly, so without this step both objects would share one
        // map; the attribute values themselves are still shared.
        if (this.extendAttrs != null) {
            dataInfo.extendAttrs = new ConcurrentHashMap<>();
            dataInfo.extendAttrs.putAll(this.extendAttrs);
        }
        return dataInfo;
    }

    public Object getExtandAttrValue(String key) {
        // Returns null both for a missing key and when no attribute was ever put.
        if (extendAttrs != null && extendAttrs.containsKey(key)) {
            return extendAttrs.get(key);
        }
        return null;
    }

    public Map<String, Object> getExtendAttrs() {
        return extendAttrs;
    }

    public String getUuid() {
        return uuid;
    }

    public void putExtandAttrValue(String key, Object value) {
        // The map is created even when the value is null, and a null value is dropped, so any
        // existing entry for that key stays unchanged.
        if (extendAttrs == null) {
            extendAttrs = new Hashtable<>();
        }
        if (value != null) {
            extendAttrs.put(key, value);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return uuid;
    }
}
