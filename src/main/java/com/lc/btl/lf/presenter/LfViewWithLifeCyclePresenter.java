package com.lc.btl.lf.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lc.btl.lf.IAct;
import com.lc.stl.mvp.ILifeCycle;
import com.lc.stl.mvp.IMvpFragment;
import com.lc.stl.mvp.IMvpView;
import com.lc.stl.thread.task.IGroup;

/**
 * Presenter bound to its view's lifecycle through the view's MvpConnector. A view that is an
 * IGroup lends its group, so the view's cancellation reaches the presenter's tasks.
 */
public abstract class LfViewWithLifeCyclePresenter<View extends IMvpView> extends LfSimplePresenter implements ILifeCycle {

    public final View view;

    public LfViewWithLifeCyclePresenter(View view) {
        super(view instanceof IGroup ? (IGroup) view : null);
        this.view = view;
        view.getMvpConnector().addLifeCycle(this);
    }

    /**
     * The view's Activity; null when it has none (e.g. a detached fragment).
     */
    public Activity getActivity() {
        if (view instanceof IAct) {
            return ((IAct) view).getActivity();
        } else if (view instanceof IMvpFragment) {
            return ((IMvpFragment) view).getFragment().getActivity();
        } else if (view instanceof Activity) {
            return (Activity) view;
        }
        return null;
    }

    public Intent getIntent() {
        return getActivity().getIntent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle arguments) {
    }

    @Override
    public void initParam(Bundle arguments) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
