/*
 * Resolves the local bundle file path for a module key. It checks sources in order: the unpack
 * engine's running app in memory, then a downloaded bundle recorded in shared preferences, then a
 * bundle shipped in assets.
 */
package com.talberel.rnmodule.react;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.lib.rn.download.RNCacheHelper;
import com.lc.lib.rn.react.bean.RnApp;
import com.lc.lib.rn.react.unpack.ILCReactEngine;
import com.lc.lib.rn.react.unpack.UnpackEngineManager;
import com.lc.lib.rn.react.unpack.UnpackReactApp;

public class BundlePackageHelper {

    public static String getBundlePathFromModuleKey(String moduleKey, Activity activity) {
        IRnApp rnApp = new RnApp(moduleKey);
        IBundleCache bundleCache = null;
        ILCReactEngine reactEngine = UnpackEngineManager.getManager().getRNEngine(rnApp);
        // The running app's cache is used only when the unpack app is initialised and this app is
        // running in its engine.
        if (UnpackReactApp.isInit() && reactEngine.isAppRunning(rnApp)) {//优先内存找
            bundleCache = reactEngine.getRunningApp(rnApp).getBundleCache();
        } else {//内存没有在sp找
            // Downloaded bundles take precedence over the asset copy.
            if (FileCheckAndDownLoad.hasDownLoadBundleFile(rnApp)) {
                bundleCache = RNCacheHelper.getBundleSpKey(rnApp.getUniId(), activity);
            } else if (FileCheckAndDownLoad.hasAssetBundle(rnApp)) {
                bundleCache = FileCheckAndDownLoad.getAssetBundle(rnApp);
            }
        }
        if (bundleCache != null) {
            if (!TextUtils.isEmpty(bundleCache.getBundlePath())) {
                return bundleCache.getBundlePath();
            }
        }
        // An empty string means no source was found or the cache had no path.
        return "";
    }
}
