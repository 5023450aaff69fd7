/*
 * Keeps an active flag, a user key and a session id as a LitePal-persisted, Serializable record.
 */
package com.talberel.common.userbean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class UserHomeInfoBean extends LitePalSupport implements Serializable {
    /**
     * The flag defaults to false, so a newly built object reads as inactive until setActive(true).
     */
    private boolean active;
    private String userKey;

    public String getSessionId() {
        return sessionId;
    }

    public String getUserKey() {
        return userKey;
    }

    /**
     * sessionId and userKey both start null until their setters run.
     */
    private String sessionId;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

}
