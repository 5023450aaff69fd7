package com.lc.lib.rn.react.unpack;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.lc.lib.rn.Logs;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.download.FileCheckAndDownLoad;

import java.lang.reflect.Field;

/**
 * Script helpers for pages that run a business bundle on a shared engine.
 */
public class UnpackScriptLoadHelper {

    /**
     * Points the context's source URL at the business bundle, so that the bundle's assets resolve
     * next to it rather than next to the base bundle.
     */
    public static void setJsBundleAssetPath(ReactContext reactContext, String bundlePath) {
        if (reactContext == null || !reactContext.hasCatalystInstance()) {
            return;
        }
        CatalystInstance instance = reactContext.getCatalystInstance();
        try {
            Field field = instance.getClass().getDeclaredField("mSourceURL");
            field.setAccessible(true);
            field.set(instance, bundlePath);
        } catch (Exception e) {
            Logs.rn.e(e, "setJsBundleAssetPath fail path=%s", bundlePath);
        }
    }

    /**
     * The bundle an app runs from: the path an engine has loaded for it, else its downloaded
     * bundle, else its embedded one; "" when there is none.
     */
    public static String getLoadBundlePath(IRnApp app) {
        if (UnpackReactApp.isInit()) {
            for (ILCReactEngine engine : UnpackEngineManager.getManager().getRNEngines()) {
                if (engine != null && engine.isAppRunning(app)) {
                    return engine.getRunningApp(app).getBundlePath();
                }
            }
        }
        if (FileCheckAndDownLoad.hasDownLoadBundleFile(app)) {
            return FileCheckAndDownLoad.getDownloadBundlePath(app);
        }
        IBundleCache asset = FileCheckAndDownLoad.getAssetBundle(app);
        return asset == null || asset.getBundlePath() == null ? "" : asset.getBundlePath();
    }
}
