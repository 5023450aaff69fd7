/*
 * Runs two protocol URLs from a plain activity and checks what their last callbacks carry. The
 * host from common/host must equal the base URL of RnTestHost's AppServer, and the language from
 * common/getApplicationInfo must equal the default Locale's language.
 */
package com.talberel.rnmodule;

import android.app.Activity;
import android.app.Application;

import com.talberel.rnmodule.protocol.entity.HostInfo;
import com.talberel.rnmodule.protocol.param.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** JS asks for the server host and the app language. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionInfoTest {
    @Test
    public void hostAndLanguage() throws Exception {
        RnTestHost.start();
        Activity activity = RnTestHost.hostActivity();

        // The server URL reaches the app through the system property that RnTestHost.start sets.
        assertEquals(RnTestHost.server.baseUrl(), ((HostInfo) RnTestHost.action(activity, "lcd://common/host").last()).host);
        assertEquals(Locale.getDefault().getLanguage(), ((ApplicationInfo) RnTestHost.action(activity, "lcd://common/getApplicationInfo").last()).language);
    }
}
