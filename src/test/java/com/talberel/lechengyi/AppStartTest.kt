/*
 * Checks the choice the splash makes at launch. With no LoginDBModel row, the consent dialog
 * appears: agreeing records consent and leads to login, and declining closes the app. With the
 * state signedInEarlier leaves, the splash goes straight to MainActivity. Each test runs launch(),
 * which includes the one-second welcome fade.
 */
package com.talberel.lechengyi

import android.view.View
import com.talberel.common.userbean.LoginDBModel
import com.talberel.lechengyi.activity.MainActivity
import com.talberel.usermodule.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The first launch asks for consent, a returning signed-in user goes straight home. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppShellTest() {

    @Test
    fun firstLaunchAgreeingRemembersConsentAndOpensLogin() {
        launch()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        val login = awaitStarted("the login screen")
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Agreeing saves exactly one LoginDBModel row, and the declining test shows that with no
        // row the dialog returns.
        assertEquals(1, LitePal.findAll(LoginDBModel::class.java).size)
        // The fallback true means this passes only if the flag was stored as false.
        assertFalse(prefs.getAppStatusBoolean("IS_NEED_DECLARE_TIP", true))
        // The app sets geeTestFlag in the background after consent, so the test polls for it.
        waitUntil("the captcha switch") { prefs.getBoolean("geeTestFlag", false) }
        // The login screen is built on com.lc.base, whose toasts the app's start sets up.
        start(LoginActivity::class.java, login).toast("欢迎")
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "欢迎" }
    }

    @Test
    fun firstLaunchDecliningClosesTheAppAndAsksAgainNextTime() {
        val splash = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        assertTrue(splash.isFinishing)
        assertTrue(LitePal.findAll(LoginDBModel::class.java).isEmpty())
        // restartProcess drops the routing and init state and reruns LcdApplication.onCreate;
        // since no row was saved, the next launch must show the dialog again.
        restartProcess()
        launch()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun returningSignedInUserGoesStraightToHome() {
        signedInEarlier()
        val splash = launch()
        // No wait is needed because the splash has already started MainActivity during the fade
        // that launch() idled through.
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
        assertTrue(prefs.getAppStatusBoolean("isLogin", false))
    }
}
