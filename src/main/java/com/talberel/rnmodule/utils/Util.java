/*
 * Converts dp to whole pixels using the display density, rounding to the nearest pixel; at density
 * 2.0, 10.4 dp gives 21.
 */
package com.talberel.rnmodule.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util {
    public static int dpToPx(Resources resources, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
