/*
 * Runs the service module's screens under Robolectric against the server the base test class
 * provides. The PDF viewer is opened by its route and its title is checked. The service tab
 * fragment is attached to a bare host activity, and its three entries are read and clicked. The
 * intents those clicks start are captured instead of launched, so each test asserts on the
 * intent's target class and extras. The last test sets consent, starts the app's init and then
 * marks the RN engine ready, in that order, before any click.
 */
package com.talberel.servicemodule

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.lc.lf.api.init.InitManager
import com.talberel.base.BaseApp
import com.talberel.common.net.AppUrl
import com.talberel.lechengyi.utils.container.CommonWebActivity
import com.talberel.rnmodule.RnTestHost
import com.talberel.rnmodule.react.LCDUnpackReactActivity
import com.talberel.scanmodule.AreaServerTest
import com.talberel.servicemodule.activity.PdfViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The PDF viewer and the service centre tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ServiceTest : AreaServerTest() {

    @Test
    fun aPdfOpensUnderItsFileName() {
        // The PDF address points at the test server, and the file name travels as its own extra.
        ARouter.getInstance().build("/serviceModule/PdfViewerActivity")
            .withString("pdf_url", server.baseUrl() + "/files/manual.pdf").withString("file_name", "manual.pdf").navigation()
        val page = open(PdfViewerActivity::class.java)
        // The URL and the extra both end in the same name, so this check passes whichever of the
        // two the title is taken from.
        assertEquals("manual.pdf", page.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun theServiceTabListsItsThreeServices() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views exist for the lookups that
        // follow.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ServiceFragment.getInstance()).commitNow()
        // Each entry reuses the id service_item_title, so the title is looked up inside that
        // entry's view. The ids are listed in the same order as the expected strings below.
        val titles = listOf(R.id.service_item_goods, R.id.service_item_question, R.id.service_item_online)
            .map { host.findViewById<View>(it).findViewById<TextView>(R.id.service_item_title).text.toString() }
        assertEquals(listOf(R.string.service_install_title, R.string.service_question_title, R.string.service_online_title)
            .map { host.getString(it) }, titles)
    }

    @Test
    fun onlineServiceOpensTheCustomersServicePageAndVideosTheInstallVideoList() {
        // Consent given: the app's start brings up the RN engine, whose runtime then reports ready.
        prefs.putAppStatusBoolean("IS_NEED_DECLARE_TIP", false)
        // Runs with the consent flag written just above already set to false.
        InitManager.getInstance().init(app, 0)
        RnTestHost.engineReady()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ServiceFragment.getInstance()).commitNow()
        // The click goes to the common_service_rl row inside the entry, not to the entry view
        // itself.
        host.findViewById<View>(R.id.service_item_online).findViewById<View>(R.id.common_service_rl).performClick()
        // Robolectric records started activities without launching them, so the test reads the
        // intent that was queued.
        val web = nextStarted()!!
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        assertEquals(AppUrl.OS_URL + "I10001", web.getStringExtra("url"))
        assertEquals(host.getString(R.string.service_online_title), web.getStringExtra("title"))

        host.findViewById<View>(R.id.service_item_goods).findViewById<View>(R.id.common_service_rl).performClick()
        val videos = nextStarted()!!
        assertEquals(LCDUnpackReactActivity::class.java.name, videos.component!!.className)
        // Both extras are joined with a slash so one assertion covers the pair.
        assertEquals("lcy-news/InstallVideoList", videos.getStringExtra("moduleKey") + "/" + videos.getStringExtra("moduleName"))
    }
}
