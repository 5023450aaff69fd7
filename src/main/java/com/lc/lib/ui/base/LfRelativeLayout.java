/*
 * Base RelativeLayout that inflates getRootLayoutId into itself and runs the before-bind, bind and
 * after-bind hooks once. Constructors call initLayout with true and onFinishInflate calls it with
 * false. initInCreate chooses which of the two calls does the work, and the inflated field blocks
 * the second.
 */
package com.lc.lib.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;

import com.lc.btl.lf.view.IDefineView;

import unnamed.FragmentActiveChecker;

/**
 * Desc    : RelativeLayout 基类
 */
public abstract class LfRelativeLayout extends RelativeLayout implements IDefineView {

    /**
     * Becomes true only after inflation and all three hooks finish; a hook that throws leaves it
     * false.
     */
    public boolean inflated = false;

    public LfRelativeLayout(Context context) {
        super(context);
        initLayout(context, null, true);
    }

    public LfRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs, true);
    }

    public LfRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs, true);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LfRelativeLayout(Context context,
                            AttributeSet attrs,
                            int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context, attrs, true);
    }

    /**
     * Runs inside every constructor after the RelativeLayout constructor returns, but before
     * subclass initializers run.
     */
    public void onCreate(Context context, AttributeSet attrs) {

    }

    /**
     * Example: returning false makes the constructor compute init = false and onFinishInflate
     * compute init = true, so the XML children exist before binding.
     */
    public boolean initInCreate() {
        return true;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initLayout(getContext(), null, false);
    }

    public final void initLayout(final Context context,
                            final AttributeSet attrs,
                            final boolean inflated) {
        if (this.inflated) {
            return;
        }
        boolean init;
        // The parameter shadows the field and marks the constructor path.
        if (inflated) {
            onCreate(context, attrs);
            init = initInCreate();
        } else {
            init = !initInCreate();
        }
        // getRootLayoutId must name a real layout here, because it goes to inflate unchecked.
        if (init) {
            inflate(context, getRootLayoutId(), this);
            beforeViewBind(this);
            bindView(this);
            // Null stands for no saved instance state.
            afterViewBind(this, null);
            this.inflated = true;
        }
    }

    @Override
    public void bindView(View rootView) {

    }

    @Override
    public void beforeViewBind(View rootView) {

    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public boolean isViewActive() {
        // Delegates to FragmentActiveChecker with this view.
        return FragmentActiveChecker.isViewActive(this);
    }

    public String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }
}
