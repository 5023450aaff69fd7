/*
 * Abstract Fragment base for MVP views. Subclasses supply initView and may override doInject. The
 * MvpConnector, created on first use, gets initParam in onCreateView before the view is inflated
 * and onCreate in onViewCreated. It also gets start, resume, pause, stop, save-state and result
 * events, and onDestroy in onDestroyView. Its lifecycle therefore follows the view, not the
 * fragment; Sensors Data tracking is layered on the same callbacks.
 */
package com.lc.stl.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.FragmentActiveChecker;

//Fragment的代理实现，增加了视图相关的事件。
public abstract class MvpFragment extends Fragment implements IMvpFragment {
    /**
     * Public and filled on demand by getMvpConnector.
     */
    public MvpConnector mvpConnector;
    /**
     * True until doInject has run in onCreate. getMvpConnector sets it back to true whenever it
     * creates a new connector, so the next onCreate injects again.
     */
    public boolean injectPending = true;

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public final MvpConnector getMvpConnector() {
        if (mvpConnector == null) {
            mvpConnector = MvpConnector.newInstance();
            injectPending = true;
        }
        return mvpConnector;
    }

    //初始化View
    public abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * Empty hook that onCreate calls only while injectPending is true.
     */
    public void doInject() {

    }

    @Override
    public boolean isViewActive() {
        return FragmentActiveChecker.isActive(this);
    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marked CallSuper because overrides that skip super stop results reaching the connector.
        getMvpConnector().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: a new fragment starts with the flag true, so doInject runs and the flag becomes
        // false; a later onCreate skips it unless a new connector was created in between.
        if (injectPending) {
            doInject();
            injectPending = false;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView is final, so initParam always runs before the subclass's initView inflates
        // the layout.
        getMvpConnector().initParam(savedInstanceState, getArguments());
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Runs before super while the view still exists. Because the connector is kept, a
        // recreated view calls onCreate on the same connector in onViewCreated.
        getMvpConnector().onDestroy();
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented()
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented()
    public void onPause() {
        super.onPause();
        getMvpConnector().onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented()
    public void onResume() {
        super.onResume();
        getMvpConnector().onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpConnector().onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpConnector().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpConnector().onStop();
    }

    @Override
    @SensorsDataInstrumented()
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, after super and before tracking.
        getMvpConnector().onCreate(savedInstanceState, getArguments());
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented()
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
