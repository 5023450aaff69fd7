/*
 * Tests password, one-click and SMS sign-in under Robolectric against the base class's user
 * server. openLogin builds the login activity and returns it with its password fragment.
 * typeAndLogin fills in the fields, checks that Login stays disabled until the protocol is ticked,
 * and then submits. smsStep2 runs the SMS step 1 and returns step 2 once the server has recorded a
 * code. Results are judged by whether the activity finishes, by the toasts shown and by the saved
 * preferences. The one-click tests load the ShanYan strategy: with a carrier token set it signs
 * in, and without one it moves to the SMS screen.
 */
package com.talberel.usermodule

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.talberel.base.BaseApp
import com.talberel.base.preference.PreferencesUtil
import com.talberel.usermodule.activity.LoginActivity
import com.talberel.usermodule.activity.UserPhoneLoginActivity
import com.talberel.usermodule.entity.InstallerRegisterResponse
import com.talberel.usermodule.fragment.LoginUsePasswordFragment
import com.talberel.usermodule.fragment.UserPhoneLoginStep1Fragment
import com.talberel.usermodule.fragment.UserPhoneLoginStep2Fragment
import com.talberel.usermodule.quicklogin.QuickLoginManager
import com.talberel.usermodule.quicklogin.loginStrategy.ShanYanQuickStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Password, one-click and SMS sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class SignInTest : UserServerTest() {
    /**
     * A getter, so every read goes to the current PreferencesUtil instance.
     */
    private val prefs get() = PreferencesUtil.getInstance()

    private fun openLogin(): Pair<LoginActivity, LoginUsePasswordFragment> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Idled so the password fragment has been shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.shown<LoginUsePasswordFragment>()!!
    }

    private fun typeAndLogin(page: LoginUsePasswordFragment, phone: String, password: String) {
        page.view<EditText>(R.id.login_username).setText(phone)
        page.view<EditText>(R.id.login_password).setText(password)
        assertFalse("Login waits for the protocol tick", page.view<View>(R.id.login_login).isEnabled)
        page.view<View>(R.id.protocol).performClick()
        page.view<View>(R.id.login_login).performClick()
    }

    @Test
    fun passwordLoginSignsTheRequestAndOpensHome() {
        val (activity, page) = openLogin()
        typeAndLogin(page, "13800138000", "Abc12345")
        // A finishing login screen signals a successful sign-in.
        waitUntil("the sign-in") { activity.isFinishing }
        // A saved token must not be empty after sign-in.
        assertNotEquals("", prefs.getCodeString("token", ""))
        // The saved user key must be the one expected for the test account.
        assertEquals("uk-I10001", prefs.getCodeString("user_key", ""))
        assertTrue(prefs.getBoolean("hasPwd", false) && prefs.getBoolean("hasAuth", false))
        assertTrue(toasts().contains("登录成功"))
    }

    @Test
    fun wrongPasswordKeepsTheLoginScreenWithTheServersMessage() {
        val (activity, page) = openLogin()
        typeAndLogin(page, "13800138000", "Wrong1234")
        // Waits until any toast appears, then checks that the last one is the server's refusal
        // text.
        waitUntil("the refusal") { toasts().isNotEmpty() }
        assertEquals("账号或密码错误", toasts().last())
        assertFalse(activity.isFinishing)
        // A refused login leaves no token saved.
        assertEquals("", prefs.getCodeString("token", ""))
    }

    @Test
    fun oneClickLoginOfANewNumberAsksForAPassword() {
        val app = RuntimeEnvironment.getApplication()
        // The carrier token is set before the strategy is initialised, and the finally block
        // clears it for later tests.
        OneKeyLoginManager.getInstance().setStandInCarrierToken("carrier-token-13700137000")
        try {
            QuickLoginManager.loadStrategy(ShanYanQuickStrategy())
            (QuickLoginManager.strategyInterface as ShanYanQuickStrategy).init(app, "SHANYAN_APP_ID") { _, _ -> }
            val (_, page) = openLogin()
            // login_register starts the one-click sign-in from the login screen.
            page.view<View>(R.id.login_register).performClick()
            var next: android.content.Intent? = null
            waitUntil("the one-click sign-in") { next = nextStarted(); next != null }
            assertEquals(UserPhoneLoginActivity::class.java.name, next!!.component!!.className)
            // The phone screen is told to open on its password step.
            assertEquals("set_password_step", next!!.getStringExtra("login_step"))
            // The account extra is the number that appears at the end of the carrier token.
            assertEquals("13700137000", next!!.getStringExtra("account"))
            // A new number has no password yet, so secretMark is false.
            assertFalse((next!!.getSerializableExtra("installerRegisterResponse") as InstallerRegisterResponse).secretMark)
            // A token is already saved before the new user sets a password.
            assertNotEquals("", prefs.getCodeString("token", ""))
        } finally {
            OneKeyLoginManager.getInstance().setStandInCarrierToken(null)
        }
    }

    @Test
    fun oneClickWithoutACarrierFallsBackToSmsLogin() {
        // No carrier token is set in this test, so one-click cannot complete.
        QuickLoginManager.loadStrategy(ShanYanQuickStrategy())
        (QuickLoginManager.strategyInterface as ShanYanQuickStrategy).init(RuntimeEnvironment.getApplication(), "SHANYAN_APP_ID") { _, _ -> }
        val (_, page) = openLogin()
        page.view<View>(R.id.login_register).performClick()
        // Idling is enough here, with no wait, for the fallback intent to be started.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(UserPhoneLoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    private fun smsStep2(phone: String): Pair<UserPhoneLoginActivity, UserPhoneLoginStep2Fragment> {
        val activity = Robolectric.buildActivity(UserPhoneLoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val step1 = activity.shown<UserPhoneLoginStep1Fragment>()!!
        step1.view<EditText>(R.id.login_username).setText(phone)
        step1.view<View>(R.id.protocol).performClick()
        step1.view<View>(R.id.next_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns only after the server has recorded a code for this phone.
        waitUntil("the SMS code") { server.lastSmsCode(phone) != null }
        return activity to activity.shown<UserPhoneLoginStep2Fragment>()!!
    }

    @Test
    fun smsLoginOfAnInstallerWithProfileOpensHome() {
        val (activity, step2) = smsStep2("13800138000")
        step2.view<EditText>(R.id.pet_code).setText(server.lastSmsCode("13800138000"))
        step2.view<View>(R.id.login_layout).performClick()
        waitUntil("the sign-in") { activity.isFinishing }
        assertTrue(prefs.getBoolean("hasPwd", false) && prefs.getBoolean("hasAuth", false))
        // SMS sign-in saves the phone as account_phone.
        assertEquals("13800138000", prefs.getCodeString("account_phone", ""))
    }

    @Test
    fun wrongSmsCodeShowsTheServersMessageUnderTheCode() {
        val (activity, step2) = smsStep2("13800138000")
        // Picks a code that cannot match the one sent: 111111 if the server sent 000000, otherwise
        // 000000.
        val wrong = if (server.lastSmsCode("13800138000") == "000000") "111111" else "000000"
        step2.view<EditText>(R.id.pet_code).setText(wrong)
        step2.view<View>(R.id.login_layout).performClick()
        // The refusal is shown in the tip under the code field, so the test waits for that text.
        waitUntil("the refusal") { step2.view<TextView>(R.id.code_error_tip).text.isNotEmpty() }
        assertEquals("验证码错误或已失效", step2.view<TextView>(R.id.code_error_tip).text.toString())
        // A wrong code leaves the sign-in screen open.
        assertFalse(activity.isFinishing)
    }
}
