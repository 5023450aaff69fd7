/*
 * Exercises the key-value helpers with MMKV replaced by the ShadowMMKV shadow. A boolean stored
 * first survives a later null put under the same key. An object stored through PreferencesHelper
 * reads back as a SharePlatformInfo with its appId intact.
 */
package com.lc.btl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lc.btl.lf.helper.PreferencesHelper;
import com.lc.btl.lf.helper.SPHelper;
import com.lc.lib.share.platform.SharePlatformInfo;
import com.lc.stl.helper.ContextHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.ShadowMMKV;

/**
 * SPHelper keeps values in its MMKV store, ignoring a null put; PreferencesHelper gives an
 * object back as its own class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class StoreTest {

    @Test
    public void storesValuesAndObjects() {
        // The application is handed to ContextHelper before any store call.
        ContextHelper.init(RuntimeEnvironment.getApplication());
        SPHelper.putBoolean("k", true);
        // A null value must neither overwrite nor remove k, so the earlier true is still read
        // back.
        SPHelper.put("k", null);
        assertTrue(SPHelper.getBoolean("k"));

        SharePlatformInfo info = new SharePlatformInfo();
        info.setAppId("wx1");
        PreferencesHelper.getInstance().setObject("platform", info);
        // null is the default value. The cast below succeeds only if the object comes back as its
        // own class.
        Object back = PreferencesHelper.getInstance().getObject("platform", null);
        assertEquals("wx1", ((SharePlatformInfo) back).getAppId());
    }
}
