/*
 * Runs the About screen under BaseApp instead of the full app, using the helpers inherited from
 * MineServerTest. installedVersion rewrites the version name in Robolectric's package record, so
 * both the screen and its update check see whatever version a step sets. The tests cover the
 * update check across three installed versions, the hotline call, the three-tap package info
 * shortcut and the legal document links.
 */
package com.talberel.minemodule

import android.Manifest
import android.content.Intent
import android.view.View
import com.talberel.base.BaseApp
import com.talberel.common.net.AppUrl
import com.talberel.common.net.RetrofitManager
import com.talberel.lechengyi.utils.container.CommonWebActivity
import com.talberel.minemodule.activity.AboutInfoActivity
import com.talberel.minemodule.activity.PackageInfoActivity
import com.talberel.minemodule.activity.ProtocolActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The About screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AboutTest : MineServerTest() {

    private fun installedVersion(name: String) {
        val app = RuntimeEnvironment.getApplication()
        // Changing the internal record changes what later package manager queries return, which is
        // how a single test can switch versions between taps.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = name
    }

    private fun openAbout() = Robolectric.buildActivity(AboutInfoActivity::class.java).setup().get()

    @Test
    fun updateCheckOffersTheDownloadOnlyInsideTheUpgradeRange() {
        installedVersion("2.5.0")
        val about = openAbout()
        // The update row shows the installed version with a V prefix.
        assertEquals("V2.5.0", about.findViewById<View>(R.id.check_update).sub())
        about.tap(R.id.check_update)
        waitUntil("the update offer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirmDialog()
        val open = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        // Confirming the offer opens the download address in a browser through ACTION_VIEW.
        assertEquals("https://www.example.com/download/app.apk", open.dataString)

        installedVersion("2.7.0")
        about.tap(R.id.check_update)
        // At 2.7.0 the check answers with the up-to-date toast instead of a dialog.
        waitUntil("the answer") { toasts().lastOrNull() == text(R.string.setup_up_to_date) }

        installedVersion("2.10.0")
        about.tap(R.id.check_update)
        // Compared as plain text, 2.10.0 would sort before 2.5.0, so this step expects the
        // versions to be compared part by part. Counting two up-to-date toasts tells this answer
        // apart from the one before.
        waitUntil("the answer for 2.10.0") { toasts().count { it == text(R.string.setup_up_to_date) } == 2 }
    }

    @Test
    fun hotlineDialogCallsTheNumberOnceAllowed() {
        // With the permission granted, the call starts directly instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        installedVersion("2.5.0")
        val about = openAbout()
        about.tap(R.id.hot_line)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_call_num).performClick()
        val call = nextStarted()!!
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:400-000-0000", call.dataString)
    }

    @Test
    fun threeQuickTapsOnTheIconOpenPackageInfoOnTestHosts() {
        // The shortcut exists only while the app talks to a test host.
        System.clearProperty(RetrofitManager.SERVER_URL_PROPERTY)
        // The package info shortcut is enabled only while this flag is set.
        prefs.putAppStatusBoolean("ipc_is_test", true)
        // This stored value is expected to come back unchanged as the point package's
        // service_version.
        prefs.setString("point_version", "1c1c96fd")
        installedVersion("2.5.0")
        val about = openAbout()
        // Three clicks in immediate succession count as quick taps.
        repeat(3) { about.findViewById<View>(R.id.iv_about_icon).performClick() }
        val open = nextStarted()!!
        assertEquals(PackageInfoActivity::class.java.name, open.component!!.className)
        val info = Robolectric.buildActivity(PackageInfoActivity::class.java, open).setup().get()
        val point = info.findViewById<View>(R.id.production_package)
        assertEquals("lcy-point", point.findViewById<android.widget.TextView>(R.id.sub_title).text.toString())
        assertEquals("1c1c96fd", point.findViewById<android.widget.TextView>(R.id.service_version).text.toString())
    }

    @Test
    fun eachLegalDocumentOpensInTheWebContainer() {
        installedVersion("2.5.0")
        openAbout().tap(R.id.privary_policy)
        val open = nextStarted()!!
        assertEquals(ProtocolActivity::class.java.name, open.component!!.className)
        val protocol = Robolectric.buildActivity(ProtocolActivity::class.java, open).setup().get()
        // Each triple pairs a row with its URL base and the title string expected in the web
        // page's extras.
        val rows = listOf(Triple(R.id.protocol_summary, AppUrl.ABSTRACT_URL, R.string.mine_protocol_summary),
            Triple(R.id.protocol_personal_info, AppUrl.PERSIONALINFO_URL, R.string.mine_protocol_personal_info),
            Triple(R.id.protocol_third_list, AppUrl.THIRDSHARING_URL, R.string.mine_protocol_third_list),
            Triple(R.id.protocol_permission, AppUrl.PERMISSION_URL, R.string.mine_protocol_permission),
            Triple(R.id.protocol_policy, AppUrl.POLICY_URL, R.string.mine_protocol_policy))
        for ((row, url, title) in rows) {
            protocol.tap(row)
            val web = nextStarted()!!
            assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
            // The container receives the base URL with zh.html appended, for example POLICY_URL
            // followed by zh.html.
            assertEquals(url + "zh.html", web.getStringExtra("url"))
            assertEquals(text(title), web.getStringExtra("title"))
        }
    }
}
