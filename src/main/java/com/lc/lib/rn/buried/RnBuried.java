package com.lc.lib.rn.buried;

import com.lc.btl.lf.buried.IBuriedEvent;
import com.lc.btl.lf.buried.IBuriedEventListener;

/**
 * Hands the library's tracking events to the listener set through RNSdk.setBuriedListener. Without
 * a listener events are dropped.
 */
public class RnBuried {
    public static volatile IBuriedEventListener listener;

    public static void setBuriedEventListener(IBuriedEventListener eventListener) {
        listener = eventListener;
    }

    public static void send(IBuriedEvent event) {
        IBuriedEventListener l = listener;
        if (l != null && event != null) {
            l.onBuried(event);
        }
    }
}
