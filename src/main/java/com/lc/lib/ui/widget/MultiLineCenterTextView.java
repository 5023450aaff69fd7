package com.lc.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text is centred while it fits on one line and takes multiGravity (start by
 * default) once it wraps.
 */
public class MultiLineCenterTextView extends AppCompatTextView {

    public int multiGravity = Gravity.START;

    public MultiLineCenterTextView(Context context) {
        super(context);
    }

    public MultiLineCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLineCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int gravity = (getLineCount() > 1 ? multiGravity : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL;
        if (getGravity() != gravity) {
            setGravity(gravity);
        }
    }

    /** Horizontal gravity of wrapped text. */
    public void setMultiGravity(int gravity) {
        multiGravity = gravity;
        requestLayout();
    }
}
