/*
 * Drives an overlay ViewGroup that shows one of four states: a loading view, an info or error
 * view, a caller-supplied empty view, or nothing with the root hidden. The loading and info views
 * are built lazily by reflection from static, configurable classes, falling back to SimpleLoadView
 * and SimpleInfoView, then added to rootView and tagged so a later control on the same root finds
 * them. Task callbacks such as showLoading, showNoData, showNetworkError and showOtherError all
 * route through setState, which changes visibility only when the state differs. When isEmpty()
 * returns false, errors become toasts and the overlay is hidden so the existing content stays
 * visible; retry buttons call taskAction, so setTaskAction must run before they are clicked.
 */
package com.lc.btl.lf.control;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.lc.btl.R;
import com.lc.btl.lf.BtlLog;
import com.lc.btl.lf.control.impl.SimpleInfoView;
import com.lc.btl.lf.control.impl.SimpleLoadView;
import com.lc.stl.exception.EmptyException;
import com.lc.stl.exception.NetworkNotAvailableException;
import com.lc.stl.helper.ContextHelper;
import com.lc.stl.http.IResult;
import com.lc.stl.thread.ITaskAction;
import com.lc.stl.view.IBtn;

public class LfAboveControl extends AbstractControl {
    /**
     * Static and shared by all instances; a change affects only views created afterwards, because
     * ensureInfoView and ensureLoadingView build a view only while the field is null.
     */
    public static Class<? extends IControlShowInfoView> infoViewClass;
    public static Class<? extends IControlLoadingView> loadingViewClass;

    /**
     * Used by showNoData; showMessage always uses ic_no_datas instead.
     */
    public int emptyRes = R.drawable.ic_no_datas;
    /**
     * When false, the network and other-error screens show no buttons.
     */
    public boolean needAction = true;
    /**
     * When set, the no-data paths switch to contentState and show this view instead of the info
     * view.
     */
    public View emptyView;
    public String emptyMsg;
    public IControlLoadingView loadingView;

    public IControlShowInfoView infoView;

    public ViewGroup rootView;

    public final int loadingState = 1;
    public final int infoState = 2;
    public final int idleState = 0;
    public final int contentState = 3;

    /**
     * Starts at -1, which matches no constant, so the first setState call always applies, even for
     * idleState.
     */
    public int state = -1;

    /**
     * When true, showLoading does nothing.
     */
    public boolean silentLoading = false;

    public static void setInfoViewClass(Class<? extends IControlShowInfoView> infoViewClass) {
        LfAboveControl.infoViewClass = infoViewClass;
    }

    public static void setLoadingViewClass(Class<? extends IControlLoadingView> loadingViewClass) {
        LfAboveControl.loadingViewClass = loadingViewClass;
    }

    public final IControlShowInfoView ensureInfoView() {
        // rootView must be set, since its context builds the view; if reflection returns null,
        // nothing is added and the next call tries again.
        if (infoView == null) {
            Class<? extends IControlShowInfoView> viewClass = LfAboveControl.infoViewClass;
            if (viewClass == null) {
                viewClass = SimpleInfoView.class;
            }
            infoView = super.getViewInstance(rootView.getContext(), viewClass);
            if (infoView != null) {
                infoView.getView().setTag(IControlShowInfoView.class);
                // -1 is MATCH_PARENT, so the info view covers the whole root, centred.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                params.gravity = Gravity.CENTER;
                rootView.addView(infoView.getView(), params);
            }
        }
        return infoView;
    }

    public final IControlLoadingView ensureLoadingView() {
        if (loadingView == null) {
            Class<? extends IControlLoadingView> viewClass = LfAboveControl.loadingViewClass;
            if (viewClass == null) {
                viewClass = SimpleLoadView.class;
            }
            loadingView = super.getViewInstance(rootView.getContext(), viewClass);
            // -2 is WRAP_CONTENT, so the loading view keeps its own size and sits centred in the
            // root.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.gravity = Gravity.CENTER;
            rootView.addView(loadingView.getView(), params);
            loadingView.getView().setTag(IControlLoadingView.class);
            // A double tap on the loading view cancels the task, but only when cancelAble is true
            // and a task action is set.
            loadingView.getView().setOnTouchListener(new DoubleClickListener() {
                @Override
                public void onDoubleClick(View view) {
                    if (isCancelAble()) {
                        if (taskAction != null) {
                            taskAction.doCancel();
                        }
                    }
                }
            });
        }
        return loadingView;
    }

    public final void setState(int state) {
        Log.d("setState--", "" + state);
        // Calling with the current state does nothing, so repeated calls cause no redundant
        // visibility changes; loadingState and infoState first create their view if needed.
        if (this.state != state) {
            switch (state) {
                case loadingState:
                    ensureLoadingView();
                    if (loadingView != null) {
                        loadingView.getView().setVisibility(View.VISIBLE);

                    }
                    if (infoView != null) {
                        infoView.getView().setVisibility(View.GONE);

                    }
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (rootView != null) {
                        rootView.setVisibility(View.VISIBLE);

                    }
                    break;
                case infoState:
                    ensureInfoView();
                    if (loadingView != null) {
                        loadingView.getView().setVisibility(View.GONE);

                    }
                    if (infoView != null) {
                        infoView.getView().setVisibility(View.VISIBLE);

                    }
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (rootView != null) {
                        rootView.setVisibility(View.VISIBLE);

                    }
                    break;
                // contentState hides loading and info and shows emptyView, the caller's own
                // no-data view.
                case contentState:
                    if (loadingView != null) {
                        loadingView.getView().setVisibility(View.GONE);

                    }
                    if (infoView != null) {
                        infoView.getView().setVisibility(View.GONE);

                    }

                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    if (rootView != null) {
                        rootView.setVisibility(View.VISIBLE);

                    }
                    break;
                case idleState:
                // Any unknown value is handled like idle, hiding every view and the root, but the
                // unknown value is still stored; for example, after setState(7) a later
                // setState(0) runs again.
                default:
                    if (loadingView != null) {
                        loadingView.getView().setVisibility(View.GONE);

                    }
                    if (infoView != null) {
                        infoView.getView().setVisibility(View.GONE);

                    }
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (rootView != null) {
                        rootView.setVisibility(View.GONE);

                    }
                    break;
            }
            this.state = state;
        }
    }

    public LfAboveControl() {

    }

    public LfAboveControl(ViewGroup rootView, boolean silentLoading) {

        // With a null root the tag lookups are skipped and rootView stays null.
        this.silentLoading = silentLoading;
        if (rootView != null) {
            this.rootView = rootView;
            // Picks up views that an earlier control added and tagged on this root; when one is
            // found, the ensure methods do not create another.
            loadingView = (IControlLoadingView) rootView.findViewWithTag(IControlLoadingView.class);
            infoView = (IControlShowInfoView) rootView.findViewWithTag(IControlShowInfoView.class);

        }
    }

    /**
     * 隐藏progress
     */
    @Override
    public void dismissLoading() {
        // Idle also hides rootView, not only the loading view.
        setState(idleState);
    }

    public String getEmptyMsg() {
        // Falls back to a string resource when emptyMsg is null or empty.
        if (TextUtils.isEmpty(emptyMsg)) {
            return getString(R.string.lf_above_data_empty);
        }
        return emptyMsg;
    }

    public int getEmptyRes() {
        return emptyRes;
    }

    public String getString(int i) {
        return ContextHelper.getString(i);
    }

    /**
     * 校验当前是否正在加载数据
     *
     * @return 是否正在加载数据
     */
    public boolean isLoading() {
        return loadingState == this.state;
    }

    /**
     * Incremented only by the network-error retry button and never reset here; from 2 on,
     * showNetworkError switches to the to-set layout.
     */
    public int errorCount = 0;

    public LfAboveControl setEmptyMsg(String emptyMsg) {
        this.emptyMsg = emptyMsg;
        return this;
    }

    public LfAboveControl setEmptyRes(@DrawableRes int emptyRes) {
        this.emptyRes = emptyRes;
        return this;
    }

    public void setEmptyView(View resultView) {
        this.emptyView = resultView;
    }

    @Override
    public void setTaskAction(ITaskAction taskAction) {
        this.taskAction = taskAction;
    }

    /**
     * Overridden with an empty body, so the debug toast from AbstractControl never appears for
     * this control.
     */
    @Override
    public void showCancel() {

    }

    public void showInfo(String info, String source, int iResourceId, IBtn... btns) {
        // setState has already created the info view; the second ensureInfoView call returns the
        // cached instance.
        setState(infoState);
        if (ensureInfoView() != null) {
            ensureInfoView().showInfo(info, source, iResourceId, btns);
        }
    }

    /**
     * 显示progress
     */
    @Override
    public void showLoading() {
        // The base isEmpty returns true, so loading shows unless a subclass reports content or
        // silentLoading is set.
        if (isEmpty() && !silentLoading) {
            setState(loadingState);
            if (loadingView != null) {
                loadingView.setLoadingMsg(getMsg());
            }
        }
    }

    /**
     * @param msg   主要信息
     * @param emptyMsg 无更多时的提示信息
     * @param btn   界面上的按钮
     */
    @Override
    public void showMessage(String msg, String emptyMsg, IBtn btn) {
        // Stored before the branch, so the message also applies to later showNoData calls through
        // getEmptyMsg.
        setEmptyMsg(emptyMsg);

        // With content already on screen, only a toast (which is off by default) is shown and the
        // overlay is hidden.
        if (!isEmpty()) {
            toastMsg(getString(R.string.lf_above_toast_has_no_more));
            setState(idleState);
            return;
        }

        if (emptyView != null) {
            setState(contentState);
        } else {
            setState(infoState);
            if (infoView != null) {
                infoView.showInfo(getEmptyMsg(), null, R.drawable.ic_no_datas, btn);

            }
        }
    }

    @Override
    public void showNetworkError(Throwable throwable) {
        String msg = getString(R.string.lf_above_toast_network_error);
        // A non-empty throwable message replaces the default text, but only the toast uses it; the
        // info view always shows the fixed network-error string.
        if (throwable != null) {
            if (!TextUtils.isEmpty(throwable.getMessage())) {
                msg = throwable.getMessage();
            }
        }
        if (!isEmpty()) {
            toastMsg(msg);
            setState(idleState);
            return;
        }

        setState(infoState);
        if (infoView != null) {
            IBtn[] btns = null;
            if (needAction) {
                btns = new IBtn[]{new IBtn() {
                    @Override
                    public String getText() {
                        return getString(R.string.lf_above_btn_retry);
                    }

                    @Override
                    public void onClick() {
                        // Counts the retry before calling taskAction, which must already be set.
                        errorCount++;
                        taskAction.doRetry();
                    }
                }, new IBtn() {
                    @Override
                    public String getText() {
                        return getString(R.string.lf_above_btn_set_network);
                    }

                    @Override
                    public void onClick() {
                        ContextHelper.startAppSetting();
                    }
                }};
            }
            // Example: the first failure shows showInfo with errorCount 0; one retry gives 1 and
            // showInfo again; after a second retry the count is 2 and showToSetInfo is used from
            // then on.
            if (errorCount >= 2) {
                infoView.showToSetInfo(getString(R.string.lf_above_show_network_error), R.drawable.ic_data_error,
                        btns);
            } else {
                infoView.showInfo(getString(R.string.lf_above_show_network_error), null, R.drawable.ic_data_error,
                        btns);

            }
        }
    }

    @Override
    public void showNoData() {
        if (!isEmpty()) {
            toastMsg(getString(R.string.lf_above_toast_has_no_more));
            setState(idleState);
            return;
        }

        if (emptyView != null) {
            setState(contentState);
        } else {
            setState(infoState);
            if (infoView != null) {
                infoView.showInfo(getEmptyMsg(), null, emptyRes, null);

            }
        }
    }

    @Override
    public void showOtherError(String msg, Object data) {
        String showMsg = msg;
        if (TextUtils.isEmpty(showMsg)) {
            showMsg = getString(R.string.lf_above_toast_other_error);
        }
        if (!isEmpty()) {
            toastMsg(showMsg);
            setState(idleState);
            return;
        }

        setState(infoState);
        if (infoView != null) {
            // The payload type is checked only when the screen is empty and an info view exists:
            // EmptyException becomes the no-data screen, NetworkNotAvailableException becomes the
            // network screen with its default text, and any other Throwable is logged before the
            // generic error is shown.
            if (data != null) {
                if (data instanceof EmptyException) {
                    showNoData();
                    return;
                }
                if (data instanceof NetworkNotAvailableException) {

                    showNetworkError(null);
                    return;
                }
                if (data instanceof Throwable) {
                    BtlLog.task.e((Throwable) data);
                }
            }

            IBtn[] btns = null;

            if (needAction) {
                btns = new IBtn[]{new IBtn() {
                    @Override
                    public String getText() {
                        return getString(R.string.lf_above_btn_retry);
                    }

                    @Override
                    public void onClick() {
                        // Unlike the network retry, this one does not touch errorCount.
                        taskAction.doRetry();
                    }
                }};
            }
            infoView.showInfo(showMsg, null, R.drawable.ic_data_error, btns);

        }
    }

    @Override
    public boolean showRemoteError(IResult result) {
        // Always reports that the remote error was not handled here.
        return false;
    }

    /**
     * 消息提示
     *
     * @param msg 提示内容
     */
    public void toastMsg(String msg) {
        // toastWhenNotEmpty returns false here, so the base class shows no toast at all; a
        // subclass must override it to enable toasts.
        if (toastWhenNotEmpty()) {
            Toast.makeText(ContextHelper.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean toastWhenNotEmpty() {
        return false;
    }

}
