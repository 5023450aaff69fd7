/*
 * Checks what RnTestHost.start leaves behind: the library's application and cache directory are
 * set, and the shared unpack engine's host points at the base bundle. Its instance manager has
 * already started creating the initial context and has NativePackage among its packages.
 * JsRuntime.start then runs the runtime against that manager, and the scripts it records are the
 * business bundles the engine preloaded. The second test lowers RNConfigManager's maximum preload
 * count before the runtime starts, so the limit applies to the preloads that follow.
 */
package com.talberel.rnmodule;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.lc.lib.rn.dispatch.init.RectNativeInit;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.lib.rn.react.NativePackage;
import com.lc.lib.rn.react.RNConfigManager;
import com.lc.lib.rn.react.bean.RnApp;
import com.lc.lib.rn.react.unpack.ILCReactEngine;
import com.lc.lib.rn.react.unpack.UnpackReactApp;
import com.lc.lib.rn.react.unpack.UnpackReactNativeHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The init tables start the library and the shared engine; once its runtime is up the engine
 * preloads the embedded business bundles, so a page opens without a download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RnBootTest {
    @Test
    public void engineBootsAndPreloadsTheEmbeddedBundles() throws Exception {
        Application app = RnTestHost.start();

        assertSame(app, RectNativeInit.getApplication());
        assertEquals(app.getFilesDir(), FileCheckAndDownLoad.mCacheFile);

        ILCReactEngine engine = UnpackReactApp.getReactApplication();
        ReactNativeHost host = engine.getReactNativeHost();
        assertEquals("assets://base.jsbundle", ((UnpackReactNativeHost) host).getJSBundleFile());
        ReactInstanceManager manager = host.getReactInstanceManager();
        assertTrue(manager.hasStartedCreatingInitialContext());
        boolean bridge = false;
        for (ReactPackage p : manager.getPackages()) {
            // |= keeps the flag true once any package is a NativePackage.
            bridge |= p instanceof NativePackage;
        }
        assertTrue("JS reaches the protocols through NativePackage", bridge);

        JsRuntime runtime = JsRuntime.start(app, manager);
        assertTrue(engine.hasReactContextInit());
        // The bundles are compared as sets, so the order in which the preloads ran does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList("assets://news/main.jsbundle", "assets://points/main.jsbundle",
                "assets://service/main.jsbundle", "assets://luckywheel/main.jsbundle")), new HashSet<>(runtime.scripts));
        // After preloading, the points module counts as running in the engine.
        assertTrue(engine.isAppRunning(new RnApp("lcy-point", "")));
    }

    /** With at most two preloads configured, two of the four business bundles are preloaded. */
    @Test
    public void preloadsStopAtTheConfiguredMaximum() throws Exception {
        Application app = RnTestHost.start();
        // The limit is set after start but before JsRuntime.start. With 2 of the 4 bundles
        // allowed, exactly two scripts are expected.
        RNConfigManager.getInstance().setMaxPreloadCount(2);
        JsRuntime runtime = JsRuntime.start(app, UnpackReactApp.getReactApplication().getReactNativeHost().getReactInstanceManager());
        assertEquals(runtime.scripts.toString(), 2, runtime.scripts.size());
    }
}
