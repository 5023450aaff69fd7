/*
 * A NestedScrollView that remembers where a touch began and compares later horizontal travel
 * against the system touch slop. Sideways drags beyond that slop are left to the child views, and
 * every other event goes through the normal NestedScrollView interception.
 */
package com.talberel.lechengyi.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * 横向滑动超过 touchSlop 时不拦截 touch 事件，交给子 View 处理
 */
public class MyNestedScrollView extends NestedScrollView {
    public int downX;
    public int downY;
    public int moveX;
    public int moveY;
    /**
     * Scaled touch slop in pixels from ViewConfiguration, set by each constructor.
     */
    public int mTouchSlop;

    public MyNestedScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the measured distance does not depend on
                // this view's scroll position.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) ev.getRawY();
                moveX = (int) ev.getRawX();
                // Only horizontal travel counts: with a slop of 24 px, a touch starting at x 100
                // and now at x 130 gives 30, which exceeds 24, so false is returned and the child
                // keeps the events.
                int offsetX = Math.abs(moveX - downX);
                if (offsetX > mTouchSlop)
                    return false;

                break;
        }
        // Down events and short moves still reach the base class, so it sees the gesture start and
        // can begin a vertical scroll.
        return super.onInterceptTouchEvent(ev);
    }
}
