/*
 * Hosts MineFragment in a bare AppCompatActivity, as a tab would show it. The tests check the
 * account summary, its reload on a Refresh event, the customer-service tile and the rows that open
 * React Native pages. All data comes from the local server through the installer session that
 * MineServerTest signs in. Each tap is judged by the intent it starts, which nextStarted pops.
 */
package com.talberel.minemodule

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.lc.lf.api.init.InitManager
import com.talberel.base.BaseApp
import com.talberel.common.event.Refresh
import com.talberel.common.net.RetrofitManager
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.rnmodule.RnTestHost
import com.talberel.rnmodule.react.LCDUnpackReactActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Mine tab as MainActivity shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class MineTabTest : MineServerTest() {

    private fun openMineTab(): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views can be looked up straight
        // away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment.getInstance()).commitNow()
        // A non-empty account name signals that the summary request has returned and been bound to
        // the views.
        waitUntil("the account summary") { host.findViewById<TextView>(R.id.account_name).text.isNotEmpty() }
        return host
    }

    @Test
    fun summaryShowsTheAccountAndReloadsOnRefresh() {
        val tab = openMineTab()
        // These figures come from the server's seed data for the signed-in installer.
        assertEquals("张三", tab.findViewById<TextView>(R.id.account_name).text.toString())
        assertEquals("120", tab.findViewById<TextView>(R.id.tv_points_num).text.toString())
        assertEquals("0", tab.findViewById<TextView>(R.id.tv_cash_num).text.toString())

        // Another screen renames the account and posts Refresh, as ModifyUserInfoPresenter does.
        RetrofitManager.service.modifyCustomerInfo(RequestBodyUtils.toRequestBody(mapOf("customerName" to "张三丰", "taskMark" to 0)))
            .blockingFirst()
        // The rename went straight to the server, so the new name can only appear if the fragment
        // reloads the summary when this event arrives.
        EventBus.getDefault().post(Refresh("refresh"))
        waitUntil("the refreshed name") { tab.findViewById<TextView>(R.id.account_name).text.toString() == "张三丰" }
    }

    @Test
    fun customerServiceTileOpensTheServiceLinkOnce() {
        val tab = openMineTab()
        // Tile 0 of the grid is the customer-service entry; the view holder exists only because
        // the earlier waits laid out the list.
        val tile = tab.findViewById<RecyclerView>(R.id.top_view).findViewHolderForAdapterPosition(0)!!.itemView
        tile.performClick()
        val open = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The intent carries the service link as its data URI.
        assertEquals("https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER", open.dataString)
        tile.performClick()
        // A second tap starts nothing, so the tile opens the link only once.
        assertEquals(null, nextStarted())
    }

    @Test
    fun featureRowsOpenTheirReactNativePages() {
        // Consent given: the app's start brings up the RN engine, whose runtime then reports ready.
        prefs.putAppStatusBoolean("IS_NEED_DECLARE_TIP", false)
        // Starts the RN engine as the app's start does. The consent flag above is cleared first,
        // so no declaration tip stands in the way.
        InitManager.getInstance().init(RuntimeEnvironment.getApplication(), 0)
        RnTestHost.engineReady()
        val tab = openMineTab()
        val tiles = tab.findViewById<RecyclerView>(R.id.top_view)
        // Looks up tiles lazily by adapter position; the !! fails if that tile has not been laid
        // out.
        val tile = { pos: Int -> tiles.findViewHolderForAdapterPosition(pos)!!.itemView }
        val rows = listOf(tab.findViewById<View>(R.id.points_click_rl) to "lcy-point/point/PointsAccountScreen",
            tab.findViewById<View>(R.id.red_pocket_click_rl) to "lcy-point/point/CashRedpacket",
            tab.findViewById<View>(R.id.scan_code) to "lcy-point/point/InstallRecordIndex",
            tab.findViewById<View>(R.id.address_manage) to "lcy-point/point/AddressManage",
            tile(1) to "lcy-point/point/DeviceUnbindingGuidePage",
            tile(2) to "lcy-service-center/ServerCenterHome/null",
            tile(3) to "lcy-service-center/SuggestCenter/null")
        // nextStarted pops one intent per tap, so each row is checked against the page it opened.
        // The target is built as moduleKey/moduleName/routeName from the props JSON. When props
        // have no routeName, getString returns null, and the string template prints it as "null",
        // as the last two tiles expect.
        for ((row, expected) in rows) {
            row.tapInside()
            val page = nextStarted()!!
            assertEquals(LCDUnpackReactActivity::class.java.name, page.component!!.className)
            val route = JSONObject.parseObject(page.getStringExtra("props")).getString("routeName")
            assertEquals(expected, "${page.getStringExtra("moduleKey")}/${page.getStringExtra("moduleName")}/$route")
        }
    }
}
