/*
 * Process-wide configuration for the React Native layer, reached through a lazily created
 * singleton. It holds the JS loaders, the ReactPackage list handed to pages, force-update and
 * language settings, and two bundle registries keyed by module key: bundles registered for
 * unpacking, and plain asset bundles added with addAssetBundlePath. getAssetBundle looks in the
 * plain registry first and only falls back to the unpack registry once UnpackReactApp reports it
 * is initialised. Debug decisions combine the local debug flag, the debug plugin's provider and an
 * optional allow-list of app ids.
 */
package com.lc.lib.rn.react;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.lc.debug.guide.DebugPluginHelper;
import com.lc.debug.guide.provider.IDebugConfigProvider;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.react.bean.AssetBundle;
import com.lc.lib.rn.react.listener.IAppForceUpdateListener;
import com.lc.lib.rn.react.unpack.UnpackReactApp;
import com.lc.lib.rn.react.util.RNLifecycleCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 单例 管理配置类
 */
public class RNConfigManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile RNConfigManager instance;
    public IBundleJsLoader jsLoader;
    public IMultiBundleJsLoader multiBundleJsLoader;
    public final List<ReactPackage> packages = new ArrayList<>();
    public IAppForceUpdateListener appForceUpdateListener;
    /**
     * Defaults to true; only setForceUpdateEnable changes it, independent of whether a
     * force-update listener is set.
     */
    public boolean forceUpdateFlag = true;
    /**
     * 应用调试
     */
    public List<String> debugAppIds = new ArrayList<>();
    /**
     * asset最多预加载的数量
     */
    public int maxPreloadCount = 10;
    public boolean debug = false;
    /**
     * 语言
     */
    public String language = "";

    public String getTag() {
        return "TAG_RN";
    }

    public static RNConfigManager getInstance() {
        // The outer check skips locking once created; the inner one, inside the lock, stops two
        // racing threads from both constructing.
        if (instance == null) {
            synchronized (RNConfigManager.class) {
                if (instance == null) {
                    instance = new RNConfigManager();
                }
            }
        }
        return instance;
    }

    public final boolean isDebugApp(String appId) {
        List<String> debugList = RNConfigManager.getInstance().getDebugAppIds();
        // An empty allow-list means every app id counts as debuggable; otherwise only listed ids
        // do, e.g. list ["a"] gives true for "a" and false for "b".
        if (debugList == null || debugList.isEmpty()) {
            return true;
        }
        return RNConfigManager.getInstance().getDebugAppIds().contains(appId);
    }

    public IBundleJsLoader getLoader() {
        return jsLoader;
    }

    @NonNull
    public Map<String, AssetBundle> getAssetUnpackBizBundles() {
        return assetUnpackBizBundles;
    }

    public List<ReactPackage> getPackages() {
        return packages;
    }

    public int getMaxPreloadCount() {
        return maxPreloadCount;
    }

    public List<String> getDebugAppIds() {
        return debugAppIds;
    }

    public boolean debuggable() {
        IDebugConfigProvider provider = DebugPluginHelper.getInstance().getConfigProvider();
        // True when the local flag is set or the debug plugin's provider reports RN debugging; a
        // missing provider counts as off.
        return debug || (provider != null && provider.isRnDebug());
    }

    public boolean debuggable(String appId) {
        IDebugConfigProvider provider = DebugPluginHelper.getInstance().getConfigProvider();
        // Same global check as debuggable(), additionally narrowed by the allow-list in
        // isDebugApp.
        return (debug || (provider != null && provider.isRnDebug())) && isDebugApp(appId);
    }

    public boolean isAssetModuleKey(String moduleKey) {
        return assetUnpackBizBundles.containsKey(moduleKey);
    }

    /**
     * Registry of bundles to unpack; a second registration for the same key replaces the first.
     */
    public final Map<String, AssetBundle> assetUnpackBizBundles = new HashMap<>();

    /**
     * 设置application context
     *
     * @param application application应用上下文
     */
    public void setApplication(Application application) {
        if (application != null) {
            // A null application is ignored; otherwise the shared lifecycle callbacks start
            // receiving activity events.
            application.registerActivityLifecycleCallbacks(RNLifecycleCallbacks.getInstance());
        }
    }

    /**
     * 备用源包最大的预加载数
     *
     * @param maxPreloadCount 最大数量 默认为10
     */
    public void setMaxPreloadCount(int maxPreloadCount) {
        this.maxPreloadCount = maxPreloadCount;
    }


    /**
     * Keeps AssetBundle's builder defaults for hash and preload; the overloads below each set just
     * one of those options.
     */
    public RNConfigManager registerBizBundlePath(@NonNull String moduleKey, @NonNull String bundlePath) {
        assetUnpackBizBundles.put(moduleKey, new AssetBundle.Builder(moduleKey, bundlePath).builder());
        return this;
    }

    public RNConfigManager registerBizBundlePath(@NonNull String moduleKey, @NonNull String bundlePath, String bundleHash) {
        assetUnpackBizBundles.put(moduleKey, new AssetBundle.Builder(moduleKey, bundlePath).hash(bundleHash).builder());
        return this;
    }

    public RNConfigManager registerBizBundlePath(@NonNull String moduleKey, @NonNull String bundlePath, boolean preload) {
        assetUnpackBizBundles.put(moduleKey, new AssetBundle.Builder(moduleKey, bundlePath).preload(preload).builder());
        return this;
    }

    public IBundleCache getUnpackAssetsBundle(String key) {
        return assetUnpackBizBundles.get(key);
    }

    public RNConfigManager registerBizModule(@NonNull String moduleKey, boolean preload, int preloadPriority) {
        if (!TextUtils.isEmpty(moduleKey)) {
            // Registered with an empty bundle path, carrying only the preload flag and priority;
            // empty keys are skipped rather than stored.
            AssetBundle.Builder builder = new AssetBundle.Builder(moduleKey, "");
            builder.preload(preload);
            builder.preloadPriority(preloadPriority);
            assetUnpackBizBundles.put(moduleKey, builder.builder());
        }
        return this;
    }

    /**
     * Plain asset bundles from addAssetBundlePath, consulted before the unpack registry.
     */
    public final Map<String, IBundleCache> assetBundles = new HashMap<>();

    public IBundleCache getAssetBundle(IRnApp app) {
        // A cache is returned only when one exists for the app id and it reports itself available
        // for this app; otherwise null.
        if (app == null || app.getAppId() == null) {
            return null;
        }
        IBundleCache cache = getAssetBundle(app.getAppId());
        if (cache != null && cache.available(app)) {
            return cache;
        }
        return null;
    }

    public IBundleCache getAssetBundle(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        IBundleCache assetBundle = assetBundles.get(appId);
        // The unpack registry is consulted only after UnpackReactApp is initialised, so before
        // that, registered unpack bundles are not found here.
        if (assetBundle == null && UnpackReactApp.isInit()) {
            //离线包中查找
            assetBundle = getUnpackAssetsBundle(appId);
        }
        return assetBundle;
    }

    public RNConfigManager addAssetBundlePath(@NonNull String moduleKey, @NonNull String bundlePath) {
        if (!TextUtils.isEmpty(moduleKey)) {
            AssetBundle assetBundle = new AssetBundle.Builder(moduleKey, bundlePath).builder();
            // Marked as not unpacked, which sets these entries apart from those in
            // assetUnpackBizBundles.
            assetBundle.setUnpack(false);
            assetBundles.put(moduleKey, assetBundle);
        }
        return this;
    }

    public AssetBundle getAssetBundleInfo(String moduleKey) {
        return assetUnpackBizBundles.get(moduleKey);
    }

    public void setDebugAppIds(List<String> debugAppIds) {
        // A null list is ignored, so debugAppIds keeps its previous list.
        if (debugAppIds != null) {
            this.debugAppIds = debugAppIds;
        }
    }

    public void setPackages(List<ReactPackage> packageList) {
        if (packageList == null) {
            return;
        }
        // Cleared and refilled in place so the list object returned by getPackages stays the same
        // for anyone already holding it.
        packages.clear();
        packages.addAll(packageList);
    }

    public void registerMultiJsLoader(IMultiBundleJsLoader multiBundleJsLoader) {
        this.multiBundleJsLoader = multiBundleJsLoader;
    }

    public IMultiBundleJsLoader getMultiBundleJsLoader() {
        return multiBundleJsLoader;
    }

    public void setJsLoader(IBundleJsLoader loader) {
        // Fails fast with NullPointerException on null, so getLoader returns null only if no
        // loader was ever set.
        this.jsLoader = Objects.requireNonNull(loader, "IBundleJsLoader 不可为空");
    }

    public void remove(String bizName) {
        // Affects only the plain asset registry; entries in assetUnpackBizBundles stay.
        assetBundles.remove(bizName);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setAppForceUpdateListener(IAppForceUpdateListener listener) {
        appForceUpdateListener = listener;
    }

    public IAppForceUpdateListener getAppForceUpdateListener() {
        return appForceUpdateListener;
    }

    public boolean appForceUpdateEnable() {
        // Enabled simply by having a listener, separately from forceUpdateFlag.
        return appForceUpdateListener != null;
    }

    public void setForceUpdateEnable(boolean enable) {
        forceUpdateFlag = enable;
    }

    public boolean forceUpdateEnable() {
        return forceUpdateFlag;
    }

    public void setLanguage(String language) {
        // Non-Chinese tags keep only the part before the first underscore: "en_US" becomes "en",
        // while "zh_CN" and "fr" stay as given.
        if (!TextUtils.isEmpty(language) && !language.startsWith("zh") && language.contains("_")) {
            language = language.substring(0, language.indexOf("_"));
        }
        this.language = language;
    }

    public String getLanguage() {
        // A null passed to setLanguage is stored as is and reported here as the empty string.
        if (language == null) {
            return "";
        }
        return language;
    }
}
