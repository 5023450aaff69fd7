/*
 * Base LinearLayout with the once-only inflate-and-bind flow shared by the other base layouts.
 * Constructors call initLayout on the construction path, onFinishInflate calls it on the XML path,
 * and initInCreate decides which path does the work. getRootLayoutId goes to inflate with no
 * sentinel check, so it must name a real layout whenever inflation runs.
 */
package com.lc.lib.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import com.lc.btl.lf.view.IDefineView;

import unnamed.FragmentActiveChecker;

/**
 * Desc    : LinearLayout 基类
 */
public abstract class LfLinearLayout extends LinearLayout implements IDefineView {

    /**
     * Guards initLayout; the initLayout parameter with the same name is a different value.
     */
    public boolean inflated = false;

    public LfLinearLayout(Context context) {
        super(context);
        initLayout(context, null, true);
    }

    public LfLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs, true);
    }

    public LfLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs, true);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LfLinearLayout(Context context,
                          AttributeSet attrs,
                          int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context, attrs, true);
    }

    /**
     * Called from the constructor, before the subclass's fields are initialized.
     */
    public void onCreate(Context context, AttributeSet attrs) {

    }

    /**
     * Returning false moves inflation to onFinishInflate, which is reached only for views inflated
     * from XML.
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
        boolean init;
        // The field check comes first, so neither path can inflate twice.
        if (this.inflated) {
            return;
        }
        // Here the parameter means "called from a constructor", not "already inflated": true runs
        // onCreate and uses initInCreate as it is, while false inverts it.
        if (inflated) {
            onCreate(context, attrs);
            init = initInCreate();
        } else {
            init = !initInCreate();
        }
        if (init) {
            // Adds the layout's children to this view before the bind hooks run; afterViewBind
            // gets null because there is no saved state.
            inflate(context, getRootLayoutId(), this);
            beforeViewBind(this);
            bindView(this);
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

    public String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    @Override
    public boolean isViewActive() {
        return FragmentActiveChecker.isViewActive(this);
    }
}
