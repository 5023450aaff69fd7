/*
 * Drives six user paths through the running app, each starting from home(), which signs a user in,
 * launches and opens MainActivity. Navigation is seen through the intent the app last started, and
 * open() builds that screen from the same intent, so the new screen reads the extras the app sent.
 * Server answers arrive on background threads, so checks on views the server fills go through
 * waitUntil, which pumps the main looper until the condition holds or ten seconds pass.
 */
package com.talberel.lechengyi

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lc.lib.dispatch.util.ActionHelper
import com.talberel.common.Constant
import com.talberel.common.net.RetrofitManager
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.lechengyi.activity.FeedBackActivity
import com.talberel.lechengyi.activity.PointTaskActivity
import com.talberel.lechengyi.fragment.HomeFargment
import com.talberel.lechengyi.utils.container.CommonBarWebActivity
import com.talberel.lechengyi.utils.container.CommonWebActivity
import com.talberel.lechengyi.utils.x5WebView.CommonX5WebView
import com.talberel.usermodule.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The points club, signing out, the feedback page and the two web page containers. */
@RunWith(RobolectricTestRunner::class)
class AppScreensTest : AppShellTest() {

    @Test
    fun aFinishedTaskIsClaimedInThePointsClub() {
        val main = home()
        // The user read a news item earlier, which finishes the reading task.
        RetrofitManager.service.getInformationInfo(RequestBodyUtils.toRequestBody(mapOf("id" to "1", "viewFlag" to false))).blockingFirst()
        // ARouter starts the activity through main, which leaves its intent for open() on the next
        // line to pick up.
        ARouter.getInstance().build("/activity/PointTaskActivity").navigation(main)
        val club = open(PointTaskActivity::class.java)
        val points = club.findViewById<TextView>(R.id.tv_point_number)
        // 120 is the balance before the claim, the same figure the home dashboard shows.
        waitUntil("the points") { points.text.toString() == "120" }
        val tasks = club.findViewById<RecyclerView>(R.id.rv_do_task)
        waitUntil("the tasks") { tasks.childCount > 0 }
        // Only rows the RecyclerView has laid out are children, so the reading task must be among
        // the visible rows; first() throws if no title matches.
        val reading = (0 until tasks.childCount).map { tasks.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_task_title).text.toString() == "阅读资讯" }
        // Claiming raises the balance from 120 to 125 once the server answers, and only then does
        // the wait below end.
        reading.findViewById<View>(R.id.tv_task_btn).performClick()
        waitUntil("the claim") { points.text.toString() == "125" }
        // toasts() reads the text from each toast's tv_toast view.
        assertTrue(toasts().contains("领取成功"))
    }

    @Test
    fun anExpiredSessionSignsOutToTheLoginScreen() {
        val main = home()
        // The product tab fetches its link when tapped, so that request carries this token, and
        // the test expects the reply to it to sign the user out.
        prefs.putCodeString("token", "expired-session")
        main.findViewById<View>(R.id.pro).performClick()
        assertEquals(LoginActivity::class.java.name, awaitStarted("the login screen").component!!.className)
        assertTrue(main.isFinishing)
        // With x as the fallback, the check passes only if the token key is present and empty, not
        // merely absent.
        assertEquals("", prefs.getCodeString("token", "x"))
        // Signing out resets user_key to default rather than clearing it.
        assertEquals("default", prefs.getCodeString("user_key", ""))
    }

    @Test
    fun aReactNativePageSignsOutThroughTheLoginoutProtocol() {
        val main = home()
        // This is the action a React Native page sends; ActionHelper dispatches it the way the app
        // does, with no native button involved.
        ActionHelper.doAction(main, "lcd://common/loginout")
        assertEquals(LoginActivity::class.java.name, awaitStarted("the login screen").component!!.className)
        assertEquals("", prefs.getCodeString("token", "x"))
    }

    @Test
    fun theFeedbackIconOnHomeOpensThePageWithTheServersAddress() {
        val main = home()
        // requireView throws if the home fragment has no view yet.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFargment>().first().requireView()
        // The feedback address comes with the home data and is saved under
        // Constant.FEEDBACK_EMAIL; waiting for it ensures the page reads a filled value.
        waitUntil("the home data") { prefs.getCodeString(Constant.FEEDBACK_EMAIL, "").isNotEmpty() }
        home.findViewById<View>(R.id.iv_feedback).performClick()
        val page = open(FeedBackActivity::class.java)
        assertEquals("feedback@example.com", page.findViewById<TextView>(R.id.email_tv).text.toString())
    }

    @Test
    fun theWebContainerLoadsThePageAndBackLeavesIt() {
        val main = home()
        ARouter.getInstance().build("/activity/CommonWebActivity")
            .withString("url", "https://www.example.com/policy/zh.html").withString("title", "隐私政策").navigation(main)
        val page = open(CommonWebActivity::class.java)
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.title).text.toString())
        // The shadow records the URL passed to the WebView instead of fetching it.
        assertEquals("https://www.example.com/policy/zh.html", shadowOf(page.findViewById<WebView>(R.id.common_web_view)).lastLoadedUrl)
        // A key other than back leaves the page open.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        assertFalse(page.isFinishing)
        page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(page.isFinishing)
    }

    @Test
    fun anH5PageOpensTheBrowserThroughTheJsBridge() {
        val main = home()
        ARouter.getInstance().build("/activity/CommonBarWebActivity")
            .withString("url", "https://www.example.com/activity/spring.html").withString("title", "活动").navigation(main)
        val page = open(CommonBarWebActivity::class.java)
        val web = page.findViewById<CommonX5WebView>(R.id.common_x5_web_view)
        // The cast succeeds only when CommonX5WebView is backed by the system WebView, which
        // Robolectric's shadow can inspect.
        val system = web.view as WebView
        assertEquals("https://www.example.com/activity/spring.html", shadowOf(system).lastLoadedUrl)
        // This is the object the page's script would call, registered under
        // CommonX5WebView.NATIVE_NAME.
        val bridge = shadowOf(system).getJavascriptInterface(CommonX5WebView.NATIVE_NAME)
        // send is called through reflection with the action goBrowser, the target address and an
        // empty third argument, as a script call from the page would pass them.
        bridge.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, "goBrowser", "https://www.example.com/download", "")
        var next: Intent? = null
        // nextStarted is polled until an intent appears, because the bridge call does not start
        // the browser synchronously in this test.
        waitUntil("the browser") { next = nextStarted(); next != null }
        assertEquals(Intent.ACTION_VIEW, next!!.action)
        assertEquals("https://www.example.com/download", next!!.dataString)
    }
}
