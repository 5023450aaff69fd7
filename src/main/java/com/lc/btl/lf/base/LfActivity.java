/*
 * Base activity that ties the MVP view lifecycle to event bus registration and to per-instance
 * groups of HTTP requests and background tasks. Setup in initAfterCreate goes in order: presenter,
 * then intent parameters, then view binding through UnifyViewManager, then event registration.
 * Every group call uses groupName(), so HttpHelper and TaskHelper see one group per activity
 * instance. TaskHelper is told of each resume and pause, and both groups are cancelled on finish
 * or destroy.
 */
package com.lc.btl.lf.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lc.btl.lf.IAct;
import com.lc.btl.lf.event.EmptyEvent;
import com.lc.btl.lf.helper.EventHelper;
import com.lc.btl.lf.helper.HttpHelper;
import com.lc.btl.lf.helper.TaskHelper;
import com.lc.btl.lf.view.IDefineView;
import com.lc.btl.lf.view.UnifyViewManager;
import com.lc.stl.mvp.MvpActivity;
import com.lc.stl.thread.task.IGroup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class LfActivity extends MvpActivity implements IDefineView, IAct, IGroup {


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isViewActive() {
        // Reports inactive as soon as finish() has been called, before onDestroy runs.
        return !isDestroyed() && !isFinishing();
    }

    @Override
    public String getBuriedName() {
        return getClass().getSimpleName() + "-" + getTitle();
    }


    @Override
    public String groupName() {
        // Example: an instance of com.x.MainActivity with hash code 12345 yields
        // "com.x.MainActivity12345", with no separator.
        return getClass().getName() + hashCode();
    }

    @Override
    public void initAfterCreate(@Nullable Bundle savedInstanceState) {
        initPresenter();
        // Extras are null when the activity is launched without any, and getParams substitutes an
        // empty Bundle so initParam never receives null.
        initParam(getParams(getIntent().getExtras()));
        UnifyViewManager.initView(this, null, this, savedInstanceState);
        //注册
        EventHelper.register(this);
    }

    private Bundle getParams(Bundle bundle) {
        return bundle == null ? new Bundle() : bundle;
    }

    private Bundle getParams(Intent intent) {
        Bundle bundle = intent.getExtras();
        return bundle == null ? new Bundle() : bundle;
    }


    /**
     * 初始化参数
     *
     * @param bundle 参数集
     */
    public void initParam(Bundle bundle) {

    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance passes the new intent's extras through initParam again, while
        // getIntent() is left unchanged here.
        initParam(getParams(intent));
    }

    @Override
    public void bindView(View contentView) {
    }

    @Override
    public void beforeViewBind(View contentView) {

    }

    @Override
    public void afterViewBind(View contentView, Bundle savedInstanceState) {
    }


    @Override
    public void onResume() {
        super.onResume();
        TaskHelper.onResume(groupName());
    }

    @Override
    public void onPause() {
        super.onPause();
        TaskHelper.onPause(groupName());
    }


    /**
     * The same cleanup runs again in onDestroy, so unregistering and cancelling must tolerate
     * being done twice.
     */
    @Override
    public void finish() {
        //注销
        EventHelper.unregister(this);
        //取消请求
        HttpHelper.cancelGroup(groupName());
        //取消任务
        TaskHelper.cancelGroup(groupName());
        super.finish();
    }

    @Override
    public void onDestroy() {
        //注销
        EventHelper.unregister(this);
        //取消请求
        HttpHelper.cancelGroup(groupName());
        //取消任务
        TaskHelper.cancelGroup(groupName());
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyEvent event) {

    }


}
