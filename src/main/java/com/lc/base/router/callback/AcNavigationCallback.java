/*
 * Wraps an optional INavigationCallback. Each of ARouter's four outcomes is forwarded unchanged
 * when a callback was given, and onLost also writes an error log first, so a missing route is
 * recorded even without one.
 */
package com.lc.base.router.callback;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lc.base.log.BaseLog;

/**
 * ARouter callback of every Router navigation: logs an unknown path and passes each outcome on to
 * the caller's callback, if any.
 */
public class AcNavigationCallback implements NavigationCallback {

    public final INavigationCallback callback;

    /**
     * For callers that need only the lost-route log.
     */
    public AcNavigationCallback() {
        this(null);
    }

    public AcNavigationCallback(INavigationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFound(Postcard postcard) {
        if (callback != null) {
            callback.onFound(postcard);
        }
    }

    @Override
    public void onLost(Postcard postcard) {
        // Logged before forwarding, with the postcard's path.
        BaseLog.base.e("route not found: %s", postcard.getPath());
        if (callback != null) {
            callback.onLost(postcard);
        }
    }

    @Override
    public void onArrival(Postcard postcard) {
        if (callback != null) {
            callback.onArrival(postcard);
        }
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        if (callback != null) {
            callback.onInterrupt(postcard);
        }
    }
}
