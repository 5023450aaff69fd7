package com.talberel.rnmodule;

import android.app.Application;

import com.lc.lib.rn.download.RNCacheHelper;
import com.talberel.base.preference.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A module with no usable local bundle (here the gray build "beta" of lcy-news, which is not
 * embedded) is looked up on the server, downloaded, checked against the server's sign and unpacked
 * under bundle/<sign>/ before it starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BundleSyncTest {

    @Test
    public void bundleIsLookedUpAndDownloaded() throws Exception {
        Application app = RnTestHost.start();

        RnTestHost.Result start = RnTestHost.action(RnTestHost.hostActivity(), "lcd://common/startModule?moduleKey=lcy-news&moduleName=new&unpack=true&grayFlag=beta");
        RnTestHost.await(start);

        String sign = PreferencesUtil.getInstance().getString("news_version", "");
        assertTrue(sign.matches("[0-9a-f]{64}"));
        File bundle = new File(app.getFilesDir(), "bundle/" + sign + "/main.jsbundle");
        assertEquals("/* lcy-news bundle, build 1 */", new String(Files.readAllBytes(bundle.toPath()), StandardCharsets.UTF_8));
        assertNotNull(RNCacheHelper.getBundleSpKey("lcy-newsbeta", app));
    }
}
