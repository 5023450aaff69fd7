/*
 * Provides a ReactNativeHost whose packages and bundle file come from its constructor, with
 * developer support read from RNConfigManager. UnpackReactAppDebug.init creates it, and its
 * ReactInstanceManager is built on first request through createReactInstanceManager. That method
 * follows the standard builder steps and adds a native-module exception handler from
 * RnExceptionHelper.
 */
package com.lc.lib.rn.react.unpack;

import android.app.Application;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.common.LifecycleState;
import com.lc.lib.rn.react.RNConfigManager;
import com.lc.lib.rn.react.helper.RnExceptionHelper;

import java.util.List;

/**
 * 默认的ReactNativeHost
 */
public class UnpackReactNativeHost extends ReactNativeHost {

    public Application application;
    public List<ReactPackage> packages;
    public String jsBundleFile;

    public UnpackReactNativeHost(Application application, List<ReactPackage> packages, String mainBundleFile) {
        super(application);
        this.application = application;
        this.packages = packages;
        this.jsBundleFile = mainBundleFile;
    }

    @Override
    public boolean getUseDeveloperSupport() {

        // Read on every call, so the builder and UnpackReactAppDebug both follow the current
        // debuggable setting.
        return RNConfigManager.getInstance().debuggable();
    }

    @Override
    public List<ReactPackage> getPackages() {
        return packages;
    }


    @Override
    @Nullable
    public String getJSBundleFile() {
        // Returning null makes createReactInstanceManager use getBundleAssetName instead.
        return jsBundleFile;
    }

    @Override
    public String getJSMainModuleName() {
        // Passed to the builder as the JS main module path.
        return "index";
    }


    @Override
    public ReactInstanceManager createReactInstanceManager() {
        // The start and end markers bracket the whole build for performance tracing.
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_START);
        ReactInstanceManagerBuilder builder =
                ReactInstanceManager.builder()
                        .setApplication(application)
                        .setJSMainModulePath(getJSMainModuleName())
                        .setUseDeveloperSupport(getUseDeveloperSupport())
                        .setRedBoxHandler(getRedBoxHandler())
                        .setJavaScriptExecutorFactory(getJavaScriptExecutorFactory())
                        .setUIImplementationProvider(getUIImplementationProvider())
                        .setJSIModulesPackage(getJSIModulePackage())
                        .setInitialLifecycleState(LifecycleState.BEFORE_CREATE);
        // Packages are added in the order of the constructor's list.
        for (ReactPackage reactPackage : getPackages()) {
            builder.addPackage(reactPackage);
        }

        String jsBundleFile = getJSBundleFile();
        if (jsBundleFile != null) {
            builder.setJSBundleFile(jsBundleFile);
        } else {
            builder.setBundleAssetName(getBundleAssetName());
        }

        // Exceptions from native module calls go to the shared helper's handler.
        builder.setNativeModuleCallExceptionHandler(RnExceptionHelper.getInstance().getNMCEHandler());
        ReactInstanceManager reactInstanceManager = builder.build();
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_END);
        return reactInstanceManager;
    }

}
