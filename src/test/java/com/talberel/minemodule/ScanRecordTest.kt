/*
 * Opens the scan-record list, its detail page and the picture page through their ARouter paths.
 * Each activity is built with Robolectric from the intent the route started. The record list needs
 * a device on the server first, so it is seeded by a direct bindDevice call. The picture test
 * checks only the extras that reach the page and the title it shows.
 */
package com.talberel.minemodule

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.BaseApp
import com.talberel.common.net.RetrofitManager
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.minemodule.activity.PicShowActivity
import com.talberel.minemodule.activity.ScanHistoryActivity
import com.talberel.minemodule.activity.ScanHistoryDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The routed scan-record and picture pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ScanRecordTest : MineServerTest() {

    /**
     * Every extra is added as a string to the postcard before navigating from the application
     * context. The !! fails at once if the path started no activity.
     */
    private fun route(path: String, vararg extras: Pair<String, String>): android.content.Intent {
        val card = ARouter.getInstance().build(path)
        extras.forEach { (k, v) -> card.withString(k, v) }
        card.navigation(RuntimeEnvironment.getApplication())
        return nextStarted()!!
    }

    @Test
    fun scanRecordListOpensTheDetailOfATappedRow() {
        // One device registered by scanning, as the scan screen does.
        RetrofitManager.service.bindDevice(RequestBodyUtils.toRequestBody(mapOf("sn" to "AB12345678901234", "pid" to "X9")))
            .blockingFirst()
        val history = Robolectric.buildActivity(ScanHistoryActivity::class.java, route("/mineModule/ScanHistoryActivity"))
            .setup().get()
        val list = history.findViewById<RecyclerView>(R.id.scan_history_record_list)
        // One row means the record request returned. The empty-result view must then stay hidden.
        waitUntil("the records") { list.childCount == 1 }
        assertEquals(View.GONE, history.findViewById<View>(R.id.no_scan_result).visibility)
        list.getChildAt(0).findViewById<View>(R.id.scan_item_result).performClick()
        val detail = Robolectric.buildActivity(ScanHistoryDetailsActivity::class.java, nextStarted()).setup().get()
        // The tapped row hands the record's device id to the detail page.
        assertTrue(detail.deviceId.isNotEmpty())
        waitUntil("the detail") { detail.findViewById<View>(R.id.device_sn).sub() == "AB12345678901234" }
        // Only sn and pid were sent, so the model and price shown here come from the server's
        // record for that device.
        assertEquals("IPC-F42", detail.findViewById<View>(R.id.device_model).sub())
        assertEquals("5", detail.findViewById<View>(R.id.device_price).sub())
    }

    @Test
    fun pictureIsShownUnderTheGivenTitle() {
        // The picture URL points at the local server, so it changes with the port chosen at start.
        val url = server.baseUrl() + "/files/licence.png"
        val show = Robolectric.buildActivity(PicShowActivity::class.java,
            route("/mineModule/PicShowActivity", "picUrl" to url, "picTitle" to "Business licence")).setup().get()
        // The URL passes through unchanged, and the title extra becomes the text of the page's
        // title bar.
        assertEquals(url, show.picUrl)
        assertEquals("Business licence", show.findViewById<View>(R.id.pic_title).findViewById<TextView>(R.id.title).text.toString())
    }
}
