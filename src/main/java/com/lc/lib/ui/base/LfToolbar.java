/*
 * Toolbar base class using the once-only inflate-and-bind flow of the other base layouts.
 * Constructors run initLayout on the construction path and onFinishInflate runs it on the XML
 * path, with initInCreate choosing between them. A getRootLayoutId of -1 skips inflation and
 * leaves a plain Toolbar.
 */
package com.lc.lib.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.lc.btl.lf.view.IDefineView;

import unnamed.FragmentActiveChecker;

public abstract class LfToolbar extends Toolbar implements IDefineView {

    /**
     * True once the layout is inflated and bound, which makes any further initLayout call do
     * nothing.
     */
    public boolean inflated = false;

    public LfToolbar(Context context) {
        // Each constructor calls the super constructor directly and then initLayout once.
        super(context, null, 0);
        initLayout(context, null, true);
    }

    public LfToolbar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initLayout(context, attrs, true);
    }

    public LfToolbar(Context context,
                     AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs, true);
    }

    /**
     * Runs during construction, before the subclass's fields are set.
     */
    public void onCreate(Context context, AttributeSet attrs) {

    }

    /**
     * False defers inflation to onFinishInflate, which runs only for toolbars inflated from XML.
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
        if (this.inflated) {
            return;
        }
        // The parameter shadows the field and means the call came from a constructor.
        if (inflated) {
            onCreate(context, attrs);
            init = initInCreate();
        } else {
            init = !initInCreate();
        }
        if (init && getRootLayoutId() != -1) {
            // Adds the layout's views as children of the toolbar before the bind hooks run.
            ViewGroup.inflate(context, getRootLayoutId(), this);
            beforeViewBind(this);
            bindView(this);
            // Null because there is no saved instance state at this point.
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
