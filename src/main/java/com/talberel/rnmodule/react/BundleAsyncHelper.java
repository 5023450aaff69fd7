/*
 * Fetches the list of React Native bundle infos on a pool thread, starts a download for each one,
 * then reports the list or the error on the main thread. The main-looper Handler carries the
 * result back to the UI thread, and the callback may be null.
 */
package com.talberel.rnmodule.react;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talberel.base.utils.ActivityManager;
import com.talberel.rnmodule.react.entity.RnInfo;
import com.talberel.rnmodule.react.model.ReactNativeModel;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.DefaultPoolExecutor;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.lib.rn.download.RNConstants;
import com.lc.stl.exception.BusinessException;

import java.util.List;

/**
 * 需要异步下载的bundles信息
 */

public class BundleAsyncHelper {

    public static void asyncBundleInfo(final Context context, final Callback<List<RnInfo>> callback) {
        // Created on the caller's thread but bound to the main looper, so posted callbacks always
        // run on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        DefaultPoolExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on a DefaultPoolExecutor thread, off the main thread.
                    final List<RnInfo> rnInfoList = ReactNativeModel.getInstance().getRnInfoByModule(context);
                    // Downloads are started before onSuccess is posted, so the callback does not
                    // wait for them to finish.
                    startBundleDownloads(rnInfoList);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(rnInfoList);
                            }
                        }
                    });
                } catch (final BusinessException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFail("" + e.errorCode, e.errorDescription);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 开始thread下载bundle文件
     *
     * @param rnInfolist 包文件信息
     */

    private static void startBundleDownloads(List<RnInfo> rnInfolist) {
        for (RnInfo rnInfo : rnInfolist) {
            Log.d("getToken", "asyncBundles");
            // Uses whichever activity is current at that moment as the context, and passes rnInfo
            // in both info positions.
            FileCheckAndDownLoad.start(ActivityManager.getScreenManager().currentActivity(),
                    RNConstants.DownLoadBundleScene.downLoad, rnInfo, rnInfo);
        }
    }
}
