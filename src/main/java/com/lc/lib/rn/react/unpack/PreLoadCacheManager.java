/*
 * Keeps a list of preload entries for unpacked bundles, persisted as a single bean in shared
 * preferences and restored when the singleton is created. addPreloadIot inserts an entry or
 * refreshes one that matches the app's unique id, remove deletes by module key plus gray flag, and
 * clean empties the list. Each of these changes the in-memory list at once and writes a snapshot
 * on DefaultPoolExecutor. getPreLoads sorts the list and returns at most three enabled entries
 * without a gray flag.
 */
package com.lc.lib.rn.react.unpack;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.TypeReference;
import com.lc.btl.lf.sp.SharedPreferencesScheduler;
import com.lc.lib.dispatch.util.DefaultPoolExecutor;
import com.lc.lib.dispatch.util.JsonHelper;
import com.lc.lib.rn.Logs;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.react.RNConfigManager;
import com.lc.lib.rn.react.bean.RNBundleCache;
import com.lc.lib.rn.react.bean.UPCacheComparator;
import com.lc.lib.rn.react.bean.UnpackPreloadCache;
import com.lc.stl.helper.ContextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreLoadCacheManager {
    /**
     * Preferences file named PreLoadUnpackCache; the whole list is stored as one bean under the
     * key sp_unpack_caches.
     */
    public final SharedPreferencesScheduler preferences;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public volatile static PreLoadCacheManager instance;
    public final List<UnpackPreloadCache> preloadCaches;


    public PreLoadCacheManager() {
        // Single add, remove and clear calls go through the synchronized wrapper. Entries saved
        // earlier are restored here, and a null read leaves the list empty.
        this.preloadCaches = Collections.synchronizedList(new ArrayList<UnpackPreloadCache>());
        preferences = SharedPreferencesScheduler.newInstance(ContextHelper.getAppContext(),"PreLoadUnpackCache");
        List<UnpackPreloadCache> loadCaches = (List<UnpackPreloadCache>) preferences.getBean("sp_unpack_caches", new TypeReference<List<UnpackPreloadCache>>() {
        }.getType());
        if (loadCaches != null) {
            preloadCaches.addAll(loadCaches);
        }

    }

    private void saveCaches() {
        // Serializes a copy of the list taken at call time rather than the live list.
        preferences.putBean("sp_unpack_caches", new ArrayList<>(preloadCaches));
    }

    private void persistCaches() {
        preferences.putBean("sp_unpack_caches", new ArrayList<>(preloadCaches));
    }

    public static PreLoadCacheManager getInstance() {
        if (instance == null) {
            synchronized (PreLoadCacheManager.class) {
                if (instance == null) {
                    instance = new PreLoadCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加预下载
     */
    public void addPreloadIot(@NonNull IRnApp runnerApp, @NonNull IBundleCache bundleCache) {
        try {
            // Module keys that RNConfigManager reports as asset modules are never recorded, and
            // the call is also skipped if that check throws.
            if (RNConfigManager.getInstance().isAssetModuleKey(runnerApp.getAppId())){
                return;
            }
        }catch (Exception ignored){
            return;
        }

        Logs.rn.d("addPreloadIot-->moduleKey->%s grayFlag=%s bundleCache->%s",runnerApp.getAppId(),runnerApp.getGrayFlag(),bundleCache);
        UnpackPreloadCache cache = null;
        // Looks for an existing entry whose id equals the app's unique id, skipping null entries.
        for (UnpackPreloadCache unpackPreloadCache : preloadCaches) {
            if (unpackPreloadCache != null) {
                if (TextUtils.equals(unpackPreloadCache.getId(), runnerApp.getUniId())) {
                    cache = unpackPreloadCache;
                    break;
                }
            }
        }
        if (cache == null) {
            // A new entry copies the path, key, gray flag, hash and version, and its count is left
            // at the bean's default.
            cache = new UnpackPreloadCache();
            cache.setBundlePath(bundleCache.getBundlePath());
            cache.setModuleKey(runnerApp.getAppId());
            cache.setGrayFlag(runnerApp.getGrayFlag());
            cache.setHash(bundleCache.getBundleHash());
            cache.setBundleVersion(bundleCache.getVersion());
            preloadCaches.add(cache);
        } else {
            // An existing entry has its count raised by one, for example from 2 to 3, and its
            // other fields refreshed from the new bundle.
            cache.setCount(cache.getCount() + 1);
            cache.setBundlePath(bundleCache.getBundlePath());
            cache.setModuleKey(runnerApp.getAppId());
            cache.setGrayFlag(runnerApp.getGrayFlag());
            cache.setBundleVersion(bundleCache.getVersion());
            cache.setHash(bundleCache.getBundleHash());
        }
        // The write happens on DefaultPoolExecutor, so the caller does not wait for preferences
        // I/O.
        savePreloadsAsync();
    }

    public void clean() {
        // The in-memory list is cleared at once, and the now-empty list is written in the
        // background.
        preloadCaches.clear();
        DefaultPoolExecutor.getInstance().execute(() -> {
            saveCaches();
        });
    }

    public final void savePreloadsAsync() {
        DefaultPoolExecutor.getInstance().execute(() -> {
            persistCaches();
        });
    }

    public Map<String, IBundleCache> getPreLoads() {
        Map<String, IBundleCache> preloads = new HashMap<>();
        // Sorts the shared list in place with UPCacheComparator, so the order that is persisted
        // later changes too.
        Collections.sort(preloadCaches, new UPCacheComparator());
        for (UnpackPreloadCache preloadCache : preloadCaches) {
            // Only enabled entries with an empty gray flag are returned, keyed by entry id, and
            // the loop stops once three are collected; with five qualifying entries after sorting,
            // only the first three are returned.
            if (preloadCache.isEnable()) {
                //无灰度才预加载
                if (TextUtils.isEmpty(preloadCache.getGrayFlag())) {
                    RNBundleCache bundleCache = new RNBundleCache(preloadCache.getModuleKey(), preloadCache.getBundlePath(), preloadCache.getGrayFlag(), preloadCache.getBundleVersion(), preloadCache.getHash(), true);
                    preloads.put(preloadCache.getId(), bundleCache);
                }
            }
            if (preloads.size() >= 3) {
                break;
            }
        }
        Logs.rn.d("getPreLoads()--->%s", JsonHelper.toJSONString(preloads));
        return preloads;
    }

    public void remove(String moduleKey,String grayFlag) {
        if (moduleKey == null) {
            return;
        }
        UnpackPreloadCache onDeleteCache = null;
        for (UnpackPreloadCache unpackPreloadCache : preloadCaches) {
            if (unpackPreloadCache != null) {
                // The id is compared with moduleKey followed directly by grayFlag; a null grayFlag
                // turns into the text null in this concatenation.
                String iot = moduleKey + grayFlag;
                if (TextUtils.equals(unpackPreloadCache.getId(), iot)) {
                    // The loop does not break, so if several entries match, the last one is the
                    // one removed.
                    onDeleteCache = unpackPreloadCache;
                }
            }
        }
        preloadCaches.remove(onDeleteCache);
        // The list is saved again even when no entry matched.
        savePreloadsAsync();
    }
}
