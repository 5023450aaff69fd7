/*
 * Carries one request to open an RN module from the dispatch layer to RNHelper and reports the
 * outcome through StartModuleExecute. start registers a data receiver keyed by the params' string
 * form, then either opens a debug bundle directly or launches with a loader listener. That
 * listener forwards progress, success or failure to the execute, then releases the task. Release
 * clears every reference, so a task serves one start; cancel reports a user cancel and releases as
 * well.
 */
package com.lc.lib.rn.dispatch.iml;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.util.JsonHelper;
import com.lc.lib.rn.Logs;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.dispatch.IRnStartTask;
import com.lc.lib.rn.dispatch.protocol.common.StartModuleExecute;
import com.lc.lib.rn.dispatch.protocol.param.StartModuleParams;
import com.lc.lib.rn.download.RNConstants;
import com.lc.lib.rn.react.IBundleJsInfo;
import com.lc.lib.rn.react.RNConfigManager;
import com.lc.lib.rn.react.RNHelper;
import com.lc.lib.rn.react.bean.RNBundleCache;
import com.lc.lib.rn.react.helper.RnEventManager;
import com.lc.lib.rn.react.listener.IRnLoaderListener;
import com.lc.lib.rn.react.listener.impl.OnDataReceiverImpl;
import com.lc.lib.rn.react.util.RNActivityHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class RnStartTask implements IRnStartTask {
    /**
     * Held weakly so a pending task does not keep the calling activity alive; once it is cleared,
     * getAct falls back to RNActivityHelper.last().
     */
    public WeakReference<Activity> activityRef;
    public StartModuleParams params;
    public StartModuleExecute execute;
    public ICallBack callback;
    /**
     * Set when the RN page starts, so progress events arriving after that are not forwarded.
     */
    public boolean started = false;

    public RnStartTask(Activity act, StartModuleParams params, ICallBack back, StartModuleExecute execute) {
        this.params = params;
        this.callback = back;
        this.execute = execute;
        this.activityRef = new WeakReference<>(act);
    }

    @Override
    public void cancel() {
        if (execute != null) execute.fail_user_cancel(callback);
        release();
    }

    @Override
    public Activity getAct() {
        if (activityRef != null && activityRef.get() != null) return activityRef.get();
        else return RNActivityHelper.last();
    }

    @Override
    public StartModuleParams getParams() {
        return params;
    }

    @Override
    public void start() {
        IRnLoaderListener listener = new IRnLoaderListener() {
            @Override
            public void onPrevLoader() {
                Logs.rn.d("RnStartTask.onPrevLoader()");
            }

            @Override
            public void onRnStarted() {
                started = true;
                Logs.rn.d("RnStartTask.onRnStart()");
                if (execute != null) execute.success(callback);
                // Release clears execute and callback, so any later listener callback reports
                // nothing.
                releaseTask(RnStartTask.this);
            }

            @Override
            public void onSyncSuccess(RNConstants.DownLoadBundleScene scene, IBundleJsInfo bundleJsInfo) {
                Logs.rn.d("onSyncSuccess--->BundleJsInfo=%s", JsonHelper.toJSONString(bundleJsInfo));
            }

            @Override
            public void onSyncProgress(int progress) {
                if (!started && execute != null) execute.syncProgress(callback, progress, null);
            }

            @Override
            public void onSyncFail(RNConstants.DownLoadBundleScene scene, String errorCode, String tip) {
                // A null or empty code becomes "-1", so the caller always gets a code.
                if (TextUtils.isEmpty(errorCode)) errorCode = "-1";
                if (execute != null) execute.fail(callback, errorCode, tip);
                releaseTask(RnStartTask.this);
            }
        };
        // The receiver key is params + "", the id RNHelper.startApp hands the page as
        // extra_request_id, so the page's result reaches this caller.
        String key = params + "";
        RnEventManager.registeredReceiver(key, new OnDataReceiverImpl(key, callback));
        //debug | test --> rn
        if (RNConfigManager.getInstance().debuggable() && (params.debug || isDebugApp(params))) {
            RNBundleCache rnBundleCache = new RNBundleCache(params, "", "debug_path");
            rnBundleCache.setUnpack(false);
            RNHelper.startApp(getAct(), params, rnBundleCache);
        } else {
            RNHelper.startApp(getAct(), params, listener);
        }
    }

    public final boolean isDebugApp(IRnApp rnApp) {
        // A null or empty id list counts every app as a debug app; otherwise the app id must be in
        // the list. Example: ids ["a1"] with app id "a2" gives false.
        List<String> ids = RNConfigManager.getInstance().getDebugAppIds();
        if (ids == null || ids.isEmpty()) {
            //没配置 debugAppIds 则认为所有都是调试用RN
            return true;
        } else {
            //有配置 debugAppIds 则检查当前RN对应的APPid是否是调试RN
            return RNConfigManager.getInstance().getDebugAppIds().contains(rnApp.getAppId());
        }
    }

    public static void releaseTask(RnStartTask task) {
        task.release();
    }

    /**
     * After this, start must not be called again, because it reads params.debug and params is
     * null; cancel stays harmless because execute is null.
     */
    public final void release() {
        execute = null;
        params = null;
        activityRef = null;
        callback = null;
        started = false;
    }
}
