/*
 * Follows common/startModule from the call to the closing of the page it opens. A call without
 * parameters fails with code -997; with them, the success arrives only after engineReady. A
 * DHBridgeNative on a fresh React context runs rn/setResult and answers its JS callback with code
 * 100. Finishing the container then delivers a second success to the original callback, whose map
 * holds the points value as a string.
 */
package com.talberel.rnmodule;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.lc.lib.rn.react.DHBridgeNative;
import com.talberel.rnmodule.react.LCDUnpackReactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Common/startModule reports success when the page starts, and the result the page's JS sets
 * (rn/setResult through DHBridgeNative) reaches the caller when the page closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartModuleTest {

    @Test
    public void pageResultReachesTheCaller() {
        Application app = RnTestHost.start();
        Activity home = RnTestHost.hostActivity();

        assertEquals("-997", RnTestHost.action(home, "lcd://common/startModule").failCode);

        RnTestHost.Result start = RnTestHost.action(home, "lcd://common/startModule?moduleKey=lcy-news&moduleName=new&unpack=true");
        assertTrue(start.handled);
        RnTestHost.engineReady();
        assertEquals("started", 1, start.successes.size());

        Intent page = RnTestHost.nextStarted(home);
        LCDUnpackReactActivity container = Robolectric.buildActivity(LCDUnpackReactActivity.class, page).setup().get();

        List<Object> js = new ArrayList<>();
        DHBridgeNative bridge = new DHBridgeNative(new ReactApplicationContext(app));
        // The first argument given to the JS callback is recorded, then turned into a string and
        // searched for the code.
        bridge.doAction("lcd://rn/setResult?points=12", args -> js.add(args[0]));
        RnTestHost.idle();
        assertTrue(String.valueOf(js), String.valueOf(js.get(0)).contains("\"code\":100"));

        container.finish();
        // The first success was the start and the second comes from finish, so the page result is
        // read with last().
        assertEquals(2, start.successes.size());
        assertEquals("12", ((Map<?, ?>) start.last()).get("points"));
    }
}
