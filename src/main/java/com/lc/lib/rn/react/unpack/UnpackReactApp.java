/*
 * Boots a React Native host whose business bundles are loaded into one shared JS runtime, either
 * from downloaded cache files or from packaged assets. init builds the main engine and registers
 * it. loadBundles then applies bundleInfo.json data, hooks the context-ready event and starts
 * context creation in the background. When the context is ready, cover loading syncs merged
 * bundles and runs capped, priority-ordered preloads, and pending init listeners are notified.
 * Every script handed to the catalyst instance is recorded in runningApps by app id, which later
 * checks use to avoid loading an app twice.
 */
package com.lc.lib.rn.react.unpack;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JSBundleLoaderDelegate;
import com.facebook.react.bridge.ReactContext;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.JsonHelper;
import com.lc.lib.dispatch.util.Logger;
import com.lc.lib.rn.Logs;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.lib.rn.download.RNCacheHelper;
import com.lc.lib.rn.react.BundleJsHelper;
import com.lc.lib.rn.react.IBundleJsInfo;
import com.lc.lib.rn.react.IRunnerRnApp;
import com.lc.lib.rn.react.RNConfigManager;
import com.lc.lib.rn.react.RNHelper;
import com.lc.lib.rn.react.bean.AssetBundle;
import com.lc.lib.rn.react.bean.AssetBundleInfo;
import com.lc.lib.rn.react.bean.RNBundleCache;
import com.lc.lib.rn.react.bean.RnApp;
import com.lc.lib.rn.react.bean.RnRunningApp;
import com.lc.lib.rn.react.helper.RnExceptionHelper;
import com.lc.lib.rn.react.listener.IRnInitListener;
import com.lc.lib.rn.react.util.AppUtil;
import com.lc.stl.helper.ContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.RnAppDefaults;

/**
 * 免编译模式：rn业务bundle由服务器下载更新，或从本地缓存加载
 */
public class UnpackReactApp implements ILCReactEngine {

    /**
     * Created by init or forkReactApp; its ReactInstanceManager drives context creation, and
     * loadScript gets its catalyst instance from it.
     */
    public ReactNativeHost reactNativeHost;
    public Application application;

    /**
     * Created lazily by registerInitListener and cleared after each notify, so a registered
     * listener fires at most once.
     */
    public List<IRnInitListener> initListeners;
    /**
     * Only init sets this, so an engine made by forkReactApp returns null from getBaseBundlePath.
     */
    public String baseBundlePath;

    /**
     * Set once the context is ready; loadCoverBundles reads it to decide whether to preload now or
     * defer through a listener.
     */
    public volatile boolean reactContextInitialized = false;

    /**
     * The main engine, set only by init; forkReactApp reads it but never replaces it.
     */
    public static volatile ILCReactEngine instance;

    /**
     * Counts preload loadScript calls, whether or not they succeed, and is compared with the
     * configured maximum in canPreload; nothing shown here resets it.
     */
    public AtomicInteger preloadCount = new AtomicInteger(0);

    /**
     * Stores the packages in the config so that later forks reuse them. No bundles load here; the
     * caller must still call loadBundles.
     */
    public static UnpackReactApp init(Application application, List<ReactPackage> packages, String baseBundlePath) {
        RNConfigManager.getInstance().setPackages(packages);
        UnpackReactNativeHost nativeHost = new UnpackReactNativeHost(application, packages, baseBundlePath);
        UnpackReactApp app = new UnpackReactApp();
        app.reactNativeHost = nativeHost;
        app.baseBundlePath = baseBundlePath;
        instance = app;
        app.application = application;
        UnpackEngineManager.getManager().setMainEngine(instance);
        return app;
    }

    /**
     * Requires init first, since getReactApplication throws otherwise. The fork gets its own host,
     * runningApps and preload count, and loads with coverLoad false, so its context comes up
     * without merged sync or preloads.
     */
    public static UnpackReactApp forkReactApp() {
        ILCReactEngine react = getReactApplication();
        UnpackReactNativeHost nativeHost = new UnpackReactNativeHost(ContextHelper.getApp(), RNConfigManager.getInstance().getPackages(), react.getBaseBundlePath());
        UnpackReactApp app = new UnpackReactApp();
        app.reactNativeHost = nativeHost;
        app.application = ContextHelper.getApp();
        app.loadBundles(false);
        return app;
    }

    public static boolean isInit() {
        return instance != null;
    }

    public static ILCReactEngine getReactApplication() {
        Objects.requireNonNull(instance, "ReactApp must be init!");
        return instance;
    }

    @Override
    public boolean hasReactContextInit() {
        return reactContextInitialized;
    }

    @Override
    public String getBaseBundlePath() {
        return baseBundlePath;
    }

    public void loadBundles() {
        loadBundles(true);
    }

    /**
     * loadBundleInfos runs first so stale caches are cleared before anything picks a cached path.
     * The listener is attached before background creation so the ready event cannot be missed. A
     * creation failure is posted to RnExceptionHelper instead of being thrown.
     */
    public void loadBundles(boolean coverLoad) {
        this.coverEnabled = coverLoad;
        ReactInstanceManager reactInstanceManager = getReactNativeHost().getReactInstanceManager();
        //解析bundleInfo信息
        loadBundleInfos();
        reactInstanceManager.addReactInstanceEventListener(reactContext -> onReactContextReady(coverLoad, reactContext));

        try {
            // 异步初始化RNReact实例
            reactInstanceManager.createReactContextInBackground();
        } catch(Exception e) {
            RnExceptionHelper.getInstance().postException(18, e);
        }
    }

    /**
     * The flag is set before loadCoverBundles, so that call preloads at once instead of deferring
     * itself. Listeners are notified even when coverLoad is false.
     */
    private void onReactContextReady(boolean coverLoad, ReactContext reactContext) {
        Logs.rn.d("Unpack-onReactContextInitialized--->");
        reactContextInitialized = true;
        if (coverLoad) {
            //多bundle同步合包
            syncMergedBundles();
            loadCoverBundles();
        }
        notifyInitListeners();
    }

    /**
     * 设置加载RN的开关
     */
    public boolean coverEnabled = true;

    /**
     * 异步重复同步bundle开关
     */
    public final AtomicBoolean syncStarted = new AtomicBoolean(false);

    /**
     * Runs only when a multi-bundle loader is configured. Bundles with mergeServer set are loaded
     * straight away through loadCachedBundle. The rest are collected and synced with the server,
     * and each synced result may then be preloaded.
     */
    public final void syncMergedBundles() {
        // compareAndSet lets only the first caller through, and the flag is never reset, so
        // repeated calls from onReactContextReady, loadPreloadBundles or syncCoverBundles sync
        // just once.
        if (!syncStarted.compareAndSet(false, true)) {
            return;
        }
        if (RNConfigManager.getInstance().getMultiBundleJsLoader() != null) {
            List<String> toSyncKeys = new ArrayList<>();
            Map<String, AssetBundle> unpackBizBundles = RNConfigManager.getInstance().getAssetUnpackBizBundles();
            for (Map.Entry<String, AssetBundle> entry: unpackBizBundles.entrySet()) {
                if (!entry.getValue().mergeServer) {
                    toSyncKeys.add(entry.getKey());
                    continue;
                }
                loadCachedBundle(entry.getKey(), entry.getValue());
            }
            //同步bundle
            RNHelper.syncBundles(toSyncKeys, new Callback<IBundleCache>() {
                @Override
                public void onSuccess(IBundleCache bizModuleKeys) {
                    AssetBundle bundle = RNConfigManager.getInstance().getAssetUnpackBizBundles().get(bizModuleKeys.getAppId());
                    // Preload is wanted if the configured asset bundle says so, otherwise if the
                    // synced cache record says so.
                    boolean preloadCache = bundle != null && bundle.preload();
                    if (!preloadCache) {
                        preloadCache = bizModuleKeys.preload();
                    }

                    // Besides the cap, an app id already in runningApps is skipped. Example: with
                    // a maximum of 2 and a count of 1, this bundle loads and the count becomes 2,
                    // so the next synced bundle is skipped.
                    if (canPreload() && preloadCache && runningApps.get(bizModuleKeys.getAppId()) == null) {
                        RnRunningApp runningApp = new RnRunningApp.Builder(bizModuleKeys.getAppId(), "", bizModuleKeys.getBundlePath())
                                .bundleVersion(bizModuleKeys.getVersion())
                                .bundleHash(bizModuleKeys.getBundleHash())
                                .unpack(true)
                                .builder();
                        incrementPreloadCount();

                        Logs.rn.d("coverLoadBundle() -->" + bizModuleKeys);
                        loadScript(application, runningApp, false);
                    }
                }

                @Override
                public void onFail(String code, String message) {
                }
            });
        }
    }

    /**
     * One-shot through coverStarted. It makes sure the merged sync has started and turns
     * coverEnabled on, then loads the collected caches in priority order until the cap stops it.
     */
    public final void loadPreloadBundles() {
        if (!coverStarted.compareAndSet(false, true)) {
            return;
        }
        syncMergedBundles();
        coverEnabled = true;

        List<IBundleCache> preloadCaches = collectPreloadCaches();
        for (IBundleCache bizModuleKeys : preloadCaches) {
            // canPreload is checked for each entry, so once the cap is reached the remaining
            // entries are skipped. Entries with an empty path use no slot.
            if (bizModuleKeys != null && !TextUtils.isEmpty(bizModuleKeys.getBundlePath()) && canPreload()) {
                RnRunningApp runningApp = new RnRunningApp.Builder(bizModuleKeys.getAppId(), "", bizModuleKeys.getBundlePath())
                        .bundleVersion(bizModuleKeys.getVersion())
                        .bundleHash(bizModuleKeys.getBundleHash())
                        .unpack(true)
                        .builder();
                loadScript(application, runningApp, false);//预加载

                Logs.rn.d("loadScript-->moduleKey=" + bizModuleKeys.getAppId() + ", from = " + bizModuleKeys);
                incrementPreloadCount();
            }
        }
    }

    /**
     * When coverEnabled is false this blocks every preload, whatever the count.
     */
    public final boolean canPreload() {
        // The check runs before the count is raised, so with a maximum of 2, loads happen at
        // counts 0 and 1, which is two preloads in all.
        return coverEnabled
                && preloadCount.get() < RNConfigManager.getInstance().getMaxPreloadCount();
    }

    public final void incrementPreloadCount() {
        preloadCount.incrementAndGet();
    }

    /**
     * For each non-merged bundle marked for preload, a downloaded file wins and is used only if
     * unpack is enabled for that module; otherwise the packaged asset is used if it has a path.
     * Registered preloads are appended, then the list is sorted by ascending preloadPriority.
     * Example: priorities 3, 1, 2 load in the order 1, 2, 3, and a cap of 2 leaves out the 3. The
     * sort is stable, so equal priorities keep their insertion order.
     */
    public final List<IBundleCache> collectPreloadCaches() {
        List<IBundleCache> caches = new ArrayList<>();
        Map<String, AssetBundle> unpackBizBundles = RNConfigManager.getInstance().getAssetUnpackBizBundles();
        for (String moduleKey : unpackBizBundles.keySet()) {
            AssetBundle bizModule = unpackBizBundles.get(moduleKey);
            if (bizModule != null && !bizModule.mergeServer && bizModule.isPreload()) {
                RnApp rnApp = new RnApp(moduleKey, "", bizModule.getVersion());
                boolean exists = FileCheckAndDownLoad.hasDownLoadBundleFile(rnApp);
                if (exists) {
                    boolean unpackEnable = isUnpackEnabled(moduleKey);
                    // A downloaded bundle with unpack disabled is dropped and does not fall back
                    // to its asset copy.
                    if (unpackEnable) {
                        caches.add(RNCacheHelper.getBundleSpKey(moduleKey, ContextHelper.getAppContext()));
                    }
                } else {
                    // load assets
                    if (!TextUtils.isEmpty(bizModule.getBundlePath())) {
                        caches.add(bizModule);
                    }
                }
            }
        }
        caches.addAll(PreLoadCacheManager.getInstance().getPreLoads().values());
        Collections.sort(caches, (o1, o2) -> Integer.compare(o1.preloadPriority(), o2.preloadPriority()));
        return caches;
    }

    /**
     * 异步重复同步开关
     */
    public final AtomicBoolean coverStarted = new AtomicBoolean(false);

    /**
     * Starts only the merged sync, with no preloads; it shares syncStarted, so it does nothing
     * after the first sync.
     */
    public void syncCoverBundles() {
        //多bundle合包
        syncMergedBundles();
    }

    @Override
    public void loadCoverBundles() {
        // With developer support, scripts come from the dev server, so cached and asset preloads
        // are skipped.
        if (getReactNativeHost().getUseDeveloperSupport()) {
            return;
        }
        if (reactContextInitialized) {
            loadPreloadBundles();
        } else {
            registerInitListener(this::loadPreloadBundles);
        }
    }

    /**
     * Keyed by app id, so a second load for the same id replaces the earlier entry.
     */
    public final Map<String, IRunnerRnApp> runningApps = new HashMap<>();

    @Override
    public IRunnerRnApp getRunningApp(IRnApp rnApp) {
        return runningApps.get(rnApp.getAppId());
    }

    /**
     * Example: with no entry, isAppRunning is false while canLoadApp is true. With an entry, both
     * follow runningApp.available.
     */
    @Override
    public boolean isAppRunning(IRnApp rnApp) {
        IRunnerRnApp runningApp = getRunningApp(rnApp);
        return runningApp != null && runningApp.available(rnApp);
    }

    @Override
    public boolean canLoadApp(@NonNull IRnApp app) {
        IRunnerRnApp runnerRnApp = getRunningApp(app);
        return runnerRnApp == null || runnerRnApp.available(app);
    }

    @Override
    public void addRunnerApp(IRunnerRnApp runnerApp) {
        runningApps.put(runnerApp.getAppId(), runnerApp);
    }

    @Override
    public void loadScript(Context context, IRunnerRnApp runnerRnApp, boolean sync) {
        String bundlePath = runnerRnApp.getBundlePath();
        JSBundleLoaderDelegate catalystInstance = UnpackEngineManager.getCatalystInstance(getReactNativeHost());
        try {
            if (bundlePath.startsWith("assets://")) {
                Logs.rn.d("CatalystInstance Load from assets id:%s  runnerRnApp:%s", runnerRnApp.getUniId(), runnerRnApp);
                catalystInstance.loadScriptFromAssets(context.getAssets(), bundlePath, sync);
            } else {
                Logs.rn.d("CatalystInstance Load from file id:%s  runnerRnApp:%s", runnerRnApp.getUniId(), runnerRnApp);
                catalystInstance.loadScriptFromFile(bundlePath, bundlePath, sync);
            }
            addRunnerApp(runnerRnApp);
        } catch(Exception e) {
            RnExceptionHelper.getInstance().postException(17, e);
        }
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    /**
     * Reads bundleInfo.json from each bundle's directory, attaches it to the bundle, and may drop
     * a cached download whose version differs from the embedded one.
     */
    public final void loadBundleInfos() {
        Collection<AssetBundle> bizBundles = RNConfigManager.getInstance().getAssetUnpackBizBundles().values();
        for(AssetBundle bundle : bizBundles) {//解析bundleInfo.json信息设置到bundle信息中
            try {
                if (TextUtils.isEmpty(bundle.getBundlePath())) {
                    continue;
                }

                String json = AppUtil.getBundleJson(bundle.getBundlePath().replaceAll("main\\.jsbundle", "bundleInfo.json"));
                if (!TextUtils.isEmpty(json)) {
                    AssetBundleInfo bundleInfo = JsonHelper.fromJson(json, AssetBundleInfo.class);
                    if(bundleInfo != null) {
                        bundle.setBundleInfo(bundleInfo);
                        IBundleCache bundleSpKey = RNCacheHelper.getBundleSpKey(bundle.getAppId(), ContextHelper.getAppContext());

                        // Cache is removed only when versions differ, RnAppDefaults.isNewerVersion
                        // is true for the embedded version against the cached one, and the bundle
                        // asks for cache clearing.
                        if (bundleSpKey != null && !TextUtils.equals(bundle.getVersion(), bundleSpKey.getVersion())) {
                            //预埋版本与已缓存版本不同，按版本比较结果及清除设置移除缓存
                            if (RnAppDefaults.isNewerVersion(bundle.getVersion(), bundleSpKey.getVersion())
                                    && bundle.isClearCache()) {
                                Logs.rn.i("RN包清理-->moduleKey:%s \n" +
                                                "\t\t\t预埋版本:%s  hash=%s   \n" +
                                                "\t\t\tclean version:%s  hash=%s"
                                        , bundle.getAppId(), bundle.getVersion(), bundle.getBundleHash()
                                        , bundleSpKey.getVersion(), bundleSpKey.getBundleHash());
                                RNCacheHelper.removeBundleCache(bundle.getAppId(), bundle.getGrayFlag());
                            }
                        }
                    }
                }
            }catch (Exception e) {
                // A failure for one bundle is logged, and the loop moves on to the next.
                Logs.rn.e("load bundleInfo.json fail moduleKey:" + bundle.getAppId());
            }
        }
    }

    /**
     * Clearing after the loop means each listener runs once. A listener registered after this
     * point is not called by registerInitListener itself.
     */
    public final void notifyInitListeners() {
        if (initListeners == null) {
            return;
        }
        for (IRnInitListener listener : initListeners) {
            if (listener != null) {
                listener.onUnpackReactInit();
            }
        }
        initListeners.clear();
    }

    @Override
    public void registerInitListener(IRnInitListener listener) {
        // Double-checked creation under the class lock, so concurrent first registrations share
        // one list.
        if (initListeners == null) {
            synchronized (UnpackReactApp.class) {
                if (initListeners == null) {
                    initListeners = new ArrayList<>();
                }
            }
        }
        initListeners.add(listener);
    }

    @Override
    public void unRegisterInitListener(IRnInitListener listener) {
        if (listener != null && initListeners != null) {
            initListeners.remove(listener);
        }
    }

    @Override
    public boolean containsBundle(IBundleCache preloadBundle) {
        // Matches on bundle path alone; app id and version are not compared.
        if (preloadBundle == null) {
            return false;
        }
        for (IRunnerRnApp runningApp : runningApps.values()) {
            if (runningApp == null) {
                continue;
            }
            if (TextUtils.equals(preloadBundle.getBundlePath(), runningApp.getBundlePath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载bundle
     */
    public final void loadCachedBundle(String moduleKey, IBundleCache loadBundle) {
        // Asks for the module's current JS info. On success the outcome is one of four. If the
        // embedded hash equals the served hash, the configured path is loaded. If a downloaded
        // file exists and unpack is enabled, the cache file is loaded if its path is current, and
        // a download starts if it is not. If unpack is disabled, nothing loads. With no download,
        // the configured path is loaded. On failure nothing loads. These loads neither check nor
        // raise the preload count.
        BundleJsHelper.getBundleJsInfo(new RnApp(moduleKey), new Callback<IBundleJsInfo>() {
            @Override
            public void onSuccess(IBundleJsInfo jsInfo) {
                Logger logger = Logger.instance("lib-rn");
                String bundlePath = loadBundle.getBundlePath();
                if (interceptSync(moduleKey, jsInfo)) {
                    RnRunningApp runningApp = new RnRunningApp.Builder(moduleKey, "", bundlePath)
                            .bundleVersion(loadBundle.getVersion())
                            .bundleHash(loadBundle.getBundleHash())
                            .unpack(true)
                            .builder();
                    loadScript(application, runningApp, false);//全量合包
                    logger.d("loadScript-->moduleKey=" + moduleKey + ",bundlePath=" + bundlePath);
                    return;
                }
                RnApp rnApp = new RnApp(moduleKey);
                boolean exists = FileCheckAndDownLoad.hasDownLoadBundleFile(rnApp);
                if (exists) {
                    logger.d("startCheckUnpack-->moduleKey=" + moduleKey);
                    boolean unpackEnable = isUnpackEnabled(moduleKey);
                    if (unpackEnable) {
                        logger.d("isUnpack==true-->moduleKey=" + moduleKey);
                        IBundleCache bundleSpKey = RNCacheHelper.getBundleSpKey(moduleKey, ContextHelper.getAppContext());
                        // An empty record lets the path comparison below go ahead without a null
                        // check.
                        if (bundleSpKey == null) {
                            bundleSpKey = new RNBundleCache();
                        }
                        String cacheFileName = FileCheckAndDownLoad.getBundleJsCachePath(jsInfo.getHash());
                        logger.d("equal localPath with cacheFileName -->moduleKey=" + moduleKey
                                + ",localPath=" + bundleSpKey.getBundlePath() + "   \ncacheFileName=" + cacheFileName);
                        // The cached path must equal the path derived from the served hash. A
                        // mismatch starts a synchronous download, and the module is not loaded in
                        // this pass.
                        if (!TextUtils.equals(bundleSpKey.getBundlePath(), cacheFileName)) {
                            logger.d("loadScript-->moduleKey=" + moduleKey + ",syncBundleDownload");
                            FileCheckAndDownLoad.syncBundleDownload(new RnApp(moduleKey), jsInfo, null);// 同步下载本地文件
                            return;
                        } else {
                            RnRunningApp runningApp = new RnRunningApp.Builder(moduleKey, "", cacheFileName)
                                    .bundleVersion(bundleSpKey.getVersion())
                                    .grayFlag(bundleSpKey.getGrayFlag())
                                    .bundleHash(bundleSpKey.getBundleHash())
                                    .unpack(true)
                                    .builder();
                            loadScript(application, runningApp, false);//单文件加载
                            logger.d("loadScript-->moduleKey=" + moduleKey + ",bundlePath=" + cacheFileName);
                        }
                        return;
                    }
                    logger.d("isUnpack==false-->moduleKey=" + moduleKey);
                    return;
                }
                RnRunningApp runningApp = new RnRunningApp.Builder(moduleKey, "", bundlePath)
                        .bundleVersion(loadBundle.getVersion())
                        .grayFlag(loadBundle.getGrayFlag())
                        .bundleHash(loadBundle.getBundleHash())
                        .unpack(true)
                        .builder();
                loadScript(application, runningApp, false);//loading now
            }

            @Override
            public void onFail(String code, String message) {
            }
        });
    }

    @Deprecated
    public boolean interceptSync(String moduleKey, IBundleJsInfo bundleJsInfo) {
        if (bundleJsInfo == null) {
            return false;
        }
        AssetBundle bundleInfo = RNConfigManager.getInstance().getAssetBundleInfo(moduleKey);
        if (bundleInfo != null) {
            return TextUtils.equals(bundleInfo.getBundleHash(), bundleJsInfo.getHash());
        }
        return false;
    }

    public final boolean isUnpackEnabled(String moduleKey) {
        // Reads a stored flag keyed by BUNDLE_TAG, "unpack" and the module key; it defaults to
        // true when the flag was never set.
        return RNCacheHelper.getBoolean(FileCheckAndDownLoad.BUNDLE_TAG + "unpack" + moduleKey, true, application);
    }
}
