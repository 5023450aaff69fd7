/*
 * Adds RN setup to the app startup sequence, running in period 0, synchronously and at priority 0.
 * It stores the Application in a static field, initializes the bundle downloader and initializes
 * SoLoader. It implements ReactApplication but returns no ReactNativeHost.
 */
package com.lc.lib.rn.dispatch.init;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.lc.lf.api.init.AbstractAppInit;
import com.lc.lib.dispatch.util.Logger;
import com.lc.lib.rn.download.FileCheckAndDownLoad;

public class RectNativeInit extends AbstractAppInit implements ReactApplication {
    /**
     * Null until doInit runs.
     */
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public int[] initPeriod() {
        return new int[]{0};
    }

    @Override
    public boolean canAsync() {
        return false;
    }

    @Override
    public int priority() {
        return 0;
    }

    @Override
    public boolean doInit(Application application) {
        RectNativeInit.application = application;
        FileCheckAndDownLoad.init(application);
        Logger.instance("lc-").e("RectNativeInit---->doInit");
        // SoLoader has to be initialized before React Native loads its native libraries.
        SoLoader.init(application, /* native exopackage */ false);
        return true;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return null;
    }
}
