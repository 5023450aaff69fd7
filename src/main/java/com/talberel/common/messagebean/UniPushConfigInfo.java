/*
 * Mutable holder of eight settings: five strings, two ints and a string list. Each is reached
 * through a plain getter and setter that does no checking or conversion, so values pass through
 * unchanged in both directions.
 */
package com.talberel.common.messagebean;

import java.util.List;

public class UniPushConfigInfo {

    private String appKey;
    private String clientPushId;
    private String language;
    private String sound;
    /**
     * Primitive int, so it reads 0 when never set instead of null; the same holds for
     * timezoneOffset.
     */
    private int status;
    private String timeFormat;
    private int timezoneOffset;
    private List<String> receiveTime;

    public String getAppKey() {
        return appKey;
    }

    public String getClientPushId() {
        return clientPushId;
    }

    public String getLanguage() {
        return language;
    }

    public List<String> getReceiveTime() {
        return receiveTime;
    }

    public String getSound() {
        return sound;
    }

    public int getStatus() {
        return status;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setClientPushId(String clientPushId) {
        this.clientPushId = clientPushId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list are visible
     * through getReceiveTime.
     */
    public void setReceiveTime(List<String> receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }
}
