/*
 * Converts dp to pixels with the system display density, and reads the default display's pixel
 * width or height through a Context's WindowManager, returning 0 when the context or window
 * service is unavailable.
 */
package com.lc.lib.ui.smartrefresh.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

public class UIUtil {

    public static float displayDensity = Resources.getSystem().getDisplayMetrics().density;

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds non-negative results to nearest: for example, 10dp
        // at density 2.75 gives 27.5 + 0.5, which is cast to 28.
        return (int) (dp * displayDensity + 0.5f);
    }

    public static int getDeviceWidth(Context context) {
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Point point = new Point();
                wm.getDefaultDisplay().getSize(point);
                return point.x;
            }
        }
        return 0;
    }

    public static int getDeviceHeight(Context context) {
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Point point = new Point();
                wm.getDefaultDisplay().getSize(point);
                return point.y;
            }
        }
        return 0;
    }

}
