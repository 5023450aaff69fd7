/*
 * Checks that protocol URLs passed to ActionHelper through RnTestHost reach a registered handler.
 * After RnTestHost.start, a token stored in preferences comes back in the UserInfo answered for
 * common/getUserInfo, and an unknown method under the same module is reported as not handled.
 */
package com.talberel.rnmodule;

import android.app.Activity;
import android.app.Application;

import com.talberel.base.preference.PreferencesUtil;
import com.talberel.rnmodule.protocol.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An lcd:// URL runs the protocol the generated tables register, found by the app's own scan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolUrlTest {

    @Test
    public void urlReachesItsProtocolThroughTheTables() {
        RnTestHost.start();
        // The token is stored before the call so the handler has a value to return, and the
        // assertion compares against this exact string.
        PreferencesUtil.getInstance().putCodeString("token", "t-123");
        Activity activity = RnTestHost.hostActivity();

        RnTestHost.Result user = RnTestHost.action(activity, "lcd://common/getUserInfo");
        assertTrue(user.handled);
        assertEquals("t-123", ((UserInfo) user.last()).token);
        // the short form of the scheme LCProtocolInit registers
        assertTrue(RnTestHost.action(activity, "lcd:common/getUserInfo").handled);

        // Here doAction returns false, so handled stays false.
        assertFalse(RnTestHost.action(activity, "lcd://common/noSuchMethod").handled);
    }
}
