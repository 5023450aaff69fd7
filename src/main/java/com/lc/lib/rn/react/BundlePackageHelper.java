/*
 * Maps an RN module key to a local bundle path or cache entry by checking sources in priority
 * order. A running app is checked first (second and third methods only), then a downloaded bundle,
 * then one shipped in assets. The first overload starts a bundle sync through RNHelper when no
 * local bundle exists, and it hands the callback to that sync.
 */
package com.lc.lib.rn.react;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.lib.rn.download.RNCacheHelper;
import com.lc.lib.rn.react.bean.RnApp;
import com.lc.lib.rn.react.unpack.ILCReactEngine;
import com.lc.lib.rn.react.unpack.UnpackEngineManager;
import com.lc.lib.rn.react.unpack.UnpackReactApp;

/**
 * <p>
 * RN 本地路径获取辅助类
 * </p>
 */
public class BundlePackageHelper {


    /**
     * 获取 RN bundle 路径，本地没有时同步下载
     *
     * @param moduleKey      RN 应用的 key
     * @return 本地 bundle 路径，没有时为空串
     */
    public static String getBundlePathFromModuleKey(String moduleKey, Activity activity, Callback<String> callback) {
        IRnApp rnApp = new RnApp(moduleKey);

        final IBundleCache bundleCache;
        // 1. 优先获取已下载版本的 RN 应用（因为要保证 RN 更新后可以生效）
        if (FileCheckAndDownLoad.hasDownLoadBundleFile(rnApp)) {
            // 本地缓存存在，使用缓存
            bundleCache = RNCacheHelper.getBundleSpKey(rnApp.getUniId(), activity);
        } else if (FileCheckAndDownLoad.hasAssetBundle(rnApp)) {
            // 使用内置包
            bundleCache = FileCheckAndDownLoad.getAssetBundle(rnApp);
        } else {
            // When nothing is cached, the method returns "" right after starting the sync, so any
            // sync result reaches the caller only through callback.
            bundleCache = null;
            // 未下载且未内置 RN 包，同步 RN 包
            RNHelper.syncBundle(activity, new RnApp(moduleKey), callback);
        }

        // 满足缓存地址要求
        if (bundleCache != null && !TextUtils.isEmpty(bundleCache.getBundlePath())) {
            // A cache whose path is empty counts as no cache, so callers only need to check for
            // "".
            return bundleCache.getBundlePath();
        }

        return "";
    }

    /**
     * 获取本地 bundle 路径
     *
     * @return 本地 bundle 路径，没有时为空串
     */
    public static String getBundlePathFromModuleKey(String moduleKey, Activity activity) {
        IRnApp rnApp = new RnApp(moduleKey);

        IBundleCache bundleCache;
        // The engine is fetched unconditionally, but isAppRunning is called only when
        // UnpackReactApp is initialised. A running app takes priority only in that case.
        ILCReactEngine engine = UnpackEngineManager.getManager().getRNEngine(rnApp);
        // 1. 优先使用正在运行的 RN 应用
        if (UnpackReactApp.isInit() && engine.isAppRunning(rnApp)) {
            bundleCache = engine.getRunningApp(rnApp).getBundleCache();
        } else if (FileCheckAndDownLoad.hasDownLoadBundleFile(rnApp)) {
            // 本地缓存存在，使用缓存
            bundleCache = RNCacheHelper.getBundleSpKey(rnApp.getUniId(), activity);
        } else if (FileCheckAndDownLoad.hasAssetBundle(rnApp)) {
            bundleCache = FileCheckAndDownLoad.getAssetBundle(rnApp);
        } else {
            bundleCache = null;
        }

        // 满足缓存地址要求
        if (bundleCache != null && !TextUtils.isEmpty(bundleCache.getBundlePath())) {
            return bundleCache.getBundlePath();
        }

        return "";
    }

    /**
     * 获取 RN bundle 缓存信息
     *
     * @param rnApp  RN 应用
     * @return 应用缓存，没有时为 null
     */
    public static IBundleCache getBundleCacheFromModuleKey(IRnApp rnApp, Activity activity) {
        ILCReactEngine engine = UnpackEngineManager.getManager().getRNEngine(rnApp);
        // 1. 优先使用正在运行的 RN 应用
        if (UnpackReactApp.isInit() && engine.isAppRunning(rnApp)) {
           // Returning the running instance's cache keeps the page on the version already loaded,
           // even when a downloaded bundle also exists.
           return engine.getRunningApp(rnApp).getBundleCache();
        } else if (FileCheckAndDownLoad.hasDownLoadBundleFile(rnApp)) {
            // 本地缓存存在，使用缓存
            return RNCacheHelper.getBundleSpKey(rnApp.getUniId(), activity);
        } else if (FileCheckAndDownLoad.hasAssetBundle(rnApp)) {
            return FileCheckAndDownLoad.getAssetBundle(rnApp);
        }
        // Null means there is no running, downloaded or asset bundle. Unlike the first
        // getBundlePathFromModuleKey, this method starts no download.
        return null;
    }
}
