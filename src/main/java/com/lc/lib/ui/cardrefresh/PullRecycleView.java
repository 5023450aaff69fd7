package com.lc.lib.ui.cardrefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the card-refresh header (PullHeaderView listens to its pull state and mode).
 */
public class PullRecycleView extends RecyclerView {

    public PullRecycleView(Context context) {
        super(context);
    }

    public PullRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pull states; nothing in the app dispatches one yet. */
    public enum State {
    }

    public interface OnPullStateChangedListener {
        void onStateChanged(State state);
    }

    public interface OnModeChangedListener {
        void onModeChangedListener(int mode);
    }
}
