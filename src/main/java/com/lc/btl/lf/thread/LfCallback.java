/*
 * Base callback that turns task lifecycle events into UI actions on three optional controls: a
 * loading control shown and dismissed around the call, an info control for errors, failures and
 * cancel, and a success control for results. onComplete splits results wrapped in IResult into
 * success or failure and wraps plain values as successes. onException maps each exception to an
 * LfResult failure delivered on the main thread, then chooses a UI hint by exception type.
 * Cancellation is a volatile flag written by cancel and read by isCancel, so a cancel from one
 * thread is seen by another.
 */
package com.lc.btl.lf.thread;

import com.lc.btl.lf.BtlLog;
import com.lc.btl.lf.http.LfResult;
import com.lc.stl.StlLog;
import com.lc.stl.control.IControl;
import com.lc.stl.control.ILoadingControl;
import com.lc.stl.control.IShowInfoControl;
import com.lc.stl.control.IShowSuccessControl;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.exception.LfException;
import com.lc.stl.exception.NetworkNotAvailableException;
import com.lc.stl.exception.NetworkResultParserException;
import com.lc.stl.helper.BuildHelper;
import com.lc.stl.http.IResult;
import com.lc.stl.log.LogScheduler;
import com.lc.stl.thread.IResultCallBack;
import com.lc.stl.thread.task.ITaskCallback;
import com.lc.stl.util.ThreadUtil;

import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * @Description: 一个封装网络请求异常的回调
 */
public abstract class LfCallback<T> implements ITaskCallback<T>, IResultCallBack<T> {

    public IShowInfoControl showInfoControl;
    public ILoadingControl iLoadingControl;
    public IShowSuccessControl showSuccessControl;
    /**
     * volatile so a cancel set on one thread is visible to the thread that polls isCancel.
     */
    public volatile boolean cancelled = false;

    /**
     * Same main-thread handoff as LfApiTask.doFailure but without a global failure hook.
     */
    public final void _doFailure(final IResult result) {
        BtlLog.lfCb.d("doFailure()" + (result == null ? "" : result.toString()));
        if (ThreadUtil.inMainThread()) {
            onFailure(result);
        } else {
            ThreadUtil.postMain(new Runnable() {
                @Override
                public void run() {
                    onFailure(result);
                }
            });
        }
    }

    @Override
    public void onBeforeCall() {
        BtlLog.lfCb.d("onBeforeCall()");
        // With no loading control, beforeCall and afterCall only log.
        if (iLoadingControl != null) {
            iLoadingControl.showLoading();
        }
    }

    @Override
    public void onAfterCall() {
        BtlLog.lfCb.d("onAfterCall()");
        if (iLoadingControl != null) {
            iLoadingControl.dismissLoading();
        }
    }

    public void onNetworkError(Throwable e) {
        if (showInfoControl != null) {
            showInfoControl.showNetworkError(e);
        }
    }

    public void onNoNetwork(Throwable e) {
        if (showInfoControl != null) {
            // No-network shows the same network error UI as onNetworkError.
            showInfoControl.showNetworkError(e);
        }
    }

    public void onOtherError(Throwable e) {
        if (showInfoControl != null) {
            // The message may be null; the throwable is passed along as well.
            showInfoControl.showOtherError(e.getMessage(), e);
        }
    }

    @Override
    public final void cancel() {
        // Only sets the flag; stopping the work depends on whoever runs the task reading isCancel.
        cancelled = true;
    }

    @Override
    public void onCancelled() {
        if (BuildHelper.isDebug()) {
            StlLog.task.i("task is cancel");
        }
        if (showInfoControl != null) {
            showInfoControl.showCancel();
        }
    }

    @Override
    public void onComplete(T t) {
        BtlLog.lfCb.d("LFCallBack", "onComplete()" + (t == null ? "" : t.toString()));
        IResult result;
        // A wrapped result with success() false goes to onFailure and skips onSuccess; a plain
        // value, null included, is wrapped, e.g. t = "ok" becomes LfResult.success("ok") and goes
        // to onSuccess.
        if (t instanceof IResult) {
            result = (IResult) t;
            if (!result.success()) {
                onFailure(result);
                return;
            }
        } else {
            //无包装类的情况下，肯定是成功
            result = LfResult.success(t);
        }
        onSuccess(result);
    }

    public void onProgressInfo(Object info) {
        //默认是什么都不做。
    }

    @Override
    public boolean onFailure(IResult result) {
        BtlLog.lfCb.d("LFCallBack", "onFailure()" + (result == null ? "" : result.toString()));
        if (showInfoControl != null) {
            // Returns the control's answer to showRemoteError, and false when no info control is
            // set.
            return showInfoControl.showRemoteError(result);
        } else {
            return false;
        }
    }

    @Override
    public void onSuccess(IResult<T> result) {
        BtlLog.lfCb.d("LFCallBack", "onSuccess()" + (result == null ? "" : result.toString()));
        if (showSuccessControl != null) {
            showSuccessControl.onSuccess(result);
        }
    }

    @Override
    public final boolean isCancel() {
        return cancelled;
    }

    public LfCallback<T> setControl(IControl control) {
        // A control implementing several of these interfaces fills each matching slot; a slot
        // whose interface it does not implement keeps its earlier value.
        if (control instanceof ILoadingControl) {
            iLoadingControl = (ILoadingControl) control;
        }

        if (control instanceof IShowInfoControl) {
            showInfoControl = (IShowInfoControl) control;
        }

        if (control instanceof IShowSuccessControl) {
            showSuccessControl = (IShowSuccessControl) control;
        }
        return this;
    }

    public LfCallback<T> setShowInfoControl(IShowInfoControl showInfoControl) {
        this.showInfoControl = showInfoControl;
        return this;
    }

    public IShowInfoControl getShowInfoControl() {
        return showInfoControl;
    }

    public LfCallback<T> setLoading(ILoadingControl loading) {
        iLoadingControl = loading;
        return this;
    }

    public LfCallback<T> setShowSuccessControl(IShowSuccessControl showSuccessControl) {
        this.showSuccessControl = showSuccessControl;
        return this;
    }

    @Override
    public void onException(Throwable e) {
        LogScheduler log = BtlLog.lfCb;
        log.d("onException()->" + e.getMessage());
        if (e instanceof BusinessException) {
            //业务异常
            BusinessException be = (BusinessException) e;
            // Business exceptions keep their code, description, reminder and request type; other
            // exceptions get -88888, or 11 for NetworkNotAvailableException, with an empty
            // message.
            int errorCode = be.errorCode;
            //更新异常信息
            LfResult result = LfResult.fail(errorCode, be.errorDescription, be.errorReminder);
            result.setRequestType(be.requestType);
            _doFailure(result);
        } else {
            int errorCode = -88888;
            if (e instanceof NetworkNotAvailableException) {
                errorCode = 11;
            }
            _doFailure(LfResult.fail(errorCode, ""));
        }
        // The hint runs on the calling thread, so off the main thread it can run before the posted
        // onFailure.
        showExceptionInfo(e);
    }

    /**
     * The UI hint for an exception, chosen by its type.
     */
    public void showExceptionInfo(Throwable e) {
        LogScheduler log = BtlLog.lfCb;
        log.d("onException:" + e.getMessage());
        //显示提示信息
        if (e instanceof NetworkNotAvailableException) {
            //无网络异常
            onNoNetwork(e);
        } else if (e instanceof NetworkResultParserException || e instanceof SocketException
                || e instanceof UnknownHostException) {
            //网络异常
            onNetworkError(e);
        } else if (e instanceof LfException) {
            // An LfException logs only its message; the branch below logs the full throwable
            // before the same onOtherError.
            StlLog.framework.e("on exception:%s", e.getMessage());
            onOtherError(e);
        } else {
            //其他异常
            StlLog.framework.e(e, "on other exception");
            onOtherError(e);
        }
    }
}
