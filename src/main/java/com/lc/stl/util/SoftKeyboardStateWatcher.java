/*
 * Infers soft keyboard visibility from layout changes of a root view and tells registered
 * listeners when it opens or closes. The constructor registers the watcher with the view tree
 * observer, so onGlobalLayout runs after layout passes. onGlobalLayout compares the window's
 * visible frame with the root height and flips keyboardOpened, so each transition notifies only
 * once. keyboardHeight keeps the last opened height and is not cleared on close.
 */
package com.lc.stl.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 监测软件盘的 关闭 和 打开
 */
public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public static interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    public final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();
    public final View rootView;
    public int keyboardHeight;

    public boolean keyboardOpened = false;
    public Context context;

    /**
     * Delegates with keyboardOpened false, then replaces the view's context with the given one,
     * which is used for the dp conversion.
     */
    public SoftKeyboardStateWatcher(View rootView, Context mContext) {
        this(rootView, false);
        this.context = mContext;
    }

    public SoftKeyboardStateWatcher(View rootView, boolean keyboardOpened) {
        super();
        this.rootView = rootView;
        this.keyboardOpened = keyboardOpened;
        this.context = rootView.getContext();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public final void notifyKeyboardClosed() {
        // The loop iterates the LinkedList directly, so adding or removing a listener from inside
        // a callback would throw ConcurrentModificationException.
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public final void notifyKeyboardOpened(int keyboardHeightInPx) {
        this.keyboardHeight = keyboardHeightInPx;
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    public int getLastSoftKeyboardHeightInPx() {
        return keyboardHeight;
    }

    public boolean isSoftKeyboardOpened() {
        return keyboardOpened;
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // Example: a root height of 2000 px and a visible frame of 1200 px give heightDiff 800. At
        // density 3, 200 dp is 600 px, so the keyboard counts as open with height 800. A
        // difference of exactly 200 dp matches neither branch and leaves the state as it was.
        final int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        if (!keyboardOpened && heightDiff > dpToPx(context, 200)) { // if more
            // than 200
            // dp, it's
            // probably a
            // keyboard...
            this.keyboardOpened = true;
            notifyKeyboardOpened(heightDiff);
        } else if (this.keyboardOpened && heightDiff < dpToPx(context, 200)) {
            this.keyboardOpened = false;
            notifyKeyboardClosed();
        }
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Resyncs the flag without notifying listeners.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        this.keyboardOpened = isSoftKeyboardOpened;
    }
}
