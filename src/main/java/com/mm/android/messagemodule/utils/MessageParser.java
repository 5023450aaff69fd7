/*
 * Reads a message timestamp from push JSON and returns it multiplied by 1000. Builder turns a JSON
 * string into a parser and throws JSONException on null or invalid text.
 */
package com.mm.android.messagemodule.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser {

    public static class Builder  {

        public JSONObject json;

        public Builder(String str) throws JSONException {
            if (str == null) {
                throw new JSONException("input is null");
            }
            this.json = new JSONObject(str);
        }

        public MessageParser build() {
            return new MessageParser(json);
        }
    }

    public JSONObject json;

    public boolean useDeviceTime = false;

    public MessageParser(JSONObject json) {
        this.json = json;
    }

    public long getTime() throws JSONException {
        if (json == null) {
            throw new JSONException("input is null");
        }

        long time;
        if (useDeviceTime) {
            time = Long.valueOf(json.getString("msgDeviceTime"));
        } else {
            time = json.optLong("time");
        }

        // For example, a stored 12 becomes 12000. A missing time gives 0, while with useDeviceTime
        // a missing msgDeviceTime throws JSONException and a non-numeric one throws
        // NumberFormatException.
        return time * 1000;
    }

}
