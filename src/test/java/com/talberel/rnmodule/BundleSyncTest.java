package com.talberel.rnmodule;

import android.app.Application;

import com.lc.lib.rn.download.RNCacheHelper;
import com.talberel.base.preference.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * R3: a module with no usable local bundle (here the gray build "beta" of lcy-news, which is not
 * embedded) is looked up on the server and downloaded before it starts. The server stand-in lists
 * the package but serves no bundle file, so the download fails with 10020 and nothing is recorded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BundleSyncTest {

    @Test
    public void bundleIsLookedUpAndDownloaded() throws Exception {
        Application app = RnTestHost.start();

        RnTestHost.Result start = RnTestHost.action(RnTestHost.hostActivity(), "lcd://common/startModule?moduleKey=lcy-news&moduleName=new&unpack=true&grayFlag=beta");
        RnTestHost.await(start);

        assertEquals("0f343b0931126a20f133d67c2b018a3b", PreferencesUtil.getInstance().getString("news_version", ""));
        assertEquals("10020", start.failCode);
        assertNull(RNCacheHelper.getBundleSpKey("lcy-newsbeta", app));
    }
}
