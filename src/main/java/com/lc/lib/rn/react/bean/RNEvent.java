/*
 * Pairs an event id with an Android Bundle of arguments; both fields are public and mutable, and
 * the accessors just read and write them.
 */
package com.lc.lib.rn.react.bean;

import android.os.Bundle;

public class RNEvent {

    public String eventId;
    public Bundle bundle;

    public RNEvent(String eventId, Bundle bundle) {
        this.eventId = eventId;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getEventId() {
        return eventId;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
