/*
 * Holds a React Native host plus a registry of per-module business bundles, and loads each bundle
 * as an extra script into the same JS instance once the context starts. init builds the host and
 * publishes the static singleton. registerBizBundlePath and registerIMultiJsLoader fill the
 * registry. loadBundles then creates the context in the background. When the context is ready, it
 * picks each bundle's source (packaged asset or downloaded file), loads it, and notifies the init
 * listeners. The init flag and the listener list are static, so all callers share them.
 */
package com.lc.lib.rn.react.unpack;

import android.app.Application;
import android.text.TextUtils;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.Logger;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.lib.rn.download.RNCacheHelper;
import com.lc.lib.rn.react.BundleJsHelper;
import com.lc.lib.rn.react.IBundleJsInfo;
import com.lc.lib.rn.react.IMultiBundleJsLoader;
import com.lc.lib.rn.react.RNHelper;
import com.lc.lib.rn.react.bean.AssetBundle;
import com.lc.lib.rn.react.bean.RnApp;
import com.lc.lib.rn.react.helper.RnExceptionHelper;
import com.lc.lib.rn.react.listener.IRnInitListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class UnpackReactAppDebug implements ReactApplication {
    public ReactNativeHost nativeHost;
    /**
     * Set by init; until then getReactApplication throws a NullPointerException with its message.
     */
    public static volatile ReactApplication instance;
    public IMultiBundleJsLoader bundleJsLoader;
    /**
     * Created lazily on the first registration and cleared after each notification, so a listener
     * hears only one init.
     */
    public static List<IRnInitListener> initListeners;
    /**
     * Keyed by the module name given to registerBizBundlePath; registering the same name again
     * replaces the earlier entry.
     */
    public final Map<String, AssetBundle> assetBundles = new HashMap<>();
    /**
     * Set true inside the context-initialized callback registered by loadBundles and never reset
     * in this class.
     */
    public static volatile boolean reactContextInited;
    public Application application;

    //ReactContext初始化完成后
    public static boolean hasReactContextInited() {
        return reactContextInited;
    }

    public static ReactApplication getReactApplication() {
        return Objects.requireNonNull(instance, "ReactApp must be init!");
    }

    /**
     * Replaces any earlier singleton. A null jsBundleFile makes the host fall back to its bundle
     * asset name. Bundles still have to be registered and loadBundles called on the returned app.
     */
    public static UnpackReactAppDebug init(Application context, List<ReactPackage> reactPackages, String jsBundleFile) {
        UnpackReactNativeHost n = new UnpackReactNativeHost(context, reactPackages, jsBundleFile);
        UnpackReactAppDebug app = new UnpackReactAppDebug();
        app.nativeHost = n;
        instance = app;
        app.application = context;
        return app;
    }

    public static boolean isInit() {
        return instance != null;
    }

    /**
     * Double-checked lazy creation of the list. A listener added after notifyInitListeners has run
     * waits for a later notification.
     */
    public static void registerInitListener(IRnInitListener listener) {
        if (initListeners == null) {
            synchronized (UnpackReactAppDebug.class) {
                if (initListeners == null) {
                    initListeners = new ArrayList<>();
                }
            }
        }
        initListeners.add(listener);
    }

    public static void unRegisterInitListener(IRnInitListener listener) {
        if (listener != null && initListeners != null) {
            initListeners.remove(listener);
        }
    }

    /**
     * @param jsName 例如：index1或者index2
     */
    public AssetBundle getAssetBundleInfo(String jsName) {
        return assetBundles.get(jsName);
    }

    /**
     * 返回指定名字JS对应的路径
     *
     * @param jsName 例如：index1或者index2
     * @return 返回asset目录下的指定JS文件
     */
    public String getAssetsPathByModuleKey(String jsName) {
        IBundleCache data = assetBundles.get(jsName);
        return data == null ? null : data.getBundlePath();
    }

    public IMultiBundleJsLoader getMultiBundleJsLoader() {
        return bundleJsLoader;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return nativeHost;
    }

    /**
     * True only when the module is registered and its packaged hash equals the hash in info,
     * meaning the packaged asset is current. TextUtils.equals also treats two null hashes as
     * equal.
     */
    public boolean interceptSync(String moduleKey, IBundleJsInfo info) {
        if (info == null) return false;
        AssetBundle assetBundle = getAssetBundleInfo(moduleKey);
        if (assetBundle != null) {
            return TextUtils.equals(assetBundle.getBundleHash(), info.getHash());
        }
        return false;
    }

    /**
     * Covers only bundles not flagged mergeServer. A downloaded file wins over the asset when
     * unpacking is enabled; a module with a download but unpacking disabled is left out
     * altogether. E.g. "index1", downloaded and enabled, maps to its download path, while
     * "index2", with no download, maps to its asset path.
     */
    public final Map<String/*moduleKey*/, String/*PathByModuleKey*/> getDownloadBundlePaths() {
        Map<String, String> assetsPaths = new HashMap<>();

        for (String assetsJs : assetBundles.keySet()) {
            AssetBundle bundleData = assetBundles.get(assetsJs);
            if (bundleData.mergeServer) {
                continue;
            }
            String path;
            if (FileCheckAndDownLoad.hasDownLoadBundleFile(new RnApp(assetsJs))) {
                if (!isBundleUnpackEnabled(assetsJs)) {
                    continue;
                }
                path = FileCheckAndDownLoad.getDownloadBundlePath(new RnApp(assetsJs));
            } else {
                path = assetBundles.get(assetsJs).getBundlePath();
            }

            assetsPaths.put(assetsJs, path);
        }
        return assetsPaths;
    }

    public final boolean isBundleUnpackEnabled(String moduleKey) {
        // Stored per module under the bundle tag plus "unpack" plus the key, and defaults to true
        // when nothing is stored.
        return RNCacheHelper.getBoolean(FileCheckAndDownLoad.BUNDLE_TAG + "unpack" + moduleKey, true, application);
    }

    public final void notifyInitListeners() {
        if (initListeners == null) return;
        for (IRnInitListener listener : initListeners) {
            if (listener != null) {
                listener.onUnpackReactInit();
            }
        }
        // Clearing after the loop makes each registered listener fire once.
        initListeners.clear();
    }

    public void loadBundles() {
        ReactInstanceManager manager = nativeHost.getReactInstanceManager();
        // The listener is added before createReactContextInBackground so the initialized callback
        // cannot be missed.
        manager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext context) {
                Logger.instance("lib-rn").d("Unpack-onReactContextInitialized--->");
                setReactContextInited(true);
                // With developer support on, no extra bundles are loaded here, but listeners are
                // still notified.
                if (!nativeHost.getUseDeveloperSupport()) {
                    // mergeServer bundles are checked one by one against remote info via
                    // loadBundleScript, which completes asynchronously; the remaining keys go to
                    // RNHelper.syncBundles as one batch.
                    if (bundleJsLoader != null) {
                        List<String> keys = new ArrayList<>();
                        for (Map.Entry<String, AssetBundle> entry : assetBundles.entrySet()) {
                            if (!entry.getValue().mergeServer) {
                                keys.add(entry.getKey());
                                continue;
                            }

                            loadBundleScript(entry.getKey(), entry.getValue());
                        }
                        RNHelper.syncBundles(keys);
                    }
                    // Runs whether or not a loader is registered, loading each path chosen by
                    // getDownloadBundlePaths.
                    for (Map.Entry<String, String> entry : getDownloadBundlePaths().entrySet()) {

                        CatalystInstance catalystInstance = DebugUnpackScriptLoadHelper.getCatalystInstance(getReactNativeHost());
                        DebugUnpackScriptLoadHelper.loadScript(application, catalystInstance, entry.getKey(), entry.getValue(), false);
                        Logger.instance("lib-rn").d("loadScript-->bundlePath=" + entry.getValue());

                    }
                }

                // Listeners can run before the asynchronous loadBundleScript callbacks have loaded
                // their scripts.
                notifyInitListeners();
            }
        });
        try {
            manager.createReactContextInBackground();
        } catch (Exception e) {
            // A startup failure is reported through the exception helper instead of reaching the
            // caller.
            RnExceptionHelper.getInstance().postException(18, e);
        }

    }

    /**
     * If the remote hash matches the packaged hash, the asset is loaded. If no download exists or
     * unpacking is disabled, nothing is loaded. If a download exists at a path other than the
     * cache path for the remote hash, a download is started without loading anything. Otherwise
     * the downloaded file is loaded.
     */
    public final void loadBundleScript(final String moduleKey, final AssetBundle bundle) {
        BundleJsHelper.getBundleJsInfo(new RnApp(moduleKey), new Callback<IBundleJsInfo>() {
            @Override
            public void onSuccess(IBundleJsInfo iBundleJsInfo) {

                String bundlePath = bundle.getBundlePath();
                //离线包
                if (interceptSync(moduleKey, iBundleJsInfo)) {
                    CatalystInstance catalystInstance = DebugUnpackScriptLoadHelper.getCatalystInstance(getReactNativeHost());
                    DebugUnpackScriptLoadHelper.loadScript(application, catalystInstance, moduleKey, bundlePath, false);
                    Logger.instance("lib-rn").d("loadScript-->bundlePath=" + bundlePath);
                    return;
                }
                //在线离线同时存在
                if (!FileCheckAndDownLoad.hasDownLoadBundleFile(new RnApp(moduleKey)) || !isBundleUnpackEnabled(moduleKey)) {
                    return;
                }
                // A mismatch means the stored download is not the version described by
                // iBundleJsInfo.
                if (!TextUtils.equals(FileCheckAndDownLoad.getDownloadBundlePath(new RnApp(moduleKey)), FileCheckAndDownLoad.getBundleJsCachePath(iBundleJsInfo.getHash()))) {
                    FileCheckAndDownLoad.syncBundleDownload(new RnApp(moduleKey), iBundleJsInfo, null);
                } else {
                    String downloadPath = FileCheckAndDownLoad.getDownloadBundlePath(new RnApp(moduleKey));
                    CatalystInstance catalystInstance = DebugUnpackScriptLoadHelper.getCatalystInstance(getReactNativeHost());
                    DebugUnpackScriptLoadHelper.loadScript(application, catalystInstance, moduleKey, downloadPath, false);
                    Logger.instance("lib-rn").d("loadScript-->bundlePath=" + downloadPath);
                }
            }

            // On failure the module is simply left unloaded.
            @Override
            public void onFail(String code, String msg) {
            }
        });
    }


    /**
     * The three overloads differ only in the optional hash and version set on the AssetBundle;
     * interceptSync compares against that hash.
     */
    public UnpackReactAppDebug registerBizBundlePath(String jsName, String assetPath) {
        assetBundles.put(jsName, new AssetBundle.Builder(jsName, assetPath).builder());
        return this;
    }

    public UnpackReactAppDebug registerBizBundlePath(String jsName, String assetPath, String bundleHash) {
        assetBundles.put(jsName, new AssetBundle.Builder(jsName, assetPath).hash(bundleHash).builder());
        return this;
    }

    public UnpackReactAppDebug registerBizBundlePath(String jsName, String assetPath, String bundleHash, String version) {
        assetBundles.put(jsName, new AssetBundle.Builder(jsName, assetPath).hash(bundleHash).version(version).builder());
        return this;
    }

    /**
     * Without a loader, the context callback skips both the mergeServer loads and the syncBundles
     * call.
     */
    public UnpackReactAppDebug registerIMultiJsLoader(IMultiBundleJsLoader bundleJsLoader) {
        this.bundleJsLoader = bundleJsLoader;
        return this;
    }

    private static void setReactContextInited(boolean init) {
        reactContextInited = init;
    }


}
