/*
 * Covers the personal-info page: renaming the account, picking a service area and viewing or
 * unbinding the bound distributor. The page is opened through its ARouter path with a task mark
 * and built with Robolectric from the started intent. It is ready once the name row shows the
 * seeded name. Child screens are either built from the intents they started or, for the area
 * picker, answered with a result. Saves are confirmed by toast texts and the rows' subtitles.
 */
package com.talberel.minemodule

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.BaseApp
import com.talberel.common.userbean.CurrentUser
import com.talberel.minemodule.activity.BossInfoActivity
import com.talberel.minemodule.activity.ModifyUserInfoActivity
import com.talberel.minemodule.activity.PersonInfoActivity
import com.talberel.usermodule.activity.ChoseAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Personal info, its service area and the bound distributor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class PersonInfoTest : MineServerTest() {

    /** Opened by route with a task mark, as the points-task page does. */
    private fun openPersonInfo(): PersonInfoActivity {
        // The int extra reaches the page, which exposes it as taskMark.
        ARouter.getInstance().build("/mineModule/PersonInfoActivity").withInt("taskMark", 1)
            .navigation(RuntimeEnvironment.getApplication())
        val person = Robolectric.buildActivity(PersonInfoActivity::class.java, nextStarted()).setup().get()
        // The name row shows the seeded name only after the page's info request has returned.
        waitUntil("the personal info") { person.findViewById<View>(R.id.customer_name).sub() == "张三" }
        return person
    }

    @Test
    fun renamingTheAccountSavesAndUpdatesTheRow() {
        val person = openPersonInfo()
        assertEquals(1, person.taskMark)
        // The distributor row is visible when the page is opened with this task mark.
        assertEquals(View.VISIBLE, person.findViewById<View>(R.id.my_first_level).visibility)
        person.tap(R.id.customer_name)
        val edit = nextStarted()!!
        // The task mark is passed on to the edit screen.
        assertEquals(1, edit.getIntExtra("taskMark", 0))
        val modify = Robolectric.buildActivity(ModifyUserInfoActivity::class.java, edit).setup().get()
        // An empty name is refused on the spot with a toast, so no waiting is needed.
        modify.findViewById<EditText>(R.id.enter_data).setText("")
        modify.findViewById<View>(R.id.right_img2).performClick()
        assertEquals(text(R.string.mine_box_cannot_empty), toasts().last())
        modify.findViewById<EditText>(R.id.enter_data).setText("Test Shop")
        modify.findViewById<View>(R.id.right_img2).performClick()
        waitUntil("the save") { modify.isFinishing }
        assertEquals(text(R.string.mine_saved), toasts().last())
        // The field drops whitespace as it is typed.
        assertEquals("TestShop", person.findViewById<View>(R.id.customer_name).sub())
    }

    @Test
    fun aNewAccountShowsNoServiceAreaYet() {
        // signIn waits for a non-empty token, so clearing it first stops that wait from passing on
        // the installer's old session.
        prefs.putCodeString("token", "")
        signIn("13700001111")
        ARouter.getInstance().build("/mineModule/PersonInfoActivity").navigation(RuntimeEnvironment.getApplication())
        val person = Robolectric.buildActivity(PersonInfoActivity::class.java, nextStarted()).setup().get()
        // A freshly registered account has no service area, so the row shows the page's no-content
        // text.
        waitUntil("the personal info") { person.findViewById<View>(R.id.store_manager_info).sub() == text(R.string.page_no_content) }
    }

    @Test
    fun pickedServiceAreaIsSavedAndShown() {
        val person = openPersonInfo()
        person.tap(R.id.store_manager_info)
        // The area picker is started for a result, so it is read from the activity's shadow rather
        // than from the application.
        val pick = shadowOf(person).nextStartedActivityForResult
        assertEquals(ChoseAddressActivity::class.java.name, pick.intent.component!!.className)
        val range = CurrentUser.WorkRange().apply {
            province = "广东省"; provinceId = "440000"; city = "深圳市"; cityId = "440300"
            area = "福田区"; areaId = "440304"; street = "华富街道"; streetId = "440304001"
        }
        // Delivers the picked range to the page as the picker would. The page then saves it to the
        // server, and the toast arrives later.
        shadowOf(person).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("workRange", range).putExtra("workScope", "广东省深圳市福田区华富街道"))
        // lastOrNull keeps the condition false instead of throwing while no toast has been shown
        // yet.
        waitUntil("the saved area") { toasts().lastOrNull() == text(R.string.mine_saved) }
        assertEquals("广东省深圳市福田区华富街道", person.findViewById<View>(R.id.store_manager_info).sub())
    }

    @Test
    fun boundDistributorIsShownAndCanBeUnbound() {
        val person = openPersonInfo()
        person.tap(R.id.my_first_level)
        var open: Intent? = null
        // The row may start the next page only after a request, so intents are polled until one is
        // started.
        waitUntil("the distributor") { open = nextStarted(); open != null }
        assertEquals(BossInfoActivity::class.java.name, open!!.component!!.className)
        val boss = Robolectric.buildActivity(BossInfoActivity::class.java, open).setup().get()
        val name = boss.findViewById<View>(R.id.bind_boss_name).findViewById<TextView>(R.id.sub_content)
        assertEquals("深圳安防器材店", name.text.toString())
        boss.findViewById<View>(R.id.unbind_btn).performClick()
        confirmDialog()
        // Confirming the dialog sends the unbind, and the page finishes once the server has
        // answered.
        waitUntil("the unbinding") { boss.isFinishing }
        assertEquals(text(R.string.mine_unbind_success), toasts().last())

        // Unbound now, the same row leads to the search page instead.
        person.tap(R.id.my_first_level)
        // The same row now leads to the search page, matched by class-name suffix.
        waitUntil("the search page") { nextStarted()?.component?.className?.endsWith("SearchBindActivity") == true }
    }
}
