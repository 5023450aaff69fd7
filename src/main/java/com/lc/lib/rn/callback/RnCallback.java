package com.lc.lib.rn.callback;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.rn.dispatch.IRnApp;

/**
 * Callback that also reports progress per app (bundle downloads).
 */
public interface RnCallback<T> extends Callback<T> {
    void progress(IRnApp app, int progress);
}
