/*
 * Decides whether a forced bundle upgrade must block the page, and moves the page onto the new
 * bundle when the download ends. The constructor registers the controller as the page-put
 * listener. onStartDownloadBundle then compares the cached bundle path with the path for the new
 * hash and, on a mismatch, marks the upgrade pending and shows loading. Pages put while the
 * upgrade is pending also get loading, and the success or fail callback clears the flag; success
 * also refreshes the page if it still runs an older bundle. Pages are looked up by pageId, the
 * string form of the app.
 */
package com.lc.lib.rn.react.util;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.lib.rn.Logs;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.lib.rn.download.RNCacheHelper;
import com.lc.lib.rn.download.RNConstants;
import com.lc.lib.rn.react.IBundleJsInfo;
import com.lc.lib.rn.react.IReactPage;
import com.lc.lib.rn.react.RNPageHelper;
import com.lc.lib.rn.react.listener.OnPagePutListener;
import com.lc.lib.rn.react.unpack.ILCReactEngine;
import com.lc.lib.rn.react.unpack.UnpackEngineManager;

import java.lang.ref.WeakReference;

/**
 * @description: RN 强制升级
 * 在 startDownload 的时候,检测当前缓存的主包路径与待下载的主包路径是否相同,如果不相同的话,需要执行强制更新操作,
 * invoke {@link ForceUpgradeController#onStartDownloadBundle()} 的时候,会设置 loading 状态
 */
public class ForceUpgradeController implements OnPagePutListener {
    public final IRnApp app;
    public final WeakReference<Activity> activityRef;
    public final IBundleJsInfo bundleJsInfo;
    public final RNConstants.DownLoadBundleScene scene;
    public boolean forceUpgradePending = false;
    public boolean loadingShown = false;
    public final String pageId;

    public ForceUpgradeController(IRnApp app,
                                  IBundleJsInfo bundleJsInfo,
                                  RNConstants.DownLoadBundleScene scene,
                                  Activity activity) {
        this.app = app;
        this.activityRef = new WeakReference<>(activity);
        this.bundleJsInfo = bundleJsInfo;
        this.scene = scene;
        // Built by string concatenation, so this is app's toString result and is the key for every
        // page lookup below.
        this.pageId = app + "";
        RNPageHelper.getInstance().setPagePutListener(this);
    }

    public final void showPageLoading() {
        IReactPage reactPage = RNPageHelper.getInstance().getReactPage(pageId);
        if (reactPage != null) {
            reactPage.showLoading("");
            // Set only when a page was found; otherwise onPagePutListener shows loading when the
            // page is put later.
            loadingShown = true;
        }
    }

    public final void dismissPageLoading() {
        IReactPage reactPage = RNPageHelper.getInstance().getReactPage(pageId);
        if (reactPage != null) {
            reactPage.dismissLoading();
        }
    }

    public final void refreshIfNeeded(IBundleCache bundleCache) {
        Logs.rn.d("fan.onSuccess.forceTag = %s", bundleCache);
        String pathInUse = null;
        ILCReactEngine reactEngine = UnpackEngineManager.getManager().getRNEngine(app);
        // If the app is not running, pathInUse stays null, which never equals a non-null new path,
        // so a refresh follows.
        if (reactEngine.isAppRunning(app)) {
            pathInUse = reactEngine.getRunningApp(app).getBundlePath();
        }
        if (bundleJsInfo == null || !bundleJsInfo.forceUpdate()) {
            return;
        }
        // 不是下载后启动的场景，并且 pathInUse 不是 最新下载的地址
        if (scene != RNConstants.DownLoadBundleScene.downLoadAndStart
                && !TextUtils.equals(bundleCache.getBundlePath(), pathInUse)) {
            IReactPage reactPage = RNPageHelper.getInstance().getReactPage(pageId);
            if (reactPage != null) {
                reactPage.refreshUpdateRN(bundleCache);
                // Loading is hidden only when a page was found and refreshed.
                dismissPageLoading();
            }
        }
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    public void onStartDownloadBundle() {
        if (activityRef.get() == null) {
            return;
        }
        Activity activity = activityRef.get();
        IBundleCache bundleCache = RNCacheHelper.getBundleSpKey(app.getUniId(), activity);
        // Local cache path where the bundle for this hash is expected; if the cached bundle points
        // elsewhere, a different bundle is in use.
        String bundleFile = FileCheckAndDownLoad.getBundleJsCachePath(bundleJsInfo.getHash());
        if (scene != RNConstants.DownLoadBundleScene.downLoadAndStart) {
            // 支持根据接口判断是否强制最新
            if (bundleJsInfo.forceUpdate() && null != bundleCache) {
                if (!TextUtils.equals(bundleCache.getBundlePath(), bundleFile)) {
                    forceUpgradePending = true;
                    showPageLoading();
                    return;
                }
            }
        }
    }

    /**
     * 页面放入时,如果有强制更新待处理且尚未显示 loading,则在该 {@link IReactPage} 上显示 loading
     */
    @Override
    public void onPagePutListener(IReactPage page) {
        if (forceUpgradePending && !loadingShown) {
            page.showLoading("");
        }
    }

    public void onBundleDownloadSuccess(IBundleCache bundleCache) {
        // Cleared before the refresh so pages put from now on no longer get loading.
        forceUpgradePending = false;
        refreshIfNeeded(bundleCache);
    }

    public void onBundleDownloadFail() {
        // Failure hides the loading view and clears forceUpgradePending.
        forceUpgradePending = false;
        dismissPageLoading();
    }
}
