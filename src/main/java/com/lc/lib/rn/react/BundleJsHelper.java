/*
 * Fetches bundle download metadata for RN apps on a background thread and reports back through a
 * Callback on the main looper. A single app uses the loader configured in RNConfigManager, and a
 * batch uses the IMultiBundleJsLoader passed in. Both paths reject entries whose bundle URL is
 * empty or not a normal URL and report code "-1080". Every call starts its own Thread.
 */
package com.lc.lib.rn.react;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.UrlUtil;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.react.bean.RnApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * RN 页面加载的 bundle 包辅助类
 */
public class BundleJsHelper {

    /**
     * 获取指定 RN 模块 应用信息
     *
     * @param iRnApp RN 应用
     * @return bundle 信息
     * @throws Exception 加载失败
     */
    public static IBundleJsInfo loadBundleJsInfo(IRnApp iRnApp) throws Exception {
        // 加载应用数据
        return RNConfigManager.getInstance().getLoader().load(iRnApp);
    }

    /**
     * 获取 bundle 信息
     *
     * @param iRnApp   RN 应用
     * @param callback 回调
     */
    public static void getBundleJsInfo(final IRnApp iRnApp, final Callback<IBundleJsInfo> callback) {
        // The Handler is bound to the main looper, so every callback method runs on the UI thread
        // no matter which thread called in.
        Handler handler = new Handler(Looper.getMainLooper());

        new Thread(() -> {
            try {
                IBundleJsInfo bundleJsInfo = loadBundleJsInfo(iRnApp);

                // The forced-upgrade check runs before URL validation, so a flagged app reports
                // "-1081" even when its URL is valid. The listener runs before onFail in the same
                // posted task.
                if (bundleJsInfo.appForceUpdate() && RNConfigManager.getInstance().appForceUpdateEnable()) {
                    // app 强制更新，交给监听处理
                    handler.post(() -> {
                        RNConfigManager.getInstance().getAppForceUpdateListener().onAppForceUpdate(iRnApp, bundleJsInfo);
                        callback.onFail("-1081", "App 强制升级");
                    });
                    return;
                }

                if (!UrlUtil.isNormalUrl(bundleJsInfo.getBundleUrl()) || TextUtils.isEmpty(bundleJsInfo.getBundleUrl())) {
                    // 该 RN 模块 异常，没有提供下载地址
                    handler.post(() -> callback.onFail("-1080", "RN包下载地址异常"));
                    return;
                }

                // 成功
                handler.post(() -> callback.onSuccess(bundleJsInfo));
            } catch (Exception e) {
                // The failure code is the exception's hash code as text, so it identifies that one
                // instance and has no fixed meaning.
                handler.post(() -> callback.onFail(e.hashCode() + "", e.getMessage()));
            }
        }).start();
    }

    /**
     * 获取多个 bundle 信息
     *
     * @param iRnApps  RN 应用集合
     * @param callback 回调
     */
    public static void getBundleJsInfoList(final Collection<String> iRnApps, final IMultiBundleJsLoader loader, final Callback<Map<IRnApp, IBundleJsInfo>> callback) {
        Handler handler = new Handler(Looper.getMainLooper());

        // The "-1080" failures are posted before onSuccess, so the main thread sees zero or more
        // failures first. It then gets one onSuccess with only the valid apps left in the map.
        new Thread(() -> {
            try {
                List<IRnApp> rnAppList = new ArrayList<>();
                for (String rnApp : iRnApps) {
                    rnAppList.add(new RnApp(rnApp));
                }

                // 加载数据
                Map<IRnApp, IBundleJsInfo> bundleJsInfoList = loader.load(rnAppList);

                // 移除包地址有异常的 RN 应用
                removeInvalidBundles(bundleJsInfoList, handler, callback);

                // 成功
                handler.post(() -> callback.onSuccess(bundleJsInfoList));
            } catch (Exception e) {
                handler.post(() -> callback.onFail(e.hashCode() + "", e.getMessage()));
            }
        }).start();
    }

    /**
     * 移除包下载地址异常的数据
     *
     * @param infoMap  应用与 bundle 信息
     * @param mHandler 主线程 handler
     * @param callback 回调
     */
    public static void removeInvalidBundles(Map<IRnApp, IBundleJsInfo> infoMap, Handler mHandler, Callback<?> callback) {
        if (infoMap == null) {
            return;
        }
        // Keys are collected first and removed after the loop, because removing entries while
        // iterating entrySet throws ConcurrentModificationException in standard maps.
        List<IRnApp> removeKeys = new ArrayList<>();
        for (Map.Entry<IRnApp, IBundleJsInfo> item : infoMap.entrySet()) {
            boolean invalid = !UrlUtil.isNormalUrl(item.getValue().getBundleUrl())
                    || TextUtils.isEmpty(item.getValue().getBundleUrl());
            if (invalid) {
                // 该 RN 模块 异常，没有提供下载地址
                removeKeys.add(item.getKey());
                // One onFail is posted for each invalid app, and its message is the key's string
                // form plus "-数据异常". A single request can therefore fire the callback several
                // times.
                mHandler.post(() -> callback.onFail("-1080", item.getKey() + "-数据异常"));
            }
        }

        // 移除异常数据
        for (IRnApp key : removeKeys) {
            infoMap.remove(key);
        }
    }
}
