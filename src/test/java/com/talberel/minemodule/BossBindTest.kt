/*
 * Drives the distributor-binding screens against the local server that MineServerTest starts:
 * searching by phone number, scanning a distributor QR code, and typing an inviter code into the
 * manual-input dialog. Each test begins with the installer signed in, its distributor unbound and
 * the camera permission granted. Each activity is built with Robolectric from the intent the
 * previous screen started, which nextStarted pops. Server replies are awaited with waitUntil,
 * which also idles the main looper. Results are checked through views, toast texts and the stored
 * preferences.
 */
package com.talberel.minemodule

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.BaseApp
import com.talberel.common.net.RetrofitManager
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.minemodule.activity.BossInfoActivity
import com.talberel.minemodule.activity.ScanBossCodeActivity
import com.talberel.minemodule.activity.SearchBindActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Binding a distributor by phone search or QR code, and filling in an inviter code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class BossBindTest : MineServerTest() {

    /** The seed's installer starts bound; these jobs begin from an installer without a distributor. */
    @Before
    fun unbind() {
        // JUnit runs superclass @Before methods first, so startServer has already signed in and
        // this request goes out with that session. blockingFirst holds the test until the server
        // has answered.
        RetrofitManager.service.unBindBoss(RequestBodyUtils.toRequestBody(emptyMap<String, Any>())).blockingFirst()
        // Granted on the shadow application before any test reaches the scan screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * Each nextStarted call pops one started intent, so intents for other pages are consumed and
     * dropped while polling. The loop exits only once a BossInfoActivity intent is held, so the !!
     * cannot fail after the wait.
     */
    private fun startedBossInfo(): Intent {
        var open: Intent? = null
        waitUntil("the distributor page") { open = nextStarted(); open?.component?.className == BossInfoActivity::class.java.name }
        return open!!
    }

    @Test
    fun searchByPhoneListsTheDistributorAndBindsIt() {
        val search = Robolectric.buildActivity(SearchBindActivity::class.java).setup().get()
        val box = search.findViewById<SearchView>(R.id.search_boss_view)
        // The tappable button is the common_btn inside the bind row, and its enabled state is what
        // the assertions read.
        val bind = search.findViewById<View>(R.id.common_bind_btn).findViewById<View>(R.id.common_btn)
        // Submitted at once: this number has no distributor, so the empty view appears and the
        // bind button stays disabled.
        box.setQuery("13800000000", true)
        waitUntil("the empty result") { search.findViewById<View>(R.id.no_content).visibility == View.VISIBLE }
        assertFalse(bind.isEnabled)
        // Not submitted; the box keeps only the digits as text is set, so the letters are dropped
        // and eleven digits remain.
        box.setQuery("139001abc39001", false)
        assertEquals("13900139001", box.query.toString())
        // The search here is started by the separate search button, not by submitting the query.
        search.findViewById<View>(R.id.tv_search_btn).performClick()
        val list = search.findViewById<RecyclerView>(R.id.rv_search_boss_info_list)
        // Exactly one row must be laid out before its name is read.
        waitUntil("the list") { list.visibility == View.VISIBLE && list.childCount == 1 }
        assertEquals("广州视界安防", list.getChildAt(0).findViewById<TextView>(R.id.tv_boss_name).text.toString())
        assertTrue(bind.isEnabled)
        bind.performClick()
        // The bind request finishes before the distributor page is started, so the success toast
        // already exists once that page is built.
        val boss = Robolectric.buildActivity(BossInfoActivity::class.java, startedBossInfo()).setup().get()
        assertEquals(text(R.string.mine_bind_success), toasts().last())
        assertEquals("广州视界安防", boss.findViewById<View>(R.id.bind_boss_name).findViewById<TextView>(R.id.sub_content).text.toString())
    }

    @Test
    fun scannedDistributorCodeIsConfirmedAndBound() {
        val search = Robolectric.buildActivity(SearchBindActivity::class.java).setup().get()
        search.findViewById<View>(R.id.scan_boss_code).performClick()
        // The scan screen is built from the intent that the scan button started.
        val scan = Robolectric.buildActivity(ScanBossCodeActivity::class.java, nextStarted()).setup().get()
        // Plain text that is not JSON is rejected with a toast.
        scan.onResultCallback("hello")
        assertEquals(text(R.string.scan_invalid_qr_code), toasts().last())
        scan.onResultCallback("{\"customerCode\"}")
        // Counting the toasts proves that the second input added its own invalid-code toast, and
        // that last() is not just reading the one left by the first input.
        assertEquals(2, toasts().count { it == text(R.string.scan_invalid_qr_code) })
        // A well-formed code is looked up on the server before the confirmation dialog is shown
        // with the distributor's name.
        scan.onResultCallback("{\"customerCode\":\"R20002\"}")
        waitUntil("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("确定与\"广州视界安防\"签约吗？",
            ShadowDialog.getLatestDialog().findViewById<TextView>(com.talberel.common.R.id.tv_message).text.toString())
        confirmDialog()
        startedBossInfo()
        // Confirming binds the distributor, opens its page and closes the scan screen.
        assertTrue(scan.isFinishing)
        assertEquals(text(R.string.mine_bind_success), toasts().last())
    }

    @Test
    fun typedInviterCodeIsCheckedAndKeptForTheRegistration() {
        // ARouter starts the scan screen from the application context, passing the extra that
        // switches it into inviter mode.
        ARouter.getInstance().build("/mineModule/ScanBossCodeActivity").withString("from", "fillInTheInviter")
            .navigation(RuntimeEnvironment.getApplication())
        val scan = Robolectric.buildActivity(ScanBossCodeActivity::class.java, nextStarted()).setup().get()
        assertEquals("fillInTheInviter", scan.from)
        scan.findViewById<View>(R.id.btn_manual_input).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val code = dialog.findViewById<EditText>(com.talberel.common.R.id.enter_data)
        // A seven-digit code is refused by the confirm tap itself, because the toast is read
        // without waiting.
        code.setText("1234567")
        dialog.findViewById<View>(com.talberel.common.R.id.btn_confirm).performClick()
        assertEquals(text(R.string.scan_enter_correct_invitation_code), toasts().last())
        code.setText("87654321")
        dialog.findViewById<View>(com.talberel.common.R.id.btn_confirm).performClick()
        // The screen finishes only after the server has resolved the eight-digit code.
        waitUntil("the inviter") { scan.isFinishing }
        // The stored code is the customer code that the server returned, not the digits typed, and
        // it is kept next to the inviter's name.
        assertEquals("深圳安防器材店", prefs.getCodeString("inviter_name", ""))
        assertEquals("R20001", prefs.getCodeString("inviter_code", ""))
    }
}
