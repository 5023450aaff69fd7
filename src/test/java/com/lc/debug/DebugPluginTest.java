/*
 * Checks the debug plug-in helper when ARouter is initialised but routes no plug-in. Both
 * providers come back null and the application is reported as not debuggable. Registering an
 * activity for shake detection adds no entry for it.
 */
package com.lc.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.debug.guide.DebugPluginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With no debug plug-in routed, every provider is absent, a release build is not debuggable and the shake
 * listener is not started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugPluginTest {
    @Test
    public void noPluginMeansOff() {
        // The router is initialised first, so the provider lookups below run against an
        // initialised router.
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugPluginHelper helper = DebugPluginHelper.getInstance();
        assertNull(helper.getConfigProvider());
        assertNull(helper.getLogProvider());
        assertFalse(helper.checkDebuggable(RuntimeEnvironment.getApplication()));

        // A plain activity taken through setup, so registerSensor receives a created and resumed
        // screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper.registerSensor(activity);
        // shakeHelpers is keyed by the activity's hashCode, so a null entry means nothing was set
        // up for it.
        assertNull(helper.shakeHelpers.get(activity.hashCode()));
    }
}
