/*
 * Read-only view of a tracking event: its time, name and JSON payload.
 */
package com.lc.btl.lf.buried;

import com.alibaba.fastjson.JSONObject;

public interface IBuriedEvent {

    String eventTime();

    String eventName();

    JSONObject data();

}
