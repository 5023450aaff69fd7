/*
 * The test opens an RN container page from the host activity and drives goSetting and pushHome
 * from it. goSetting must start the application-details settings screen for a result with request
 * code 10015, and its one success is expected only after that result is delivered back. pushHome
 * runs while this test is registered on the default EventBus, so its ChangeTab subscriber can
 * count posts. pushHome must finish both the calling page and a second RN page, and post exactly
 * one tab change.
 */
package com.talberel.rnmodule;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.talberel.common.event.ChangeTab;
import com.talberel.rnmodule.react.LCDUnpackReactActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JS opens the app's settings and goes back home, closing the RN pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppNavigationTest {
    /**
     * This list collects every ChangeTab posted while the test is registered on EventBus; onTab
     * fills it.
     */
    private final List<Object> tabs = new ArrayList<>();

    @Subscribe
    public void onTab(ChangeTab tab) {
        tabs.add(tab);
    }

    @Test
    public void settingsAndHome() {
        RnTestHost.start();
        Activity home = RnTestHost.hostActivity();
        LCDUnpackReactActivity page = RnTestHost.openPage(home, "lcd://common/pushRNContainer?moduleKey=lcy-point&moduleName=point&unpack=true");

        RnTestHost.Result settings = RnTestHost.action(page, "lcd://common/goSetting");
        ShadowActivity.IntentForResult forResult = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, forResult.intent.getAction());
        assertEquals(10015, forResult.requestCode);
        // Delivering the settings result completes the goSetting call, so the success count is
        // read only after this line.
        shadowOf(page).receiveResult(forResult.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, settings.successes.size());

        LCDUnpackReactActivity other = RnTestHost.openPage(home, "lcd://common/pushRNContainer?moduleKey=lcy-news&moduleName=new&unpack=true");
        // Registration covers only the pushHome call. The finally block removes it, so this test
        // object never stays on the shared default bus, even if the action throws.
        EventBus.getDefault().register(this);
        try {
            RnTestHost.action(page, "lcd://common/pushHome");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(page.isFinishing());
        assertTrue("CloseOther closes the other RN pages", other.isFinishing());
        assertEquals(1, tabs.size());
    }
}
