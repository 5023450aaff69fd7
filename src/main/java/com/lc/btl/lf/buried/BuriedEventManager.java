/*
 * Factory methods that stamp each new event with the current epoch time in milliseconds, written
 * as a decimal string.
 */
package com.lc.btl.lf.buried;

import com.alibaba.fastjson.JSONObject;

public class BuriedEventManager {

    public static BuriedEvent buried(String eventName) {
        return new BuriedEvent(eventName, String.valueOf(System.currentTimeMillis()), null);
    }
    public static BuriedEvent buried(String eventName, JSONObject data) {
        return new BuriedEvent(eventName, String.valueOf(System.currentTimeMillis()), data);
    }

}
