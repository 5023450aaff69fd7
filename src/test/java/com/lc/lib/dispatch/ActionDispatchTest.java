package com.lc.lib.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.lc.lf.configs.Lf$$Container$$Protocol$$dispatchtest.EchoParams;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.dispatch.util.Strings;
import com.lc.stl.helper.ContextHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * An lcd:// URL runs the executor the protocol tables name, with the query turned into the
 * executor's parameter type; the short scheme works too, a missing parameter fails with -997 and
 * an unknown method is not handled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionDispatchTest {

    @Test
    public void lcdUrlRunsTableExecutorWithTypedParams() {
        ContextHelper.init(RuntimeEnvironment.getApplication());
        ProtocolConfigManager.getInstance().setProtocolScheme(new ProtocolConfigManager.IProtocolScheme() {
            @Override
            public String getScheme() {
                return "lcd://";
            }

            @Override
            public String getExtScheme() {
                return "lcd:";
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        Callback<EchoParams> callback = new Callback<EchoParams>() {
            @Override
            public void onSuccess(EchoParams result) {
                results.add(result.name + "/" + result.count + "/" + result.props);
            }

            @Override
            public void onFail(String code, String msg) {
                results.add("fail " + code);
            }
        };

        assertTrue(ActionHelper.doAction(activity, Strings.format("lcd://test/echo?name=%s&count=%s&props=%s",
                "cam", "3", "{\"routeName\":\"DeviceInstallIndex\"}"), callback));
        assertTrue(ActionHelper.doAction(activity, "lcd:test/echo?name=short&count=1", callback));
        assertTrue(ActionHelper.doAction(activity, "lcd://test/echo", callback));
        assertFalse(ActionHelper.doAction(activity, "lcd://test/unknown?name=x", callback));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("cam/3/{\"routeName\":\"DeviceInstallIndex\"}", "short/1/null", "fail -997"), results);
    }
}
