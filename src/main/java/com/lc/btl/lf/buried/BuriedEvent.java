/*
 * Event record holding a name, a time string and a JSON payload; the payload stays mutable through
 * addProperty, which returns the same event so calls can be chained.
 */
package com.lc.btl.lf.buried;

import com.alibaba.fastjson.JSONObject;

public class BuriedEvent implements IBuriedEvent {
    public final String time;
    public final String name;
    public final JSONObject data;

    public BuriedEvent(String eventName, String eventTime, JSONObject data) {
        this.time = eventTime;
        this.name = eventName;
        // A null payload becomes an empty JSONObject, so data() and addProperty never meet null.
        this.data = data==null?new JSONObject():data;
    }

    public BuriedEvent addProperty(String key, Object value){
        this.data.put(key, value);
        return this;
    }

    @Override
    public JSONObject data() {
        return data;
    }

    @Override
    public String eventName() {
        return name;
    }

    @Override
    public String eventTime() {
        return time;
    }
}
