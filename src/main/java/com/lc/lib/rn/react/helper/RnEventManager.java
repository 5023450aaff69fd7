/*
 * Sends a data Bundle to the one receiver registered under an event id. OnDataReceiverImpl removes
 * itself after it handles its first result.
 */
package com.lc.lib.rn.react.helper;

import com.lc.lib.rn.react.bean.RNEvent;
import com.lc.lib.rn.react.listener.OnDataReceiver;

import java.util.HashMap;
import java.util.Map;

public class RnEventManager {

    public static volatile Map<String, OnDataReceiver> receivers = new HashMap<>();

    public static void registeredReceiver(String eventId, OnDataReceiver dataReceiver) {
        // Each event id holds one receiver, so registering the same id again replaces the earlier
        // receiver.
        receivers.put(eventId, dataReceiver);
    }

    public static void unRegisteredReceiver(String eventId) {
        receivers.remove(eventId);
    }

    public static void sendRnEvent(RNEvent rnEvent) {
        if (rnEvent == null) {
            return;
        }
        // A null event or an id with no receiver is silently dropped.
        OnDataReceiver receiver = receivers.get(rnEvent.getEventId());
        if (receiver != null) {
            receiver.onResult(rnEvent.getBundle());
        }
    }
}
