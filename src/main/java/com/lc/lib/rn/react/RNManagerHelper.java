/*
 * Keeps one ReactInstanceManager per bundle path, created lazily from the first page that asks for
 * it. Sends named device events into JS through the current React contexts. The page-specific
 * noticeRN looks up the holder for a page's path. The broadcast noticeRN reaches holders whose
 * creating page is still reachable, then, once UnpackReactApp is initialised, every engine's
 * instance manager.
 */
package com.lc.lib.rn.react;

import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lc.lib.rn.dispatch.init.RectNativeInit;
import com.lc.lib.rn.react.helper.RnExceptionHelper;
import com.lc.lib.rn.react.unpack.ILCReactEngine;
import com.lc.lib.rn.react.unpack.UnpackEngineManager;
import com.lc.lib.rn.react.unpack.UnpackReactApp;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class RNManagerHelper {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built object.
     */
    public static volatile RNManagerHelper instance;
    /**
     * Keyed by page.bundlePath(). The HashMap is not synchronised, so all access must stay on one
     * thread.
     */
    public final Map<String, ReactInstanceHolder> managersByPath = new HashMap<>();

    public static RNManagerHelper getInstance() {
        if (null == instance) {
            synchronized (RNManagerHelper.class) {
                if (null == instance) {
                    instance = new RNManagerHelper();
                }
            }
        }
        return instance;
    }

    public ReactInstanceManager getManager(IReactPage page) {
        // The first page for a path sets the activity, packages and debug mode. Later pages with
        // the same path reuse that manager unchanged.
        ReactInstanceHolder holder = managersByPath.get(page.bundlePath());
        if (null == holder) {
            managersByPath.put(page.bundlePath(), holder = new ReactInstanceHolder(page));
        }
        return holder.getInstanceManager();
    }

    public void noticeRN(ReactContext context, String jsNoticeName, Object extra) {
        // A null context, for example one not created yet, drops the event quietly.
        if (context != null) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(jsNoticeName, extra);
        }
    }

    public void noticeRN(IReactPage page, String jsNoticeName, Object extra) {
        // Unlike getManager, this never creates a holder; an unknown path does nothing.
        if (page == null || TextUtils.isEmpty(page.bundlePath())) {
            return;
        }
        ReactInstanceHolder holder = managersByPath.get(page.bundlePath());
        if (null == holder || null == holder.getInstanceManager()) {
            return;
        }
        noticeRN(holder.getInstanceManager().getCurrentReactContext(), jsNoticeName, extra);
    }

    public void noticeRN(String jsNoticeName, String extra) {
        for (ReactInstanceHolder holder : managersByPath.values()) {
            // pageRef is weak. Holders whose page was collected are skipped, but they stay in the
            // map.
            if (null == holder || null == holder.getInstanceManager() ||
                    null == holder.pageRef.get()) {
                continue;
            }
            noticeRN(holder.getInstanceManager().getCurrentReactContext(), jsNoticeName, extra);
        }
        if (!UnpackReactApp.isInit()) {
            return;
        }
        // The first exception thrown by an engine is printed, and the engines after it are
        // skipped.
        try {
            Collection<ILCReactEngine> engines = UnpackEngineManager.getManager().getRNEngines();
            for (ILCReactEngine engine : engines) {
                if (null == engine) {
                    continue;
                }
                noticeRN(engine.getReactNativeHost().getReactInstanceManager().getCurrentReactContext(), jsNoticeName, extra);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public static class ReactInstanceHolder {
        public final ReactInstanceManager instanceManager;
        public final WeakReference<IReactPage> pageRef;

        public ReactInstanceHolder(IReactPage page) {
            String bundlePath = page.bundlePath();
            pageRef = new WeakReference<>(page);
            // The bundle comes from the page's path with main module "index". Developer support is
            // on if either the page or the config is debuggable, and the initial lifecycle state
            // is RESUMED.
            ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                    .setApplication(RectNativeInit.getApplication())
                    .setCurrentActivity(page.getActivity())
                    .setJSBundleFile(bundlePath)
                    .setJSMainModulePath("index")
                    .setNativeModuleCallExceptionHandler(RnExceptionHelper.getInstance().getNMCEHandler())
                    .setUseDeveloperSupport(page.debuggable() || RNConfigManager.getInstance().debuggable())
                    .setInitialLifecycleState(LifecycleState.RESUMED);
            // The page supplies extra packages in addition to what the builder already holds.
            builder.addPackages(page.getExtrasPackage());
            instanceManager = builder.build();
        }

        public ReactInstanceManager getInstanceManager() {
            return instanceManager;
        }
    }
}
