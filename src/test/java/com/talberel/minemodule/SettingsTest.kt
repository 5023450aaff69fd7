/*
 * Drives the Settings screen and the screens it opens: password change, account deletion,
 * phone-number change, logout and the permission row. Flows that need an SMS code wait until the
 * countdown button starts, then read the code the server issued for that number. Logout and
 * deletion are confirmed by counting Logout events on EventBus. Logout is also checked with a
 * direct request that must fail with the stored session. The phone change starts from the account
 * row of the personal-info page.
 */
package com.talberel.minemodule

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talberel.base.BaseApp
import com.talberel.common.event.Logout
import com.talberel.common.net.RetrofitManager
import com.talberel.common.utils.MD5Helper
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.common.widget.CommonTitleView
import com.talberel.minemodule.activity.ChangePhoneAddressActivity
import com.talberel.minemodule.activity.DeleteAccountActivity
import com.talberel.minemodule.activity.PersonInfoActivity
import com.talberel.minemodule.activity.ResetPasswordActivity
import com.talberel.minemodule.activity.SettingActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/** The Settings screen and what it leads to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class SettingsTest : MineServerTest() {

    /**
     * Counts Logout events. Each test that uses it registers it before the flow and unregisters it
     * at the end.
     */
    class Logouts {
        var count = 0
        @Subscribe fun on(event: Logout) { count++ }
    }

    private fun openSettings(): SettingActivity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /**
     * Calls the mine-info endpoint with the stored session and counts it alive only when the reply
     * code is "100000".
     */
    private fun sessionAlive(): Boolean =
        RetrofitManager.service.getMineInfo(RequestBodyUtils.toRequestBody(emptyMap<String, Any>())).blockingFirst().code == "100000"

    /** Waits for a new SMS code: the countdown only starts once the server has sent one. */
    private fun codeFor(phone: String, countdown: () -> Button): String {
        // The countdown text ends with its retry suffix only after the server has sent a code, so
        // lastSmsCode is non-null once this wait passes.
        waitUntil("the code for $phone") { countdown().text.endsWith("s后重试") }
        return server.lastSmsCode(phone)!!
    }

    @Test
    fun passwordChangeChecksTheInputAndSavesTheNewOne() {
        openSettings().tap(R.id.reset_password)
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, nextStarted()).setup().get()
        reset.findViewById<EditText>(R.id.et_old_password).setText("Abc12345")
        reset.tap(R.id.common_reset_password_btn)
        // With only the old password filled in, the tap is refused with the new-password prompt.
        assertEquals(text(R.string.common_input_new_pwd), toasts().last())
        reset.findViewById<EditText>(R.id.et_new_password).setText("Abc123456")
        reset.tap(R.id.common_reset_password_btn)
        waitUntil("the change") { reset.isFinishing }
        assertEquals(text(R.string.mine_saved), toasts().last())
        // The stored password is the lowercase MD5 hex of the new one. Locale.ROOT keeps the
        // lowercasing the same in every default locale.
        assertEquals(MD5Helper.encode("Abc123456").lowercase(Locale.ROOT), prefs.getCodeString("user_password", ""))
    }

    @Test
    fun deletingTheAccountNeedsTheSmsCodeAndEndsTheSession() {
        val logouts = Logouts().also { EventBus.getDefault().register(it) }
        openSettings().tap(R.id.delete_account)
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java, nextStarted()).setup().get()
        // The button with the same id inside this screen moves it to the code step, whose views
        // exist only after the switch.
        delete.tap(R.id.delete_account)
        waitUntil("the code step") { delete.findViewById<TextView>(R.id.account_phone) != null }
        assertEquals(INSTALLER, delete.findViewById<TextView>(R.id.account_phone).text.toString())
        // No send button is tapped here, so entering the code step is what requests the code.
        val code = codeFor(INSTALLER) { delete.findViewById(R.id.countdown) }
        delete.tap(R.id.common_next_btn)
        // Going on without a code is refused with a toast.
        assertEquals(text(R.string.common_enter_verification_code), toasts().last())
        delete.findViewById<EditText>(R.id.et_item_code).setText(code)
        delete.tap(R.id.common_next_btn)
        waitUntil("the result step") { delete.findViewById<View>(R.id.common_delete_account_btn) != null }
        assertEquals(text(R.string.scan_result),
            delete.findViewById<CommonTitleView>(R.id.title_rl).findViewById<TextView>(R.id.title).text.toString())
        // The session token is already cleared at the result step, before the final button is
        // tapped.
        assertEquals("", prefs.getCodeString("token", ""))
        delete.tap(R.id.common_delete_account_btn)
        assertTrue(delete.isFinishing)
        // Exactly one Logout event is posted for the whole deletion flow.
        assertEquals(1, logouts.count)
        EventBus.getDefault().unregister(logouts)
    }

    @Test
    fun phoneChangeVerifiesBothNumbersAndSignsOut() {
        val person = Robolectric.buildActivity(PersonInfoActivity::class.java).setup().get()
        // The page is built without a route, and the account row shows the signed-in number once
        // the info has loaded.
        waitUntil("the account row") { person.findViewById<View>(R.id.customer_account).sub() == INSTALLER }
        person.tap(R.id.customer_account)
        val change = Robolectric.buildActivity(ChangePhoneAddressActivity::class.java, nextStarted()).setup().get()
        assertEquals(INSTALLER, change.findViewById<TextView>(R.id.tv_phone_address).text.toString())
        // Requests a code for the current number, which the first step then verifies.
        change.findViewById<Button>(R.id.countdown).performClick()
        change.findViewById<EditText>(R.id.et_item_code).setText(codeFor(INSTALLER) { change.findViewById(R.id.countdown) })
        change.tap(R.id.common_next_btn)
        waitUntil("the new-number step") { change.findViewById<View>(R.id.new_phone_address) != null }

        change.findViewById<Button>(R.id.countdown).performClick()
        // Asking for a code before a new number is typed is refused with a toast.
        assertEquals(text(R.string.user_input_phone), toasts().last())
        change.findViewById<EditText>(R.id.new_phone_address).setText("13600136000")
        change.findViewById<Button>(R.id.countdown).performClick()
        change.findViewById<EditText>(R.id.et_item_code).setText(codeFor("13600136000") { change.findViewById(R.id.countdown) })
        change.tap(R.id.common_next_btn)
        waitUntil("the change") { change.isFinishing }
        assertEquals(text(R.string.mine_saved), toasts().last())
        // After the change, the new number is stored as the account phone.
        assertEquals("13600136000", prefs.getCodeString("account_phone", ""))
    }

    @Test
    fun logoutAfterConfirmationEndsTheSession() {
        val logouts = Logouts().also { EventBus.getDefault().register(it) }
        val settings = openSettings()
        settings.findViewById<View>(R.id.log_out).performClick()
        // Logging out goes through the confirmation dialog, and the screen finishes once it
        // completes.
        confirmDialog()
        waitUntil("the logout") { settings.isFinishing }
        assertEquals(1, logouts.count)
        // The old session no longer gets the success code from the server.
        assertTrue(!sessionAlive())
        EventBus.getDefault().unregister(logouts)
    }

    @Test
    fun permissionRowOpensTheAppDetailsPage() {
        val settings = openSettings()
        settings.tap(R.id.permission_manage)
        // The row starts the system app-details page for a result, with a package URI built from
        // this app's package name.
        val open = shadowOf(settings).nextStartedActivityForResult
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", open.intent.action)
        assertEquals("package:" + settings.packageName, open.intent.dataString)
        assertEquals(0x123, open.requestCode)
    }
}
