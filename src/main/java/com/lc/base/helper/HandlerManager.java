package com.lc.base.helper;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Handlers of one page; clearHandlers drops their pending messages and callbacks when the page
 * goes away.
 */
public class HandlerManager {

    public final List<Handler> handlers = new ArrayList<>();

    public Handler addHandler(Handler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
        return handler;
    }

    public void clearHandlers() {
        for (Handler handler : handlers) {
            handler.removeCallbacksAndMessages(null);
        }
        handlers.clear();
    }
}
