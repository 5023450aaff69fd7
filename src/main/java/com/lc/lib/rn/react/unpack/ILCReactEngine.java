/*
 * Declares an engine contract that extends React Native's ReactApplication, so every
 * implementation also supplies a ReactNativeHost. It adds operations for bundle paths and bundle
 * checks, script loading for a runner app, registering init listeners, and tracking running apps.
 */
package com.lc.lib.rn.react.unpack;

import android.content.Context;

import com.facebook.react.ReactApplication;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.react.IRunnerRnApp;
import com.lc.lib.rn.react.listener.IRnInitListener;

public interface ILCReactEngine extends ReactApplication {
    String getBaseBundlePath();

    boolean containsBundle(IBundleCache bundle);

    void loadScript(Context context, IRunnerRnApp runnerApp, boolean immediate);

    boolean canLoadApp(IRnApp removedApp);

    boolean isAppRunning(IRnApp runnerApp);

    boolean hasReactContextInit();

    void loadCoverBundles();

    void registerInitListener(IRnInitListener initListener);

    void unRegisterInitListener(IRnInitListener initListener);

    void addRunnerApp(IRunnerRnApp rnApp);

    IRunnerRnApp getRunningApp(IRnApp runnerApp);
}
