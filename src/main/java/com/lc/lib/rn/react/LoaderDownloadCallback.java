/*
 * Sends the outcome of one bundle file download back to the IRnLoaderListener of its owning
 * LoaderBundleJsCallback, with the owner's scene and the bundle info. When force update is
 * enabled, it then reports success or failure to the ForceUpgradeController created for the same
 * bundle.
 */
package com.lc.lib.rn.react;

import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.callback.RnCallback;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.react.util.ForceUpgradeController;

import unnamed.CallbackDefaults;

public class LoaderDownloadCallback implements RnCallback<IBundleCache> {
    public final IBundleJsInfo info;
    public final ForceUpgradeController controller;
    /**
     * The listener and scene are read from the owner on each event. When the listener is null,
     * only the controller step runs.
     */
    public final LoaderBundleJsCallback owner;

    public LoaderDownloadCallback(LoaderBundleJsCallback callback,
                                  IBundleJsInfo info, ForceUpgradeController controller) {
        this.owner = callback;
        this.info = info;
        this.controller = controller;
    }

    @Override
    public void onSuccess(IBundleCache bundleCache) {
        if (null != owner.listener) {
            owner.listener.onSyncSuccess(owner.scene, info);
        }
        // The flag is checked after the listener has been told, so listener callbacks always come
        // first.
        if (RNConfigManager.getInstance().forceUpdateEnable()) {
            controller.onBundleDownloadSuccess(bundleCache);
        }
    }

    @Override
    public void onFail(String code, String message) {
        if (null != owner.listener) {
            owner.listener.onSyncFail(owner.scene, code, message);
        }
        if (RNConfigManager.getInstance().forceUpdateEnable()) {
            controller.onBundleDownloadFail();
        }
    }

    @Override
    public void progress(int p) {
        CallbackDefaults.progress(this, p);
    }

    @Override
    public void progress(IRnApp app, int p) {
        if (null != owner.listener) {
            owner.listener.onSyncProgress(p);
        }
    }
}
