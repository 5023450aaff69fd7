/*
 * Fragment base that paints the root background, logs lifecycle steps, reports resume and pause to
 * BuriedHelper and tracks clicks. onCreate creates a HandlerManager and a ProgressDialog for the
 * fragment, and onDestroy clears the handlers. Activity starts are sent through the host activity.
 * fullLoading and the status-bar helpers expect that host to be a BaseActivity.
 */
package com.lc.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.lc.base.helper.BuriedHelper;
import com.lc.base.helper.HandlerManager;
import com.lc.base.helper.StatusBarHelper;
import com.lc.base.helper.ToastHelper;
import com.lc.base.log.BaseLog;
import com.lc.btl.lf.base.LfFragment;
import com.lc.lib.ui.helper.LoadingHelper;
import com.lc.lib.ui.helper.UIHelper;
import com.lc.stl.control.ILoadingControl;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @description 基类FragmentV4
 */
public abstract class BaseFragment extends LfFragment implements View.OnClickListener {

    /**
     * Created in onCreate with the host activity; touches outside it do not close it.
     */
    public ProgressDialog progressDialog;

    /**
     * Null until onCreate, so addHandler must not be called earlier.
     */
    public HandlerManager handlerManager;

    /**
     * Starts true and changes only through setTransitionAnimAble.
     */
    public boolean transitionAnimAble = true;

    @CallSuper
    @Override
    public void beforeViewBind(View rootView) {
        // Marked @CallSuper: a subclass that drops this call loses the background colour.
        rootView.setBackgroundColor(UIHelper.getColor(R.color.color_background));
    }

    @Override
    public void afterViewBind(View rootView, Bundle arguments) {
        BaseLog.base.d(getClass().getSimpleName() + "fragment AfterViewBind");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        // Returns null when the fragment is detached or the host is another activity type.
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlerManager = new HandlerManager();
        progressDialog = new ProgressDialog(getActivity(), R.style.lf_dialog_theme);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    public boolean onBackPressed() {
        return false;
    }

    public void onTroughPass(Object troughObject) {
    }

    @Override
    public void startActivity(Intent intent) {
        // When the fragment is detached, getActivity is null and the start is dropped without
        // error.
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        if (getActivity() != null) {
            getActivity().startActivity(intent, options);
        }
    }

    public void toast(String msg) {
        ToastHelper.makeToast(msg);
    }

    public void toast(@StringRes int str) {
        ToastHelper.makeToast(str);
    }

    @Deprecated
    public Handler addHandler(Handler handler) {
        return handlerManager.addHandler(handler);
    }

    public void setTransitionAnimAble(boolean transitionAnimAble) {
        this.transitionAnimAble = transitionAnimAble;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseLog.base.d(getClass().getSimpleName() + "fragment onDestroy");
        // Handlers are cleared after super.onDestroy; the null check skips this if the manager was
        // never made.
        if (handlerManager != null)
            this.handlerManager.clearHandlers();
    }

    @Override
    public void onPause() {
        super.onPause();
        BuriedHelper.onPause(this);
        BaseLog.base.d(getClass().getSimpleName() + "fragment onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        BuriedHelper.onResume(this);
        BaseLog.base.d(getClass().getSimpleName() + "fragment onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        BaseLog.base.d(getClass().getSimpleName() + "fragment onStart");
    }

    @Nullable
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseLog.base.d(getClass().getSimpleName() + "fragment initView");
        return super.initView(inflater, container, savedInstanceState);
    }

    /**
     * strId is ignored. The LoadingHelper indicator is shown on the host activity, and nothing is
     * shown when the fragment is detached.
     */
    @Deprecated
    public void showProgressDialog(int strId) {
        if (getActivity() != null) {
            LoadingHelper.showLoading(getActivity());
        }
    }

    @Deprecated
    public void dismissProgressDialog() {
        LoadingHelper.dismissLoading();
    }

    /**
     * Same call as dismissProgressDialog; there is no separate cancel path.
     */
    @Deprecated
    public void cancelProgressDialog() {
        LoadingHelper.dismissLoading();
    }

    /**
     * No message, and not cancelable.
     */
    public ILoadingControl fullLoading() {
        return fullLoading(null, false);
    }

    /**
     * Delegates to the host BaseActivity, so the fragment must be hosted by one.
     */
    public ILoadingControl fullLoading(String message, boolean cancelable) {
        return getBaseActivity().fullLoading(message, cancelable);
    }

    public void requestBar(View view) {
        // Below API 21 the view is left as it is.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        // The view becomes exactly as tall as the status bar, with matching top padding that
        // pushes its content below the bar; the view must already have layout params.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = StatusBarHelper.getStatusBarHeight(getBaseActivity());
        System.out.println("高度" + layoutParams.height);
        view.setLayoutParams(layoutParams);
        view.setPadding(0, StatusBarHelper.getStatusBarHeight(getBaseActivity()), 0, 0);
    }

    public void requestToolBar(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Height is the status bar plus 44dp, and the top padding is the status bar, leaving 44dp
        // for the toolbar content. For example, a 72px status bar at 3x density gives 72 + 132 =
        // 204px tall with 72px padding.
        layoutParams.height = StatusBarHelper.getStatusBarHeight(getBaseActivity()) + UIHelper.dp2px(44.0F);
        view.setLayoutParams(layoutParams);
        view.setPadding(0, StatusBarHelper.getStatusBarHeight(getBaseActivity()), 0, 0);

    }
}
