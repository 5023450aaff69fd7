/*
 * Fragment base that passes view creation to UnifyViewManager and calls afterViewBind once the
 * framework reports the view as created. It overrides MvpFragment's initView, not onCreateView.
 * The binding hooks are empty, so subclasses override only the ones they need.
 */
package com.lc.btl.lf.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lc.btl.lf.view.IDefineView;
import com.lc.btl.lf.view.UnifyViewManager;
import com.lc.stl.mvp.MvpFragment;

/**
 * Fragment built through UnifyViewManager: the layout of getRootLayoutId with beforeViewBind and
 * bindView on creation, afterViewBind once the view is created.
 */
public abstract class LfFragment extends MvpFragment implements IDefineView {

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return UnifyViewManager.initView(getActivity(), container, this, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super, so the superclass's onViewCreated work comes before subclass
        // binding.
        afterViewBind(view, savedInstanceState);
    }

    @Override
    public void beforeViewBind(View rootLayout) {

    }

    @Override
    public void bindView(View rootLayout) {

    }

    @Override
    public void afterViewBind(View rootLayout, Bundle savedInstanceState) {

    }
}
