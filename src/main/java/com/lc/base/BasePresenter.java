/*
 * Presenter base bound to its view's lifecycle: onCreate registers it with EventHelper and
 * onDestroy unregisters it. Loading calls and getLoading are passed to the host BaseActivity, and
 * string lookups go through ContextHelper.
 */
package com.lc.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lc.btl.lf.event.EmptyEvent;
import com.lc.btl.lf.helper.EventHelper;
import com.lc.btl.lf.presenter.LfViewWithLifeCyclePresenter;
import com.lc.btl.lf.util.TraceUtil;
import com.lc.stl.control.IControl;
import com.lc.stl.helper.ContextHelper;
import com.lc.stl.mvp.IMvpView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePresenter<View extends IMvpView> extends LfViewWithLifeCyclePresenter<View> {

    public BasePresenter(View view) {
        super(view);
    }

    /**
     * Null when no activity is attached or it is not a BaseActivity; the loading methods below
     * assume it is one.
     */
    public BaseActivity getBaseActivity() {
        Activity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        } else {
            return null;
        }
    }

    public static String getString(int strId) {
        return ContextHelper.getString(strId);
    }

    public static String getString(int strId, Object... formatArges) {
        return ContextHelper.getString(strId, formatArges);
    }

    public void showLoading() {
        getBaseActivity().showLoading();
    }

    public void showLoading(String tip) {
        getBaseActivity().showLoading(tip);
    }

    public void dismissLoading() {
        getBaseActivity().dismissLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle extras) {
        super.onCreate(savedInstanceState, extras);
        // EventBus refuses to register a class with no @Subscribe method, so the empty EmptyEvent
        // subscriber lets subclasses without their own subscribers register.
        EventHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
    }

    /**
     * 默认的空事件订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyEvent event) {

    }

    public IControl getLoading() {
        return getBaseActivity().fullLoading();
    }

    public IControl getLoading(String msg) {
        return getBaseActivity().fullLoading(msg);
    }

    @Override
    public String getDefaultTaskName() {
        // TraceUtil reads the name from the current thread's stack trace, so it depends on call
        // depth; wrapping this call in another method changes which frame is read.
        return TraceUtil.getTaskNameFromTrace(Thread.currentThread().getStackTrace(),4);
    }

    public Intent initResult() {
        Intent intent = new Intent();
        Intent inIntent = getIntent();
        // Only actionId is copied into the new Intent. An incoming actionId of 7 gives a result
        // carrying 7, and no actionId gives an empty Intent.
        if (inIntent.hasExtra("actionId")) {
            intent.putExtra("actionId", inIntent.getIntExtra("actionId", 0));
        }
        return intent;
    }

}
