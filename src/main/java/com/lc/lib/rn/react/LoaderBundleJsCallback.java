/*
 * Handles the answer of a bundle-info lookup for callers that use an IRnLoaderListener. On success
 * it builds a ForceUpgradeController and signals the download start when force update is enabled.
 * It then starts the file download with a LoaderDownloadCallback. The listener is also passed
 * directly to FileCheckAndDownLoad.start. On failure the listener is told with the code and
 * message.
 */
package com.lc.lib.rn.react;

import android.app.Activity;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.lib.rn.download.RNConstants;
import com.lc.lib.rn.react.listener.IRnLoaderListener;
import com.lc.lib.rn.react.listener.OnSyncBundleLoaderListener;
import com.lc.lib.rn.react.util.ForceUpgradeController;

import unnamed.CallbackDefaults;

public class LoaderBundleJsCallback implements Callback<IBundleJsInfo> {
    public final IRnApp app;
    public final IRnLoaderListener listener;
    public final Activity activity;
    public final RNConstants.DownLoadBundleScene scene;

    public LoaderBundleJsCallback(IRnApp IRnApp, RNConstants.DownLoadBundleScene downloadLoadAndStart, Activity activity, IRnLoaderListener listener) {
        this.app = IRnApp;
        this.scene = downloadLoadAndStart;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(IBundleJsInfo bundle) {
        ForceUpgradeController controller = new ForceUpgradeController(app, bundle, scene, activity);
        if (RNConfigManager.getInstance().forceUpdateEnable()) {
            controller.onStartDownloadBundle();
        }
        // Unlike BundleJsInfoCallback, the listener goes both into the download call and, through
        // this owner, into LoaderDownloadCallback.
        FileCheckAndDownLoad.start(activity, scene, app, bundle, new LoaderDownloadCallback(this, bundle, controller), listener);
    }

    @Override
    public void onFail(String code, String message) {
        // For this call the listener must also implement OnSyncBundleLoaderListener. If it does
        // not, the cast throws ClassCastException. A null listener skips the call.
        if (null != listener) {
            ((OnSyncBundleLoaderListener) listener).onSyncFail(scene, code, message);
        }
    }

    @Override
    public void progress(int p) {
        CallbackDefaults.progress(this, p);
    }
}
