/*
 * Reads the display size in pixels from the given context's resource display metrics.
 */
package com.lc.stl.util;

import android.content.Context;

public final class DisplayUtil {

    /**
     * Screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
