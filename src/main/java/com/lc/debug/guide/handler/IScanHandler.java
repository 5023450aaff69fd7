/*
 * Opens a scanning screen from the given context.
 */
package com.lc.debug.guide.handler;

import android.content.Context;

public interface IScanHandler {
    void openScan(Context context);
}
