/*
 * Checks that a share platform's JSON config is parsed into a bean stored under the platform name,
 * and that text which is not JSON adds no entry. registerPlatform is called statically while the
 * configs are read through getInstance, so both reach the same manager.
 */
package com.lc.btl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lc.btl.lf.helper.JsonHelper;
import com.lc.lib.share.platform.SharePlatformManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A share platform is registered from its JSON; malformed JSON registers nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonTest {

    @Test
    public void platformJsonBecomesBean() {
        // The enable key maps to isEnable and appId to getAppId.
        SharePlatformManager.registerPlatform("Test", "{\"enable\":true,\"appId\":\"x\"}");
        assertEquals("x", SharePlatformManager.getInstance().getPlatformConfigs().get("Test").getAppId());
        assertTrue(SharePlatformManager.getInstance().getPlatformConfigs().get("Test").isEnable());

        // An unterminated object must neither throw nor add a key for Broken.
        SharePlatformManager.registerPlatform("Broken", "{appId:");
        assertFalse(SharePlatformManager.getInstance().getPlatformConfigs().containsKey("Broken"));
        // notJson is true for plain text such as abc.
        assertTrue(JsonHelper.notJson("abc"));
    }
}
