/*
 * Checks the system message page and its detail page through the UI, using the server,
 * activity-launch, toast and wait helpers of AreaServerTest. openMessages routes to the message
 * page and returns it, and readAll clicks the read-all icon and confirms the dialog it raises. The
 * server data starts with two system messages, both unread, which the first two tests rely on.
 */
package com.mm.android.messagemodule

import android.app.NotificationManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.messagemodule.activity.MessageActivity
import com.mm.android.messagemodule.activity.MessageDetailActivity
import com.talberel.base.BaseApp
import com.talberel.common.net.RetrofitManager
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.messagemodule.R
import com.talberel.scanmodule.AreaServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The system messages, their detail page and the notification tip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class MessageTest : AreaServerTest() {

    private fun openMessages(): MessageActivity {
        // Opens the page through its ARouter path, as the app's own navigation does, and returns
        // the MessageActivity through open.
        ARouter.getInstance().build("/messageModule/MessageActivity").navigation()
        return open(MessageActivity::class.java)
    }

    private fun MessageActivity.shownTitle() = findViewById<TextView>(R.id.title).text.toString()

    private fun MessageActivity.readAll() {
        findViewById<View>(R.id.right_img2).performClick()
        // The confirm button belongs to the dialog the icon click raised, which is the latest
        // dialog shown.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
    }

    @Test
    fun unreadMessagesAreCountedOpenedAndMarkedRead() {
        val page = openMessages()
        // The unread count is appended to the tab title in full-width parentheses; here it is two.
        waitUntil("the unread count") { page.shownTitle() == page.getString(R.string.play_tab_message) + "（2）" }
        val list = page.findViewById<RecyclerView>(R.id.message_list)
        waitUntil("the list") { list.childCount == 2 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.content_message).text == "欢迎使用安装师助手" }.performClick()
        // Clicking the welcome message must start the detail page with that message's link as its
        // url extra.
        val detail = nextStarted()!!
        assertEquals(MessageDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("https://www.example.com/help/welcome.html", detail.getStringExtra("url"))

        page.readAll()
        // Marking all read both toasts a confirmation and drops the count from the title. Each is
        // awaited because both follow the server's answer.
        waitUntil("the clearing") { toasts().contains(page.getString(R.string.message_all_messages_marked_as_read)) }
        waitUntil("the title without count") { page.shownTitle() == page.getString(R.string.play_tab_message) }
    }

    @Test
    fun markingAllReadWithNothingUnreadOnlySaysSo() {
        // Clears the unread SystemMessage entries directly on the server and blocks for the
        // answer, so the page opens with nothing unread.
        RetrofitManager.service.clearUnreadMessages(RequestBodyUtils.toRequestBody(mapOf("msgTypes" to arrayOf("SystemMessage"))))
            .blockingFirst()
        val page = openMessages()
        waitUntil("the list") { page.findViewById<RecyclerView>(R.id.message_list).childCount == 2 }
        page.readAll()
        waitUntil("the answer") { toasts().isNotEmpty() }
        // With nothing to clear, the last toast is the no-unread message rather than the
        // all-marked-read confirmation.
        assertEquals(page.getString(R.string.news_currently_unread_messages_toast), toasts().last())
    }

    @Test
    fun aMessageDetailShowsTitleTodaysDateAndThePage() {
        ARouter.getInstance().build("/messageModule/MessageDetailActivity").withString("title", "T")
            .withString("time", (System.currentTimeMillis() / 1000).toString())
            .withString("url", "https://www.example.com/help/welcome.html").navigation()
        val page = open(MessageDetailActivity::class.java)
        assertEquals("T", page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(page.findViewById<TextView>(R.id.tv_date).text.startsWith(page.getString(R.string.common_today) + " "))
        assertEquals("https://www.example.com/help/welcome.html",
            shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theNotificationTipShowsWhileNotificationsAreOffUntilClosedForTheDay() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val page = openMessages()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.notice_tip_ll).visibility)
        page.findViewById<View>(R.id.close_notice_btn).performClick()
        assertEquals(View.GONE, page.findViewById<View>(R.id.notice_tip_ll).visibility)
        // A fresh MessageActivity still hides the tip, so the close outlives the page it was made
        // on.
        assertEquals(View.GONE, openMessages().findViewById<View>(R.id.notice_tip_ll).visibility)
    }
}
