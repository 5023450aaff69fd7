/*
 * Touch listener that calls onDoubleClick when two ACTION_DOWN events arrive less than 1000 ms
 * apart; it returns true, consuming every touch event it receives.
 */
package com.lc.btl.lf.control;

import android.view.MotionEvent;
import android.view.View;

public abstract class DoubleClickListener implements View.OnTouchListener {
    // 两次点击按钮之间的点击间隔不能超过1000ms
    private static final long TIME_INTERVAL = 1000;
    /**
     * 记录单击事件
     */
    public int clickCount = 0;
    /**
     * 记录第一次点击的时间与走第二次点击的时间
     */
    public long firstClickTime = 0,secondClickTime = 0;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;
            if (clickCount == 1) {
                firstClickTime = System.currentTimeMillis();
            } else if (clickCount == 2) {
                secondClickTime = System.currentTimeMillis();
                // Every second press resets the pair whether or not it fired: presses at 0 and 800
                // ms fire, presses at 0 and 1500 ms do not, and a third press starts a new pair.
                if (secondClickTime - firstClickTime < TIME_INTERVAL) {
                    onDoubleClick(view);
                }
                clickCount = 0;
                firstClickTime = 0;
                secondClickTime = 0;
            }
        }
        return true;
    }

    public abstract void onDoubleClick(View view);
}
