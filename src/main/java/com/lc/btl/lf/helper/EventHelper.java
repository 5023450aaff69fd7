/*
 * Wraps the default EventBus so that calling register or unregister more than once has no further
 * effect.
 */
package com.lc.btl.lf.helper;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers with the default EventBus; repeated calls are ignored.
 */
public final class EventHelper {

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so the isRegistered check makes
        // repeated calls harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
