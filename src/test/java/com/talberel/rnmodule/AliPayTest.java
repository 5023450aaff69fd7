/*
 * Robolectric test that drives the Alipay protocols through RnTestHost.action on the host activity
 * and compares them with the stored result. Before any payment, aliPayResult must report an empty
 * code. The test then starts a payment, polls the "alipayResult" preference until it is non-empty,
 * and expects aliPayResult to report that same value. Authorisation is checked last and must
 * answer exactly one success.
 */
package com.talberel.rnmodule;

import android.app.Activity;
import android.app.Application;

import com.talberel.base.preference.PreferencesUtil;
import com.talberel.rnmodule.protocol.entity.AlipayResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** JS starts an Alipay payment and reads its last result back; authorisation answers at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliPayTest {

    @Test
    public void payResultIsKeptForJs() throws Exception {
        RnTestHost.start();
        Activity activity = RnTestHost.hostActivity();
        assertEquals("", ((AlipayResultInfo) RnTestHost.action(activity, "lcd://common/aliPayResult").last()).code);

        // The orderInfo value is percent-encoded (=, &, { and } escaped), so the whole order
        // string travels as one query value.
        RnTestHost.action(activity, "lcd://common/getAliPayData?orderInfo=app_id%3D1%26biz_content%3D%7B%7D");
        // The loop polls up to 100 times, 100 ms apart (about 10 s), and runs the looper between
        // sleeps so queued callbacks can write the preference. It stops as soon as a value is
        // stored.
        for (int i = 0; i < 100 && PreferencesUtil.getInstance().getCodeString("alipayResult", "").isEmpty(); i++) {
            Thread.sleep(100);
            RnTestHost.idle();
        }
        String status = PreferencesUtil.getInstance().getCodeString("alipayResult", "");
        assertNotEquals("the payment came back unpaid", "9000", status);
        // aliPayResult must return exactly what was stored under "alipayResult", which ties the
        // protocol to that preference key.
        assertEquals(status, ((AlipayResultInfo) RnTestHost.action(activity, "lcd://common/aliPayResult").last()).code);

        assertEquals(1, RnTestHost.action(activity, "lcd://common/getAliPayAuth?authInfo=x").successes.size());
    }
}
