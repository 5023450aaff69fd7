/*
 * A background network task that is also its own callback: each lifecycle and UI callback is
 * forwarded to an optional interceptor LfCallback, or to LfCallback's default handling on this
 * task's own controls when no interceptor is set. Exceptions become LfResult failures delivered on
 * the main thread by doFailure, which runs the doGlobalFailHandler hook before onFailure. The
 * interceptor can be set at construction or later through setInterceptor, and is read at each
 * callback, so a change applies to callbacks that follow it.
 */
package com.lc.btl.lf.thread;

import androidx.annotation.CallSuper;

import com.lc.btl.lf.BtlLog;
import com.lc.btl.lf.helper.JsonHelper;
import com.lc.btl.lf.http.LfResult;
import com.lc.stl.StlLog;
import com.lc.stl.control.IShowInfoControl;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.exception.NetworkNotAvailableException;
import com.lc.stl.http.IResult;
import com.lc.stl.thread.task.ITaskBackground;
import com.lc.stl.util.ThreadUtil;

/**
 * @Description: 一个封装网络请求的ITaskBackground
 */
public abstract class LfApiTask<T> extends LfCallback<T> implements ITaskBackground<IResult<T>> {
    /**
     * When non-null, takes over loading, error, cancel, success and failure handling; the task's
     * own controls are then not used for those calls.
     */
    public LfCallback<T> interceptor;

    public LfApiTask() {
    }

    public LfApiTask(LfCallback<T> interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Runs only for failures reported through doFailure, i.e. from onException; a non-success
     * result reaching onComplete calls onFailure directly and skips this hook.
     */
    public void doGlobalFailHandler(IResult result) {
        //do nothing...
    }

    public final void doFailure(final IResult result) {
        BtlLog.task.d("doFailure()" + (result == null ? "" : result.toString()));
        // Already on the main thread the handlers run synchronously; otherwise they are posted, so
        // doFailure returns before onFailure has run.
        if (ThreadUtil.inMainThread()) {
            //全局failure处理
            doGlobalFailHandler(result);
            onFailure(result);
        } else {
            ThreadUtil.postMain(new Runnable() {
                @Override
                public void run() {
                    //全局failure处理
                    doGlobalFailHandler(result);
                    onFailure(result);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void onBeforeCall() {
        BtlLog.task.d("onBeforeCall()");
        if (interceptor != null) {
            interceptor.onBeforeCall();
        } else {
            super.onBeforeCall();
        }
    }

    @Override
    @CallSuper
    public void onAfterCall() {
        BtlLog.lfCb.d("onAfterCall()");
        if (interceptor != null) {
            interceptor.onAfterCall();
        } else {
            super.onAfterCall();
        }
    }

    @Override
    public final void onNetworkError(Throwable e) {
        if (interceptor != null) {
            interceptor.onNetworkError(e);
        } else {
            super.onNetworkError(e);
        }
    }

    @Override
    public final void onNoNetwork(Throwable e) {
        if (interceptor != null) {
            interceptor.onNoNetwork(e);
        } else {
            super.onNoNetwork(e);
        }
    }

    @Override
    public final void onOtherError(Throwable e) {
        if (interceptor != null) {
            interceptor.onOtherError(e);
        } else {
            super.onOtherError(e);
        }
    }

    @Override
    public final void onCancelled() {
        BtlLog.task.d("onCancelled()");
        if (interceptor != null) {
            interceptor.onCancelled();
        } else {
            super.onCancelled();
        }
    }

    public LfApiTask<T> setInterceptor(LfCallback<T> interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public LfCallback<T> getInterceptor() {
        // Falls back to this task, so callers always get a non-null callback to notify.
        return interceptor != null ? interceptor : this;
    }

    @Override
    public final IShowInfoControl getShowInfoControl() {
        if (interceptor != null) {
            return interceptor.getShowInfoControl();
        }
        return super.getShowInfoControl();
    }

    /**
     * The failure is reported here, through doFailure. Only the UI hint is delegated, so onFailure
     * is reached once per exception.
     */
    @Override
    public void onException(Throwable e) {
        BtlLog.task.d("onException()->" + e.getMessage());
        if (e instanceof BusinessException) {
            //业务异常
            BusinessException be = (BusinessException) e;

            // A business exception keeps its own code, description, reminder and request type in
            // the failure result.
            int errorCode = be.errorCode;
            //更新异常信息
            LfResult result = LfResult.fail(errorCode, be.errorDescription, be.errorReminder);
            result.setRequestType(be.requestType);
            doFailure(result);

        } else {
            // Any other exception reports code -88888 with an empty message, except
            // NetworkNotAvailableException, which reports 11.
            int errorCode = -88888;
            if (e instanceof NetworkNotAvailableException) {
                errorCode = 11;
            }
            doFailure(LfResult.fail(errorCode, ""));
        }

        // Runs on the current thread right after the failure is queued, so off the main thread the
        // hint can appear before onFailure; for a NetworkNotAvailableException it ends in
        // onNoNetwork.
        if (interceptor != null) {
            interceptor.showExceptionInfo(e);
        } else {
            super.showExceptionInfo(e);
        }

    }

    @Override
    public boolean onFailure(IResult result) {
        // Subclasses overriding this skip the interceptor unless they call super.
        BtlLog.task.d("onFailure()" + (result == null ? "" : result.toString()));
        if (interceptor != null) {
            return interceptor.onFailure(result);
        } else {
            return super.onFailure(result);
        }
    }

    @Override
    public void onSuccess(IResult<T> result) {
        // Serializes the whole result to JSON for the log on every success.
        BtlLog.lfCb.d("onSuccess()" + JsonHelper.toJSONString(result));
        if (interceptor != null) {
            interceptor.onSuccess(result);
        } else {
            super.onSuccess(result);
        }
    }

    /**
     * 通知进度信息，在主线程回调 onProgressInfo
     */
    public final void postProgressInfo(final Object info) {
        ThreadUtil.postMain(new Runnable() {
            @Override
            public void run() {
                // A throwing progress handler is logged rather than propagated into the
                // main-thread runnable.
                try {
                    onProgressInfo(info);
                } catch (Throwable t) {
                    StlLog.task.e(t);
                }
            }
        });
    }

}
