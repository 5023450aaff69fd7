/*
 * The test checks that native notices reach JS through a JsRuntime started under the unpack React
 * app's instance manager. A direct noticeRn call must be the most recent recorded event, with its
 * type as the name. A Logout posted on EventBus must produce an LCNotificationLogout event
 * somewhere among the recorded events.
 */
package com.talberel.rnmodule;

import android.app.Application;

import com.lc.lib.rn.RNSdk;
import com.lc.lib.rn.react.unpack.UnpackReactApp;
import com.talberel.common.event.Logout;


import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Native events reach JS; signing out (Logout) becomes "LCNotificationLogout". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticeRnTest {
    @Test
    public void nativeEventsReachJs() throws Exception {
        Application app = RnTestHost.start();
        JsRuntime runtime = JsRuntime.start(app, UnpackReactApp.getReactApplication().getReactNativeHost().getReactInstanceManager());

        RNSdk.noticeRn("LCY_APP_NOTICE_RN", "{\"state\":\"x\"}");
        // Only the latest event is read, so noticeRn must record its event synchronously, with no
        // looper run in between.
        assertEquals("LCY_APP_NOTICE_RN", runtime.events.get(runtime.events.size() - 1)[0]);

        EventBus.getDefault().post(new Logout("logout"));
        boolean logout = false;
        // All recorded events are scanned, not only the last one, so the check holds whatever else
        // is recorded after the logout event.
        for (Object[] e : runtime.events) {
            logout |= "LCNotificationLogout".equals(e[0]);
        }
        assertTrue(logout);
    }
}
