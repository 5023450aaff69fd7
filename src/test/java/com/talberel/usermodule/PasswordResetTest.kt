/*
 * Follows two password-reset flows under Robolectric against the base class's user server. In the
 * newer flow the login screen hands the typed phone to FindBackActivity. That activity goes
 * through three fragments: step 1 shows the phone, step 2 takes the SMS code, and step 3 takes the
 * new password. In the older flow, two activities run in turn and the second receives the phone
 * through its intent. Each started screen is rebuilt by hand from the intent captured from the
 * screen before it. SMS codes are read back from the server, so no code is hard-coded.
 */
package com.talberel.usermodule

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.talberel.base.BaseApp
import com.talberel.usermodule.activity.FindBackActivity
import com.talberel.usermodule.activity.ForgetPasswordFirstActivity
import com.talberel.usermodule.activity.ForgetPasswordSecondActivity
import com.talberel.usermodule.activity.LoginActivity
import com.talberel.usermodule.fragment.FindBackStep1Fragment
import com.talberel.usermodule.fragment.FindBackStep2Fragment
import com.talberel.usermodule.fragment.FindBackStep3Fragment
import com.talberel.usermodule.fragment.LoginUsePasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Resetting a forgotten password, on the current screens and on the older ones. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class PasswordResetTest : UserServerTest() {

    /**
     * Runs every task queued on the main looper, so posted fragment transactions settle before the
     * next view lookup.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        val page = login.shown<LoginUsePasswordFragment>()!!
        page.view<EditText>(R.id.login_username).setText("13800138000")
        page.view<View>(R.id.protocol).performClick()
        // The protocol box is ticked before the forgot-password link is clicked.
        page.view<View>(R.id.login_forget).performClick()
        idle()
        // The intent captured from the login screen builds the next activity, carrying the typed
        // phone with it.
        val activity = Robolectric.buildActivity(FindBackActivity::class.java, nextStarted()).setup().get()
        idle()
        val step1 = activity.shown<FindBackStep1Fragment>()!!
        // Step 1 must be prefilled with the number typed on the login screen.
        assertEquals("13800138000", step1.view<EditText>(R.id.login_username).text.toString())
        step1.view<View>(R.id.next_button).performClick()
        idle()
        // The code is generated by the server, so the test waits until the server has recorded one
        // for this number.
        waitUntil("the SMS code") { server.lastSmsCode("13800138000") != null }
        val step2 = activity.shown<FindBackStep2Fragment>()!!
        // The code is read again after the wait has seen it exist.
        step2.view<EditText>(R.id.pet_code).setText(server.lastSmsCode("13800138000"))
        step2.view<View>(R.id.phone_login).performClick()
        waitUntil("step 3") { activity.shown<FindBackStep3Fragment>() != null }
        val step3 = activity.shown<FindBackStep3Fragment>()!!
        step3.view<EditText>(R.id.user_phone_set_pwd).setText("Newpass123")
        step3.view<View>(R.id.finish_button).performClick()
        // A finishing activity signals that the reset went through, and the toast check below
        // confirms it.
        waitUntil("the reset") { activity.isFinishing }
        assertTrue(toasts().contains(activity.getString(R.string.common_reset_pwd_success)))
    }

    @Test
    fun olderResetScreensCarryTheCodeToTheSecondStep() {
        val first = Robolectric.buildActivity(ForgetPasswordFirstActivity::class.java).setup().get()
        // The phone field is an included row, so its EditText is reached through
        // common_user_email.
        first.view<View>(R.id.common_user_email).findViewById<EditText>(R.id.et_item).setText("13800138000")
        first.view<View>(R.id.code_btn).performClick()
        waitUntil("the SMS code") { server.lastSmsCode("13800138000") != null }
        first.view<EditText>(R.id.et_item_code).setText(server.lastSmsCode("13800138000"))
        first.view<View>(R.id.common_next_btn).findViewById<View>(R.id.common_btn).performClick()
        var next: Intent? = null
        // Each poll assigns the most recent started intent to next and stops once one exists.
        waitUntil("the code check") { next = nextStarted(); next != null }
        val second = Robolectric.buildActivity(ForgetPasswordSecondActivity::class.java, next).setup().get()
        // The second screen must hold the phone typed on the first.
        assertEquals("13800138000", second.phone)
        second.view<EditText>(R.id.et_password).setText("Newpass123")
        second.view<View>(R.id.common_next_btn).findViewById<View>(R.id.common_btn).performClick()
        waitUntil("the reset") { second.isFinishing }
        assertTrue(toasts().contains(second.getString(R.string.common_new_pwd_set_success)))
        // After a successful reset, the next started intent targets the login screen.
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
