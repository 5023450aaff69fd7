/*
 * Exercises MainActivity after home() has signed in and opened it. The tests cover tab switching
 * and the product tab's link, the upgrade dialog and ad popup the server triggers, the dashboard's
 * greeting, points, unread mark, news and shortcuts, a push tapped while main runs, and the scan
 * button's location step. homeTab waits for the home data before returning the tab's view, and
 * topRow picks rows of home_listTop by position. React Native pages are checked through the
 * LCDUnpackReactActivity intent and its extras, after RnTestHost.engineReady.
 */
package com.talberel.lechengyi

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.mm.android.messagemodule.activity.MessageDetailActivity
import com.mm.android.messagemodule.push.PushDispatcherActivity
import com.talberel.lechengyi.activity.MainActivity
import com.talberel.lechengyi.activity.PointTaskActivity
import com.talberel.lechengyi.fragment.HomeFargment
import com.talberel.minemodule.MineFragment
import com.talberel.rnmodule.RnTestHost
import com.talberel.rnmodule.react.LCDUnpackReactActivity
import com.talberel.scanmodule.ScanActivity
import host.ShadowAMapLocationClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AppServer

/**
 * The main screen, its upgrade prompt and ad, and the home dashboard with its news and shortcuts;
 * The main screen tells the app provider it is running.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest : AppShellTest() {

    private fun MainActivity.homeTab(): View {
        val home = supportFragmentManager.fragments.filterIsInstance<HomeFargment>().first()
        // A filled company name is the sign that the home data has arrived and been bound.
        waitUntil("the home data") { home.requireView().findViewById<TextView>(R.id.home_company_name).text.isNotEmpty() }
        return home.requireView()
    }

    /** The row of type pos in the home's top list (shortcuts, points, banner). */
    private fun View.topRow(pos: Int): View = findViewById<RecyclerView>(R.id.home_listTop).getChildAt(pos)

    @Test
    fun tabsSwitchBetweenHomeAndMineAndTheProductTabFetchesItsLink() {
        val main = home()
        main.findViewById<View>(R.id.mine).performClick()
        // Idling runs the pending fragment transaction, so isVisible reflects the switch; single()
        // fails if the list holds more or fewer than one MineFragment.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().isVisible)
        main.findViewById<View>(R.id.pro).performClick()
        // The product tab saves the link it fetched under linkAddesss, which shows the fetch
        // finished.
        waitUntil("the product link") { prefs.getCodeString("linkAddesss", "").isNotEmpty() }
        assertEquals("https://www.example.com/products/index.html", prefs.getCodeString("linkAddesss", ""))
        RnTestHost.engineReady() // the RN runtime reports ready, as on a phone
        main.findViewById<View>(R.id.scan).performClick()
        // nextStarted removes each intent it returns, so other intents started in the meantime are
        // used up and skipped until one names LCDUnpackReactActivity with props containing
        // DeviceInstallIndex.
        waitUntil("the install page") { nextStarted()?.takeIf { it.component!!.className == LCDUnpackReactActivity::class.java.name }?.getStringExtra("props")?.contains("DeviceInstallIndex") == true }
    }

    @Test
    fun theProductTabPlaceholderFollowsTheServersAnswer() {
        val main = home()
        val placeholder = main.binding.noContent
        waitUntil("the product link") { prefs.getCodeString("linkAddesss", "").isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val settings = AppServer::class.java.getDeclaredField("settings").apply { isAccessible = true }.get(server) as MutableMap<String, Any?>
        // remove returns the old link, which is kept so it can be restored below.
        val link = settings.remove("productLinkAddress")
        main.findViewById<View>(R.id.pro).performClick()
        waitUntil("the placeholder for a withdrawn link") { placeholder.visibility == View.VISIBLE }

        settings["productLinkAddress"] = link
        main.findViewById<View>(R.id.mine).performClick()
        // Switching away and back makes the product tab ask the server again, this time getting
        // the link back.
        main.findViewById<View>(R.id.pro).performClick()
        waitUntil("the placeholder gone for a link back") { placeholder.visibility == View.GONE }
    }

    @Test
    fun anOptionalUpdateIsOfferedOnceADay() {
        home()
        // The dialog appears only after the server's upgrade answer has been handled.
        waitUntil("the upgrade prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("1. 积分任务优化\n2. 问题修复", dialog.findViewById<TextView>(R.id.tv_update_desc).text.toString())
        dialog.findViewById<View>(R.id.iv_update_cancel).performClick()
        assertFalse(dialog.isShowing)
        // Cancelling stores the current time under showUpdateTime, and a value under a minute old
        // proves this cancel wrote it.
        assertTrue(System.currentTimeMillis() - prefs.getLong("showUpdateTime", 0) < 60_000)
    }

    @Test
    fun theAdPopupLeadsToThePointsClub() {
        home()
        // The ad is a PopupWindow, tracked through the application's shadow.
        waitUntil("the ad") { shadowOf(app).latestPopupWindow?.isShowing == true }
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.home_ad_image).performClick()
        assertEquals(PointTaskActivity::class.java.name, awaitStarted("the points club").component!!.className)
        // Tapping the ad also dismisses the popup.
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)
    }

    @Test
    fun theDashboardGreetsTheUserWithPointsAndTheUnreadMark() {
        val home = home().homeTab()
        assertEquals("你好，张三", home.findViewById<TextView>(R.id.home_company_name).text.toString())
        // topRow(1) is the points row, and 120 is the balance the server reports.
        assertEquals("120", home.topRow(1).findViewById<TextView>(R.id.home_points_num).text.toString())
        // Drawables are compared by constantState because each getDrawable call returns a new
        // instance.
        val unread = ContextCompat.getDrawable(app, R.mipmap.home_message_unread_icon)!!.constantState
        waitUntil("the unread mark") { home.findViewById<ImageView>(R.id.iv_home_message).drawable.constantState == unread }
    }

    @Test
    fun tappingANewsItemOpensItsDetailPage() {
        val home = home().homeTab()
        // The news list is nested in the first row of home_list.
        val news = home.findViewById<RecyclerView>(R.id.home_list).getChildAt(0).findViewById<RecyclerView>(R.id.cy_list)
        waitUntil("the news") { news.childCount > 0 }
        RnTestHost.engineReady() // the RN runtime reports ready, as on a phone
        news.getChildAt(0).performClick()
        // Only the intent whose moduleName is NewsDetail ends the wait; any others are used up
        // along the way.
        waitUntil("the news page") { nextStarted()?.takeIf { it.component!!.className == LCDUnpackReactActivity::class.java.name }?.getStringExtra("moduleName") == "NewsDetail" }
    }

    @Test
    fun thePointsClubShortcutOpensThePointsClub() {
        val home = home().homeTab()
        // Index 2 of the shortcut row is the points club entry.
        home.topRow(0).findViewById<RecyclerView>(R.id.top_view).getChildAt(2).performClick()
        assertEquals(PointTaskActivity::class.java.name, awaitStarted("the points club").component!!.className)
    }

    @Test
    fun whileTheMainScreenRunsATappedPushOpensItsPageAtOnce() {
        home()
        val push = """{"msgId":"1","msgType":"SystemMessage","time":1700000000,"title":"欢迎使用安装师助手",""" +
            """"skipUrl":"https://www.example.com/help/welcome.html"}"""
        // The push arrives as JSON in message_content, and with MainActivity running the
        // dispatcher goes straight to the message page.
        start(PushDispatcherActivity::class.java, Intent(app, PushDispatcherActivity::class.java).putExtra("message_content", push))
        assertEquals(MessageDetailActivity::class.java.name, awaitStarted("the message page").component!!.className)
    }

    @Test
    fun theScanButtonLocatesThenOpensTheScannerWithTheAddress() {
        val home = home().homeTab()
        // Both location permissions are granted so the scan tap goes straight to locating instead
        // of asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ShadowAMapLocationClient.setStandInLocation(AMapLocation("").apply {
            province = "浙江省"; city = "杭州市"; district = "西湖区"; street = "西溪街道"; address = "浙江省杭州市西湖区西溪街道文二西路"
        })
        home.findViewById<View>(R.id.iv_home_scan).performClick()
        val scan = awaitStarted("the scanner")
        assertEquals(ScanActivity::class.java.name, scan.component!!.className)
        // bundleArea joins province, city, district and street without the rest of the address, so
        // the four parts here give the expected string.
        assertEquals("浙江省杭州市西湖区西溪街道", scan.getBundleExtra("addressList")!!.getString("bundleArea"))
    }
}
