/*
 * DialogFragment implementing IMvpView. It creates its MvpConnector on first use and forwards
 * start, resume, pause, stop, save-state, destroy and activity-result callbacks to it after
 * calling super. Hidden, pause, resume, view-created and visible-hint events are also reported to
 * FragmentTrackHelper. Unlike MvpFragment, it sends no onCreate or initParam to the connector, and
 * it destroys the connector in onDestroy rather than onDestroyView.
 */
package com.lc.stl.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.FragmentActiveChecker;

//Fragment的代理实现，增加了视图相关的事件。
public class MvpDialogFragment extends DialogFragment implements IMvpView {
    /**
     * Public and filled on demand by getMvpConnector; setting it to null makes the next call
     * create a new connector.
     */
    public MvpConnector mvpConnector;

    @Override
    public final MvpConnector getMvpConnector() {
        if (mvpConnector == null) {
            mvpConnector = MvpConnector.newInstance();
        }
        return mvpConnector;
    }

    @Override
    public boolean isViewActive() {
        // Activity of the view is decided entirely by FragmentActiveChecker.
        return FragmentActiveChecker.isActive(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, so the fragment handles the result before the connector.
        getMvpConnector().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The connector is destroyed with the fragment, not with its view.
        getMvpConnector().onDestroy();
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
        // The connector is told before the analytics tracker.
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
    public void onSaveInstanceState(Bundle outState) {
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented()
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
