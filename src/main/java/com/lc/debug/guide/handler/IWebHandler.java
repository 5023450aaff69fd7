/*
 * Opens the given URL using the supplied context.
 */
package com.lc.debug.guide.handler;

import android.content.Context;

public interface IWebHandler {
    void openUrl(Context context, String url);
}
