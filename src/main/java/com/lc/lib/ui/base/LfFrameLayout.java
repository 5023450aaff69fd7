/*
 * Base FrameLayout that inflates a layout resource into itself and then runs the bind callbacks,
 * at most once. Every constructor calls initLayout on the construction path, and onFinishInflate
 * calls it again on the XML path. initInCreate picks which of the two does the work, and the
 * inflated flag stops the other. A getRootLayoutId of -1 means nothing is inflated.
 */
package com.lc.lib.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;

import com.lc.btl.lf.view.IDefineView;

import unnamed.FragmentActiveChecker;

/**
 * Desc    : FrameLayout 基类
 */
public abstract class LfFrameLayout extends FrameLayout implements IDefineView {

    /**
     * Set once the layout is inflated and bound; after that, initLayout returns at once.
     */
    public boolean inflated = false;

    public LfFrameLayout(Context context) {
        super(context);
        initLayout(context, null, true);
    }

    public LfFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs, true);
    }

    public LfFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs, true);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LfFrameLayout(Context context,
                         AttributeSet attrs,
                         int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context, attrs, true);
    }

    /**
     * Runs from the base constructor, before the subclass's field initializers and constructor
     * body, so it must not depend on subclass fields.
     */
    public void onCreate(Context context, AttributeSet attrs) {

    }

    /**
     * True inflates during construction. False defers inflation to onFinishInflate, which Android
     * calls only for views inflated from XML, so a view built in code that returns false is never
     * inflated.
     */
    public boolean initInCreate() {
        return true;
    }

    @Override
    public int getRootLayoutId() {
        return -1;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initLayout(getContext(), null, false);
    }

    public final void initLayout(final Context context,
                            final AttributeSet attrs,
                            final boolean onCreate) {
        if (inflated) {
            return;
        }
        boolean init;
        // Trace with initInCreate false: the constructor gets init = false and onFinishInflate
        // gets init = !false = true, so inflation happens once, after the XML children are added.
        if (onCreate) {
            onCreate(context, attrs);
            init = initInCreate();
        } else {
            init = !initInCreate();
        }
        if (init && getRootLayoutId() != -1) {
            // Attaches the resource's children to this layout, so the bind hooks below can see
            // them.
            inflate(context, getRootLayoutId(), this);
            beforeViewBind(this);
            bindView(this);
            // No saved state exists here, so null is passed.
            afterViewBind(this, null);
            inflated = true;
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
        return FragmentActiveChecker.isViewActive(this);
    }

    public String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }
}
