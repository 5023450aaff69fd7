/*
 * Entry points for opening and refreshing RN bundles. startApp with a listener picks a bundle
 * source in this order: an engine already running the app, then a downloaded bundle file, then an
 * asset bundle. If none exists, it falls back to a download-and-start sync. The bundle-cache
 * overload sends the chosen bundle through ARouter, passing the app's fields and bundle metadata
 * as extras. After launching from a running engine or a stored bundle, startApp also starts a
 * background syncBundle with the downLoad scene. RnRecordManager tracks each load from add until
 * endRecord.
 */
package com.lc.lib.rn.react;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.btl.lf.helper.SPHelper;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.rn.Logs;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.callback.RNNavigationCallback;
import com.lc.lib.rn.callback.RnCallback;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.dispatch.IRnAppWithWay;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.lib.rn.download.RNCacheHelper;
import com.lc.lib.rn.download.RNConstants;
import com.lc.lib.rn.react.bean.RnLoadRecord;
import com.lc.lib.rn.react.helper.RnRecordManager;
import com.lc.lib.rn.react.listener.IRnLoaderListener;
import com.lc.lib.rn.react.listener.OnSyncBundleLoaderListener;
import com.lc.lib.rn.react.unpack.ILCReactEngine;
import com.lc.lib.rn.react.unpack.UnpackEngineManager;
import com.lc.lib.rn.react.unpack.UnpackReactApp;
import com.lc.stl.util.FileUtils;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import unnamed.CallbackDefaults;
import unnamed.RnAppDefaults;

public class RNHelper {
    // Picks the router path of the activity that hosts the bundle
    public static String resolvePath(Activity activity, IRnApp iRnApp, IBundleCache iBundleCache) {
        // The stored unpack flag defaults to true when the key is absent, so the first branch
        // below is taken unless false was saved for this uniId.
        boolean subStrKey = RNCacheHelper.getBoolean(FileCheckAndDownLoad.BUNDLE_TAG + "unpack" + iRnApp.getUniId(), true, activity);
        // The debug bundle path always opens ReactBaseActivity, whatever the flags are.
        if ("debug_path".equals(iBundleCache.getBundlePath())) {
            return "/RN/ReactBaseActivity";
        }
        String path;
        // A non-empty way from IRnAppWithWay always wins. Otherwise the unpack flag or unpack
        // bundle, or else isUnpack, picks AsyncReactActivity over ReactBaseActivity. Example:
        // stored flag false, bundle not unpack, isUnpack false, way "" gives
        // "/RN/ReactBaseActivity".
        if (subStrKey || UnpackEngineManager.isBundleUnpack(iBundleCache)) {
            if (iRnApp instanceof IRnAppWithWay) {
                String key1 = ((IRnAppWithWay) iRnApp).getWay();
                if (TextUtils.isEmpty(key1)) {
                    path = "/RN/AsyncReactActivity";
                } else {
                    path = key1;
                }
            } else {
                path = "/RN/AsyncReactActivity";
            }
        } else if (!(iRnApp instanceof IRnAppWithWay)) {
            if (iRnApp.isUnpack()) {
                path = "/RN/AsyncReactActivity";
            } else {
                path = "/RN/ReactBaseActivity";
            }
        } else {
            if (iRnApp.isUnpack()) {
                String key1 = ((IRnAppWithWay) iRnApp).getWay();
                if (TextUtils.isEmpty(key1)) {
                    path = "/RN/AsyncReactActivity";
                } else {
                    path = key1;
                }
            } else {
                String key1 = ((IRnAppWithWay) iRnApp).getWay();
                if (TextUtils.isEmpty(key1)) {
                    path = "/RN/ReactBaseActivity";
                } else {
                    path = key1;
                }
            }
        }
        Logs.rn.d("RNPath---->%s", path);
        return path;
    }

    /**
     * The cast on null selects the OnSyncBundleLoaderListener overload.
     */
    public static void startApp(Activity activity, IRnApp iRnApp) {
        startApp(activity, iRnApp, (OnSyncBundleLoaderListener) null);
    }

    public static void startApp(Activity activity, IRnApp iRnApp, IBundleCache bundleCache) {
        // The record is added first, so endRecord in the four-argument overload finds it and
        // attaches load type and timing.
        RnRecordManager.add(iRnApp);
        startApp(activity, iRnApp, bundleCache, null);
    }

    public static void startApp(Activity activity, IRnApp iRnApp, IBundleCache bundleCache, IRnLoaderListener listener) {
        Logs.rn.e("startApp %s", "ReactNativeJS------------------->startRN");
        // onPrevLoader runs before the route is built. bundleCache must not be null, because its
        // path is read at once.
        if (null != listener) listener.onPrevLoader();
        Postcard postcard = ARouter.getInstance().build(resolvePath(activity, iRnApp, bundleCache)).withString("bundlePath", bundleCache.getBundlePath());
        // Pass the app's declared fields on as string extras
        try {
            // Only fields declared on the concrete class are copied, not inherited ones. Each
            // value is turned into a string with + "", so a null field becomes "null". An
            // exception stops the loop for the remaining fields, but the launch goes on.
            for (Field field : iRnApp.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                postcard.withString(field.getName(), field.get(iRnApp) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request id is the app object's toString value.
        postcard.withString("extra_request_id", iRnApp + "");
        postcard.withString("bundleHash", bundleCache.getBundleHash());
        postcard.withString("bundleVersion", bundleCache.getVersion());
        // When a record exists, its load type and start cost are passed on, then the record is
        // removed so a later launch cannot reuse it.
        RnLoadRecord record = RnRecordManager.endRecord(iRnApp);
        if (null != record) {
            postcard.withString("passName", record.loadType);
            postcard.withLong("downLoadTimeMillis", record.startCost);
            RnRecordManager.remove(iRnApp);
        }
        String assets = bundleCache.getBundlePath();
        // Language files are looked up only for downloaded bundles. The key is the bundle hash
        // joined with the language. The path is added only when a value is stored and the file
        // exists.
        if (!assets.startsWith("assets://") && !"debug_path".equals(assets)) {
            String s = bundleCache.getBundleHash() + iRnApp.language();
            String url = SPHelper.getString(s);
            if (!TextUtils.isEmpty(url) && FileUtils.isExist(url)) {
                postcard.withString("languagePath", url);
                Logs.rn.i("startRN  languageUrl=%s", url);
            }
        }
        NavigationCallback callback = new RNNavigationCallback(listener);
        // Routes whose path contains "AsyncReact" wait until the engine's React context is
        // initialised; this includes custom way paths with that text. Other routes navigate at
        // once.
        if (!postcard.getPath().contains("AsyncReact") || UnpackEngineManager.getManager().getRNEngine(iRnApp).hasReactContextInit()) {
            postcard.navigation(activity, callback);
        } else {
            UnpackEngineManager.getManager().getRNEngine(iRnApp).registerInitListener(() -> postcard.navigation(activity, callback));
        }
    }

    public static void startApp(Activity activity, IRnApp iRnApp, IRnLoaderListener listener) {
        // The listener must also implement OnSyncBundleLoaderListener, or a non-null value throws
        // ClassCastException at this cast.
        startApp(activity, iRnApp, (OnSyncBundleLoaderListener) listener);
    }

    public static void startApp(Activity activity, IRnApp iRnApp, OnSyncBundleLoaderListener listener) {
        IRunnerRnApp app = null;
        // The engine is consulted only after UnpackReactApp is initialised; before that, running
        // apps are not detected.
        if (UnpackReactApp.isInit()) {
            ILCReactEngine engine = UnpackEngineManager.getManager().getRNEngine(iRnApp);
            if (engine.isAppRunning(iRnApp)) {
                app = engine.getRunningApp(iRnApp);
                RnRecordManager.add(iRnApp);
                // The listener is passed on only if it is an IRnLoaderListener. After launching, a
                // background sync is started with the downLoad scene.
                startApp(activity, iRnApp, app.getBundleCache(), listener instanceof IRnLoaderListener ? (IRnLoaderListener) listener : null);
                syncBundle(activity, iRnApp, listener);
                return;
            }
        }

        IBundleCache bundleCache = null;
        // A downloaded bundle file takes priority over an asset bundle.
        if (FileCheckAndDownLoad.hasDownLoadBundleFile(iRnApp)) {
            bundleCache = RNCacheHelper.getBundleSpKey(iRnApp.getUniId(), activity);
            RnRecordManager.add(iRnApp);
            startApp(activity, iRnApp, bundleCache, listener instanceof IRnLoaderListener ? (IRnLoaderListener) listener : null);
        } else if (FileCheckAndDownLoad.hasAssetBundle(iRnApp)) {
            bundleCache = FileCheckAndDownLoad.getAssetBundle(iRnApp);
            RnRecordManager.add(iRnApp);
            startApp(activity, iRnApp, bundleCache, listener instanceof IRnLoaderListener ? (IRnLoaderListener) listener : null);
        } else {
            if (listener instanceof IRnLoaderListener) {
                syncBundle(activity, iRnApp, RNConstants.DownLoadBundleScene.downLoadAndStart, (IRnLoaderListener) listener);
            } else {
                syncBundle(activity, iRnApp, RNConstants.DownLoadBundleScene.downLoadAndStart, listener);
            }
            // The record is added after the sync has started, and it is tagged with the
            // downLoadAndStart load type.
            RnRecordManager.add(iRnApp).setLoadType(RNConstants.DownLoadBundleScene.downLoadAndStart);
            return;
        }
        // Reached only after a launch from a downloaded or asset bundle, so a newer bundle can be
        // fetched in the background.
        syncBundle(activity, iRnApp, listener);
    }

    public static void syncBundle(Activity activity, IRnApp iRnApp) {
        syncBundle(activity, iRnApp, RNConstants.DownLoadBundleScene.downLoad, null);
    }

    /**
     * The callback gets the bundle URL before the download starts. It hears only about the info
     * lookup, never about the download that follows.
     */
    public static void syncBundle(Activity activity, IRnApp iRnApp, Callback<String> callback) {
        BundleJsHelper.getBundleJsInfo(iRnApp, new Callback<IBundleJsInfo>() {
            @Override
            public void onSuccess(IBundleJsInfo bundle) {
                if (null != callback) {
                    callback.onSuccess(bundle.getBundleUrl());
                }
                FileCheckAndDownLoad.start(activity, RNConstants.DownLoadBundleScene.downLoad, iRnApp, bundle);
            }

            @Override
            public void onFail(String code, String message) {
                if (null != callback) {
                    callback.onFail(code, message);
                }
            }

            @Override
            public void progress(int p) {
                CallbackDefaults.progress(this, p);
            }
        });
    }

    /**
     * This overload and the next differ only in the listener type, which decides whether
     * LoaderBundleJsCallback or BundleJsInfoCallback handles the lookup.
     */
    public static void syncBundle(Activity activity, IRnApp iRnApp, RNConstants.DownLoadBundleScene scene, IRnLoaderListener listener) {
        BundleJsHelper.getBundleJsInfo(iRnApp, new LoaderBundleJsCallback(iRnApp, scene, activity, listener));
    }

    public static void syncBundle(Activity activity, IRnApp iRnApp, RNConstants.DownLoadBundleScene scene, OnSyncBundleLoaderListener listener) {
        BundleJsHelper.getBundleJsInfo(iRnApp, new BundleJsInfoCallback(iRnApp, scene, activity, listener));
    }

    public static void syncBundle(Activity activity, IRnApp iRnApp, OnSyncBundleLoaderListener listener) {
        syncBundle(activity, iRnApp, RNConstants.DownLoadBundleScene.downLoad, listener);
    }

    public static void syncBundle(Activity activity, String appId) {
        // A minimal app with only the appId, an empty module name and isUnpack false; every other
        // member goes to RnAppDefaults.
        syncBundle(activity, new IRnApp() {
            @Override
            public String getAppId() {
                return appId;
            }

            @Override
            public String getModuleName() {
                return "";
            }

            @Override
            public String getBundleVersion() {
                return RnAppDefaults.getBundleVersion(this);
            }

            @Override
            public String getUniId() {
                return RnAppDefaults.getUniId(this);
            }

            @Override
            public String getGrayFlag() {
                return RnAppDefaults.getGrayFlag(this);
            }

            @Override
            public String language() {
                return RnAppDefaults.language(this);
            }

            @Override
            public boolean isUnpack() {
                return false;
            }

            @Override
            public boolean available(IRnApp other) {
                return RnAppDefaults.available(this, other);
            }

            @Override
            public int compareTo(IRnApp that) {
                return RnAppDefaults.compareTo(this, that);
            }
        }, RNConstants.DownLoadBundleScene.downLoad, null);
    }

    public static void syncBundles(Collection<String> appIds) {
        syncBundles(appIds, null);
    }

    public static void syncBundles(Collection<String> appIds, final Callback<IBundleCache> callback) {
        // Bundle info for all ids is fetched in one batch with the multi-bundle loader from
        // RNConfigManager. Each returned app then gets its own syncBundleDownload, all sharing the
        // same callback.
        BundleJsHelper.getBundleJsInfoList(appIds, RNConfigManager.getInstance().getMultiBundleJsLoader(), new RnCallback<Map<IRnApp, IBundleJsInfo>>() {
            @Override
            public void onSuccess(Map<IRnApp, IBundleJsInfo> bundles) {
                for (Map.Entry<IRnApp, IBundleJsInfo> entry : bundles.entrySet()) {
                    FileCheckAndDownLoad.syncBundleDownload(entry.getKey(), entry.getValue(), callback);
                }
            }

            @Override
            public void onFail(String code, String message) {
                // A failed batch lookup is only logged; the callback is never told.
                Logs.rn.e("onFail--->message=%s", message);
            }

            @Override
            public void progress(int p) {
                CallbackDefaults.progress(this, p);
            }

            @Override
            public void progress(IRnApp app, int p) {
                Logs.rn.d("syncBundles--->appId = %s download-progress = %s", app.getAppId(), p);
            }
        });
    }
}
