/*
 * Base record carrying a random UUID identity and an optional table of extra attributes keyed by
 * string. The table stays null until a getter or setter first needs it. The clone method gives
 * each copy its own table but shares the stored values.
 */
package com.talberel.rnmodule.utils;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.UUID;

public class DataInfo implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A fresh random value is made per instance; clone keeps it, so a copy reports the same uuid
     * and toString.
     */
    public String uuid = UUID.randomUUID().toString();
    public Hashtable<String, Object> extandAttributeTable = null;


    @Override
    public Object clone() throws CloneNotSupportedException {
        DataInfo clone = (DataInfo) super.clone();

        if (this.extandAttributeTable != null) {
            clone.extandAttributeTable = new Hashtable<String, Object>();
            clone.extandAttributeTable.putAll(extandAttributeTable);
        }

        return clone;
    }

    public Hashtable<String, Object> getExtandAttributeTable()
    {
        if(extandAttributeTable == null)
        {
            extandAttributeTable = new Hashtable<String, Object>();
        }

        return extandAttributeTable;
    }


    public Object getExtandAttributeValue(String key)
    {
        if(extandAttributeTable == null || extandAttributeTable.containsKey(key) == false)
        {
            return null;
        }

        return extandAttributeTable.get(key);
    }

    public String getUuid() {
        return uuid;
    }

    public void setExtandAttributeValue(String key, Object value)
    {
        if(extandAttributeTable == null)
        {
            extandAttributeTable = new Hashtable<String, Object>();
        }

        // Hashtable rejects null values, so a null is ignored and any existing entry for the key
        // stays unchanged.
        if(value == null)
        {
            return;
        }

        extandAttributeTable.put(key, value);
    }

    @Override
    public String toString() {
        return uuid;
    }

}
