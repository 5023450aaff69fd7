/*
 * Central access to debug-tool plugins looked up through ARouter. One lazily created instance,
 * guarded by double-checked locking on the volatile field, resolves the log, init, config and
 * image-decode providers once at construction. registerSensor creates shake listeners per activity
 * and caches them by activity hash code in weak references, and unRegisterSensor stops them.
 * Whether the app is debuggable is read once and cached for the process.
 */
package com.lc.debug.guide;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.debug.guide.constants.Paths;
import com.lc.debug.guide.provider.IDebugConfigProvider;
import com.lc.debug.guide.provider.IDebugInitProvider;
import com.lc.debug.guide.provider.IDebugLogProvider;
import com.lc.debug.guide.provider.IImageDecodeProvider;
import com.lc.debug.guide.provider.IShakeHelper;
import com.lc.debug.guide.provider.IShakeHelperProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: debug config manager
 */

public class DebugPluginHelper {

    /**
     * volatile so a thread that sees a non-null reference also sees a fully built object.
     */
    public volatile static DebugPluginHelper instance;

    public IDebugLogProvider logProvider;
    public IDebugInitProvider initProvider;
    public IDebugConfigProvider configProvider;
    public IImageDecodeProvider imageProvider;
    /**
     * Keyed by Activity.hashCode(); the weak value does not keep the helper alive.
     */
    public Map<Integer, WeakReference<IShakeHelper>> shakeHelpers = new HashMap<>();

    public DebugPluginHelper() {
        initProviders();
    }

    public static DebugPluginHelper getInstance() {
        if (instance == null) {
            synchronized (DebugPluginHelper.class) {
                if (instance == null) {
                    instance = new DebugPluginHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Cached result of isApkDebuggable, null until the first isDebug call; after that the first
     * context's answer is reused.
     */
    public static Boolean debuggable;

    public static boolean isApkDebuggable(Context context) {
        try {
            ApplicationInfo info= context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit of the application flags.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE ) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isDebug(Context context) {
        if (debuggable == null) {
            debuggable = isApkDebuggable(context);
        }
        return debuggable;
    }

    /**
     * Each provider is fetched by its route path in Paths and cast to the expected interface; the
     * constructor calls this.
     */
    public final void initProviders() {
        logProvider = (IDebugLogProvider) ARouter.getInstance().build(Paths.httpLog).navigation();
        initProvider = (IDebugInitProvider) ARouter.getInstance().build(Paths.debugInit).navigation();
        configProvider = (IDebugConfigProvider) ARouter.getInstance().build(Paths.debugConfig).navigation();
        imageProvider = (IImageDecodeProvider) ARouter.getInstance().build(Paths.debugImageDecode).navigation();
    }

    public final boolean checkDebuggable(Context context) {
        return isDebug(context);
    }

    public IDebugConfigProvider getConfigProvider() {
        return configProvider;
    }

    public IImageDecodeProvider getImageProvider() {
        return imageProvider;
    }

    public IDebugInitProvider getInitProvider() {
        return initProvider;
    }

    public IDebugLogProvider getLogProvider() {
        return logProvider;
    }

    /** 调试包下为当前Activity启动摇一摇监听 */
    public void registerSensor(Activity activity){
        // Non-debuggable apps never create or start shake listeners.
        if(!checkDebuggable(activity)) {
            return;
        }
        WeakReference<IShakeHelper> weakReference = shakeHelpers.get(activity.hashCode());
        IShakeHelper helper = null;
        // On the first call for this activity, ask the shake provider for a helper and cache it,
        // even when none was produced.
        if(weakReference == null) {
            IShakeHelperProvider shakeHelperProvider = (IShakeHelperProvider) ARouter.getInstance().build(Paths.debugShakeHelper).navigation();
            if(shakeHelperProvider != null) {
                helper = shakeHelperProvider.getShakeHelper(activity);
            }
            weakReference = new WeakReference<>(helper);
            shakeHelpers.put(activity.hashCode(), weakReference);
        } else {
            // Later calls reuse the cached helper, which may have been collected and so be null.
            helper = weakReference.get();
        }
        if(helper != null) {
            helper.start();
        }
    }
    public void unRegisterSensor(Activity activity){
        WeakReference<IShakeHelper> weakReference = shakeHelpers.get(activity.hashCode());
        if(weakReference == null) {
            return;
        }
        IShakeHelper helper = weakReference.get();
        // The entry is removed only when the helper is still live and has been stopped.
        if(helper != null) {
            helper.stop();
            shakeHelpers.remove(activity.hashCode());
        }
    }
}
