/*
 * Checks the install check and the share protocol against the Robolectric package manager. Before
 * any package is installed, checkThirdAppIsInstall answers false for com.tencent.mm and the share
 * protocol shows a toast. After a PackageInfo with that name is installed, the same check answers
 * true.
 */
package com.talberel.rnmodule;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** JS checks for WeChat and shares to it; without WeChat the user is told so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeChatShareTest {

    @Test
    public void checksAndSharesToWeChat() {
        Application app = RnTestHost.start();
        Activity activity = RnTestHost.hostActivity();

        assertEquals(Boolean.FALSE, RnTestHost.action(activity, "lcd://common/checkThirdAppIsInstall?id=com.tencent.mm").last());
        // The url parameter is percent-encoded so it stays a single query value.
        RnTestHost.action(activity, "lcd://common/wechatFriends?url=https%3A%2F%2Fexample.com&title=t&content=c");
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());

        // Only the package name is filled in, which is enough for the shadow package manager to
        // report the package.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        assertEquals(Boolean.TRUE, RnTestHost.action(activity, "lcd://common/checkThirdAppIsInstall?id=com.tencent.mm").last());
    }
}
