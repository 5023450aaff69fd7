/*
 * Handles the answer of a bundle-info lookup for callers that use an OnSyncBundleLoaderListener.
 * On success it builds a ForceUpgradeController for the bundle. When force update is enabled in
 * RNConfigManager, it tells the controller that a download is starting. It then starts the file
 * download with a ForceUpgradeDownloadCallback, which reads this object's listener and scene. On
 * failure the code and message go to the listener, if there is one.
 */
package com.lc.lib.rn.react;

import android.app.Activity;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.lib.rn.download.RNConstants;
import com.lc.lib.rn.react.listener.OnSyncBundleLoaderListener;
import com.lc.lib.rn.react.util.ForceUpgradeController;

import unnamed.CallbackDefaults;

public class BundleJsInfoCallback implements Callback<IBundleJsInfo> {
    public final IRnApp app;
    public final OnSyncBundleLoaderListener listener;
    public final Activity activity;
    /**
     * Used three ways: passed to the controller, passed to the download, and reported back with
     * every listener result.
     */
    public final RNConstants.DownLoadBundleScene scene;

    public BundleJsInfoCallback(IRnApp iRnApp, RNConstants.DownLoadBundleScene downloadLoad, Activity activity, OnSyncBundleLoaderListener listener) {
        this.app = iRnApp;
        this.scene = downloadLoad;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(IBundleJsInfo bundle) {
        ForceUpgradeController controller = new ForceUpgradeController(app, bundle, scene, activity);
        if (RNConfigManager.getInstance().forceUpdateEnable()) {
            controller.onStartDownloadBundle();
        }
        // The last argument is null here, while LoaderBundleJsCallback passes its listener in that
        // place. Download progress reaches the listener only through ForceUpgradeDownloadCallback.
        FileCheckAndDownLoad.start(activity, scene, app, bundle, new ForceUpgradeDownloadCallback(this, bundle, controller), null);
    }

    @Override
    public void onFail(String code, String message) {
        if (null != listener) {
            listener.onSyncFail(scene, code, message);
        }
    }

    @Override
    public void progress(int p) {
        CallbackDefaults.progress(this, p);
    }
}
