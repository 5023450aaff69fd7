/*
 * Passes router navigation results to an optional RN loader listener. A lost route is reported as
 * a sync failure with code "-2" and the route path, and arrival is reported as RN started. Found
 * and interrupt are ignored.
 */
package com.lc.lib.rn.callback;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lc.lib.rn.Logs;
import com.lc.lib.rn.react.listener.IRnLoaderListener;

public class RNNavigationCallback implements NavigationCallback {
    public final IRnLoaderListener listener;

    public RNNavigationCallback(IRnLoaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
        Logs.rn.e("onLost()---->");
        // With no listener, only the log line is written; the scene argument is always null here.
        if (listener != null)
            listener.onSyncFail(null, "-2", "NavigationCallback.onLost()" + postcard.getPath());
    }

    @Override
    public void onArrival(Postcard postcard) {
        Logs.rn.i("onArrival()---->");
        if (listener != null)
            listener.onRnStarted();
    }

    @Override
    public void onInterrupt(Postcard postcard) {
    }
}
