/*
 * Stand-in for com.king.zxing.ViewfinderView of the camera scanner library zxing-lite 1.x (not served by any
 * registry): the scan-frame overlay, here a plain view that draws nothing.
 */
package com.king.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
