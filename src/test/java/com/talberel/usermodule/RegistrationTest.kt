/*
 * Covers installer and retailer sign-up under Robolectric against the base class's user server.
 * newInstallerAtStep3 runs the SMS sign-in for a fresh number up to the password step. It returns
 * the controller, so tests can recreate the activity or pause and resume it. setPassword then
 * moves on to step 4. row lays out a RecyclerView until a row with the wanted text appears.
 * pickAddress drives the address sheet one level per name and hands back its result, which the
 * profile tests feed to the form through receiveResult. Scan results are written to preferences
 * and picked up by a pause/resume. Saved profiles are read back from the server through
 * getPersonInfo.
 */
package com.talberel.usermodule

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.talberel.base.BaseApp
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.net.RetrofitManager
import com.talberel.common.userbean.CurrentUser
import com.talberel.common.userbean.HomeUser
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.lechengyi.activity.MainActivity
import com.talberel.usermodule.activity.ChoseAddressActivity
import com.talberel.usermodule.activity.ChoseRoleTypeActivity
import com.talberel.usermodule.activity.LoginActivity
import com.talberel.usermodule.activity.RegistrationFirstActivity
import com.talberel.usermodule.activity.RegistrationInstallerActivity
import com.talberel.usermodule.activity.RegistrationRetailerActivity
import com.talberel.usermodule.activity.UserPhoneLoginActivity
import com.talberel.usermodule.fragment.LoginUsePasswordFragment
import com.talberel.usermodule.fragment.UserPhoneLoginStep1Fragment
import com.talberel.usermodule.fragment.UserPhoneLoginStep2Fragment
import com.talberel.usermodule.fragment.UserPhoneLoginStep3Fragment
import com.talberel.usermodule.fragment.UserPhoneLoginStep4Fragment
import com.talberel.usermodule.quicklogin.QuickLoginManager
import com.talberel.usermodule.quicklogin.loginStrategy.ShanYanQuickStrategy
import host.ShadowAMapLocationClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController

/** A new installer sets a password and a profile; the address picker; the older sign-up and its forms; the retailer's location. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class RegistrationTest : UserServerTest() {
    /**
     * A getter, so every read goes to the current PreferencesUtil instance.
     */
    private val prefs get() = PreferencesUtil.getInstance()

    /**
     * Runs the queued main-looper tasks, such as fragment transactions posted by clicks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Step 3 as a new number reaches it through the SMS sign-in. */
    private fun newInstallerAtStep3(phone: String): ActivityController<UserPhoneLoginActivity> {
        // The controller is kept and returned so callers can recreate the activity or pause and
        // resume it.
        val controller = Robolectric.buildActivity(UserPhoneLoginActivity::class.java).setup()
        val activity = controller.get()
        idle()
        val step1 = activity.shown<UserPhoneLoginStep1Fragment>()!!
        step1.view<EditText>(R.id.login_username).setText(phone)
        // The protocol box is ticked before Next is clicked.
        step1.view<View>(R.id.protocol).performClick()
        step1.view<View>(R.id.next_button).performClick()
        idle()
        // The code comes from the server, so the test waits until one is recorded for this phone.
        waitUntil("the SMS code") { server.lastSmsCode(phone) != null }
        val step2 = activity.shown<UserPhoneLoginStep2Fragment>()!!
        step2.view<EditText>(R.id.pet_code).setText(server.lastSmsCode(phone))
        // login_layout is the control that submits the code on step 2.
        step2.view<View>(R.id.login_layout).performClick()
        waitUntil("step 3") { activity.shown<UserPhoneLoginStep3Fragment>() != null }
        // Step 3 must receive the code the server sent, passed as its verificationCode argument.
        assertEquals(server.lastSmsCode(phone), activity.shown<UserPhoneLoginStep3Fragment>()!!.requireArguments().getString("verificationCode"))
        return controller
    }

    private fun setPassword(activity: UserPhoneLoginActivity, password: String) {
        val step3 = activity.shown<UserPhoneLoginStep3Fragment>()!!
        step3.view<EditText>(R.id.user_phone_set_pwd).setText(password)
        // An eight-character mix of letters and digits must enable Finish. The test below shows
        // seven characters keep it disabled.
        assertTrue(step3.view<View>(R.id.finish_button).isEnabled)
        step3.view<View>(R.id.finish_button).performClick()
        // Step 4 arrives after the server accepts the password, so the test waits for it rather
        // than idling.
        waitUntil("step 4") { activity.shown<UserPhoneLoginStep4Fragment>() != null }
    }

    @Test
    fun oneClickNewcomerSetsAPasswordThenTheProfileStepOpens() {
        val app = RuntimeEnvironment.getApplication()
        // The carrier token is set before the strategy is initialised. The finally block clears it
        // so later tests see no carrier.
        OneKeyLoginManager.getInstance().setStandInCarrierToken("carrier-token-13700137000")
        try {
            QuickLoginManager.loadStrategy(ShanYanQuickStrategy())
            (QuickLoginManager.strategyInterface as ShanYanQuickStrategy).init(app, "SHANYAN_APP_ID") { _, _ -> }
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            idle()
            // On the login screen, login_register starts the one-click sign-in.
            login.shown<LoginUsePasswordFragment>()!!.view<View>(R.id.login_register).performClick()
            var next: Intent? = null
            waitUntil("the one-click sign-in") { next = nextStarted(); next != null }
            // The captured intent builds the phone-login activity, which is expected to open on
            // the password step.
            val activity = Robolectric.buildActivity(UserPhoneLoginActivity::class.java, next).setup().get()
            idle()
            setPassword(activity, "Abcd1234")
            // Setting a password stores hasPwd as true.
            assertTrue(prefs.getBoolean("hasPwd", false))
        } finally {
            OneKeyLoginManager.getInstance().setStandInCarrierToken(null)
        }
    }

    /** A recreated screen shows the step it was on, once, and Back still leaves that step. */
    @Test
    fun recreatedScreenKeepsItsStep() {
        // Each test here uses its own number, so lastSmsCode cannot return a code left by another
        // test.
        val controller = newInstallerAtStep3("13600136002")
        // recreate destroys the activity and builds a new one from its saved state.
        controller.recreate()
        idle()
        val activity = controller.get()
        // Only visible fragments are counted. The list must hold step 3 exactly once, so a
        // restored copy plus a re-added copy would fail.
        val shown = activity.supportFragmentManager.fragments.filter { it.isVisible }
        assertEquals(listOf(UserPhoneLoginStep3Fragment::class.java), shown.map { it.javaClass })
        // Back must pop to step 2 even after the recreation.
        activity.onBackPressed()
        idle()
        assertNotNull(activity.shown<UserPhoneLoginStep2Fragment>())
    }

    @Test
    fun tooSimplePasswordIsRefusedOnTheDevice() {
        val activity = newInstallerAtStep3("13600136001").get()
        val step3 = activity.shown<UserPhoneLoginStep3Fragment>()!!
        step3.view<EditText>(R.id.user_phone_set_pwd).setText("1234567")
        assertFalse("7 characters keep Finish disabled", step3.view<View>(R.id.finish_button).isEnabled)
        // Eight digits enable Finish, but the click is refused with the too-simple toast.
        step3.view<EditText>(R.id.user_phone_set_pwd).setText("12345678")
        step3.view<View>(R.id.finish_button).performClick()
        idle()
        assertEquals(activity.getString(R.string.mobile_common_password_too_simple), toasts().last())
        // The refused password leaves hasPwd false.
        assertFalse(prefs.getBoolean("hasPwd", false))
    }

    /** Lays the list out until one of its rows shows [name] in its view [id], and returns that row. */
    private fun row(list: RecyclerView, id: Int, name: String): View {
        var row: View? = null
        // The layout is redone on each poll, because the list's data may only arrive after an
        // earlier poll.
        waitUntil("the entry $name") {
            // Robolectric does not lay out these views by itself here, so an explicit 1080 by 2000
            // layout makes the adapter bind its rows.
            list.measure(0, 0); list.layout(0, 0, 1080, 2000)
            // Only attached children are checked, so an entry laid out below the 2000-pixel height
            // is not found.
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(id).text == name }
            row != null
        }
        // Not null here, because the wait only ends once a row was found.
        return row!!
    }

    /** Picks one entry per level in the address sheet and returns its result. */
    private fun pickAddress(intent: Intent, vararg names: String): Pair<Int, Intent> {
        // Built from the caller's intent, so a sheet opened by a form gets the same extras.
        val sheet = Robolectric.buildActivity(ChoseAddressActivity::class.java, intent).setup().get()
        // The names index this list by level, so more than four names would go past its end.
        val lists = listOf(R.id.province_recycler_view, R.id.city_recycler_view, R.id.area_recycler_view, R.id.street_recycler_view)
        names.forEachIndexed { level, name ->
            row(sheet.view(lists[level]), R.id.address_name, name).findViewById<View>(R.id.ly_address_item).performClick()
            // Idled so the next level's list is filled before it is searched.
            idle()
        }
        // Every call here passes four names, and the sheet must have finished after the last pick.
        assertTrue(sheet.isFinishing)
        // Returns the result code and the data intent the sheet set before finishing.
        return shadowOf(sheet).resultCode to shadowOf(sheet).resultIntent
    }

    @Test
    fun addressSheetReturnsTheFourLevels() {
        val (code, data) = pickAddress(Intent(), "广东省", "深圳市", "南山区", "粤海街道")
        // The sheet reports success with result code 101.
        assertEquals(101, code)
        // workScope is the four picked names joined with no separator.
        assertEquals("广东省深圳市南山区粤海街道", data.getStringExtra("workScope"))
        // workRange carries the ids of the picked place as a serialised object.
        val range = data.getSerializableExtra("workRange") as CurrentUser.WorkRange
        assertEquals("440305001", range.streetId)
        assertEquals("440300", range.cityId)
    }

    /** A shown tab takes the user back to its list; another province hides the picked area and street. */
    @Test
    fun shownTabsReturnToTheirListsAndAnotherProvinceHidesTheAreaAndStreet() {
        val sheet = Robolectric.buildActivity(ChoseAddressActivity::class.java, Intent()).setup().get()
        // pick selects a named row in the given list and idles so the next list fills.
        fun pick(list: Int, name: String) {
            row(sheet.view(list), R.id.address_name, name).findViewById<View>(R.id.ly_address_item).performClick()
            idle()
        }
        // tab clicks a header tab and checks that its list becomes visible.
        fun tab(tab: Int, list: Int) {
            sheet.view<View>(tab).performClick()
            assertEquals(View.VISIBLE, sheet.view<View>(list).visibility)
        }
        pick(R.id.province_recycler_view, "广东省")
        // After a province is picked, both the province tab and the city tab must show their
        // lists.
        tab(R.id.tv_province, R.id.province_recycler_view); tab(R.id.tv_city, R.id.city_recycler_view)
        pick(R.id.city_recycler_view, "深圳市"); pick(R.id.area_recycler_view, "南山区")
        tab(R.id.tv_area, R.id.area_recycler_view)
        pick(R.id.area_recycler_view, "南山区")
        tab(R.id.tv_street, R.id.street_recycler_view)
        // Reopening the province list and picking a different province must hide the area and
        // street already chosen.
        sheet.view<View>(R.id.tv_province).performClick()
        pick(R.id.province_recycler_view, "浙江省")
        assertEquals(View.GONE, sheet.view<View>(R.id.show_area).visibility)
        assertEquals(View.GONE, sheet.view<View>(R.id.show_street).visibility)
    }

    @Test
    fun newInstallerFinishesTheProfileAndIsSignedIn() {
        // Reaches the password step with a number not used by the other tests.
        val controller = newInstallerAtStep3("13600136000")
        val activity = controller.get()
        setPassword(activity, "Abcd1234")
        val step4 = activity.shown<UserPhoneLoginStep4Fragment>()!!
        // What the boss-code and inviter scans (mine module) leave behind when the user comes back.
        prefs.putCodeString("parent_customer_name", "深圳安防器材店")
        prefs.putCodeString("parent_customer_code", "R20001")
        prefs.putCodeString("inviter_name", "张三")
        prefs.putCodeString("inviter_code", "I10001")
        // pause().resume() runs onResume again, which is where the scan values written above are
        // expected to show.
        controller.pause().resume()
        assertEquals("深圳安防器材店", step4.view<TextView>(R.id.scan_boss_code).text.toString())
        // The inviter line is the title string followed by the inviter's name.
        assertEquals(activity.getString(R.string.user_register_inviter_title) + "张三", step4.view<TextView>(R.id.fill_in_the_inviter).text.toString())
        // Tapping the area field starts the address sheet for a result.
        step4.view<View>(R.id.tv_area).performClick()
        idle()
        // The intent started for a result is taken so the sheet can be built from it and its
        // answer delivered back.
        val forResult = shadowOf(activity).nextStartedActivityForResult
        val (code, data) = pickAddress(forResult.intent, "广东省", "深圳市", "南山区", "粤海街道")
        // receiveResult matches the started intent and passes the code and data to the activity's
        // result handling.
        shadowOf(activity).receiveResult(forResult.intent, code, data)
        step4.view<EditText>(R.id.tv_name).setText("李工")          // typed after the area is picked
        step4.view<View>(R.id.shop_select).performClick()
        idle()
        // shop_select opens one child fragment. single() fails if there is not exactly one, and
        // have_shop is the choice inside it.
        step4.childFragmentManager.fragments.single().requireView().findViewById<View>(R.id.have_shop).performClick()
        idle()
        assertTrue(step4.view<View>(R.id.finish_button).isEnabled)
        step4.view<View>(R.id.finish_button).performClick()
        waitUntil("the profile") { activity.isFinishing }
        // A completed profile must set both hasAuth and isLogin.
        assertTrue(prefs.getBoolean("hasAuth", false) && prefs.getBoolean("isLogin", false))
        // Reads the profile back from the server with an empty body and a blocking call.
        val info = RetrofitManager.service.getPersonInfo(RequestBodyUtils.toRequestBody(HashMap<String, Any>())).blockingFirst().data
        assertEquals("李工", info.customerName)
        // The have_shop choice is saved as shopMark 1.
        assertEquals(1, info.shopMark)
        // The parent code comes from the boss-code value written to preferences earlier.
        assertEquals("R20001", info.parentCustomerCode)
    }

    /** Taps the list's button that shows [name]. */
    private fun tap(list: RecyclerView, name: String) = row(list, R.id.click_item, name).findViewById<View>(R.id.click_item).performClick()

    @Test
    fun olderSignUpEndsOnTheInstallerForm() {
        val first = Robolectric.buildActivity(RegistrationFirstActivity::class.java).setup().get()
        first.view<View>(R.id.register_user_phone).findViewById<EditText>(R.id.et_item).setText("13500135000")
        // code_btn asks the server for an SMS code for the typed phone.
        first.view<View>(R.id.code_btn).performClick()
        waitUntil("the SMS code") { server.lastSmsCode("13500135000") != null }
        first.view<EditText>(R.id.et_item_code).setText(server.lastSmsCode("13500135000"))
        first.view<EditText>(R.id.et_password).setText("Abcd1234")
        // The agreement box is ticked before Register is clicked.
        first.view<View>(R.id.checked_agrement).performClick()
        first.view<View>(R.id.common_register_btn).findViewById<View>(R.id.common_btn).performClick()
        var next: Intent? = null
        waitUntil("the registration") { next = nextStarted(); next != null }
        // Registration leads to the role choice screen.
        assertEquals(ChoseRoleTypeActivity::class.java.name, next!!.component!!.className)
        val role = Robolectric.buildActivity(ChoseRoleTypeActivity::class.java, next).setup().get()
        role.view<View>(R.id.btn_installer).performClick()
        role.view<View>(R.id.common_register_btn).findViewById<View>(R.id.common_btn).performClick()
        // The role screen's intent is read without waiting, because no server reply is waited for
        // before it starts.
        val controller = Robolectric.buildActivity(RegistrationInstallerActivity::class.java, nextStarted()).setup()
        val form = controller.get()
        form.view<View>(R.id.installer_name).findViewById<EditText>(R.id.et_item).setText("李工")
        tap(form.view(R.id.work_type_recycler_view), "弱电施工")
        // The address control sits inside the scope row whose title matches, so the lookup goes
        // from that row.
        row(form.view(R.id.work_scope_recycler_view), R.id.scope_title, "范围1")
            .findViewById<View>(R.id.address_show_ly).performClick()
        val forResult = shadowOf(form).nextStartedActivityForResult
        val (code, data) = pickAddress(forResult.intent, "广东省", "深圳市", "南山区", "粤海街道")
        shadowOf(form).receiveResult(forResult.intent, code, data)
        // What the customer scan leaves behind when the user comes back.
        prefs.putCodeString("bindUserCode", "R20001")
        prefs.putCodeString("bindUserName", "深圳安防器材店")
        controller.pause().resume()
        // The toast count is noted so the check below looks only at toasts that appear after the
        // click.
        val shown = toasts().size
        form.view<View>(R.id.common_register_btn).findViewById<View>(R.id.common_btn).performClick()
        // Each poll takes the next started intent and waits until one targets the home screen,
        // skipping any others.
        waitUntil("the home screen") { next = nextStarted(); next?.component?.className == MainActivity::class.java.name }
        // Exactly one toast, the success message, must follow the Register click.
        assertEquals(listOf(form.getString(R.string.register_register_success)), toasts().drop(shown))
        // The locally stored HomeUser must record customer level 2 for an installer.
        assertEquals(2, LitePal.findLast(HomeUser::class.java).customerLevel)
        val info = RetrofitManager.service.getPersonInfo(RequestBodyUtils.toRequestBody(HashMap<String, Any>())).blockingFirst().data
        // The server returns these four fields as strings, unlike the local level, which is an
        // Int.
        assertEquals(listOf("李工", "2", "2", "R20001"), listOf(info.customerName, info.customerLevel, info.workTypeId, info.parentCustomerCode))
        // The single work range must carry the street picked in the sheet.
        assertEquals("440305001", info.workRange.single().streetId)
    }

    @Test
    fun retailerFormStoresTheStoreTypeAndTheBrandPicked() {
        val form = Robolectric.buildActivity(RegistrationRetailerActivity::class.java).setup().get()
        tap(form.view(R.id.store_type_recycler_view), "线上店铺")
        tap(form.view(R.id.sell_type_recycler_view), "智能家居")
        // Both picks are stored in preferences as code strings at once, with no server call
        // involved.
        assertEquals("2" to "2", prefs.getCodeString("shopType", "") to prefs.getCodeString("brandType", ""))
    }

    @Test
    fun retailerSignUpTakesTheCoordinatesOfThePlaceFound() {
        // Both location permissions are granted so the form's location request can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The location client returns this fixed place, which is later read back from the form.
        ShadowAMapLocationClient.setStandInLocation(AMapLocation("").apply {
            province = "浙江省"; city = "杭州市"; latitude = 30.27; longitude = 120.13
        })
        val activity = Robolectric.buildActivity(RegistrationRetailerActivity::class.java).setup().get()
        // Idled so the location callback posted to the main looper runs.
        idle()
        // workRange is a private field read by reflection, so renaming it breaks this test.
        val range = RegistrationRetailerActivity::class.java.getDeclaredField("workRange").apply { isAccessible = true }.get(activity) as CurrentUser.WorkRange
        // The coordinates are stored as strings.
        assertEquals("30.27" to "120.13", range.latitude to range.longitude)
    }
}
