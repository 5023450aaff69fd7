package com.talberel.minemodule

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.lc.stl.helper.ContextHelper
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.net.RetrofitManager
import com.talberel.lechengyi.NetWorkRequestInfo
import com.talberel.usermodule.vm.UserPhoneLoginVm
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AppServer

/**
 * The Mine screens against the server stand-in on a free local port, with the app's network and
 * routing set up as its start does, and the seed's installer signed in by SMS code.
 */
abstract class MineServerTest {
    lateinit var server: AppServer
    val prefs: PreferencesUtil get() = PreferencesUtil.getInstance()

    @Before
    fun startServer() {
        server = AppServer.start(0)
        System.setProperty(RetrofitManager.SERVER_URL_PROPERTY, server.baseUrl())
        RetrofitManager.init(NetWorkRequestInfo())
        ARouter.openDebug()
        ARouter.init(RuntimeEnvironment.getApplication())
        ContextHelper.init(RuntimeEnvironment.getApplication()) // as the app's RN init does
        signIn(INSTALLER)
    }

    @After
    fun stopServer() {
        ARouter.getInstance().destroy()
        System.clearProperty(RetrofitManager.SERVER_URL_PROPERTY)
        server.stop()
    }

    /** The SMS sign-in of the login screens: it stores the session, the account and the HomeUser row. */
    fun signIn(phone: String) {
        val login = UserPhoneLoginVm()
        login.sendVerificationCode(phone, JSONObject())
        waitUntil("the sign-in code") { server.lastSmsCode(phone) != null }
        login.installerRegister(phone, server.lastSmsCode(phone)!!)
        waitUntil("the sign-in") { prefs.getCodeString("token", "").isNotEmpty() }
    }

    /** Runs the main looper until the condition holds: requests run on background threads. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the toasts shown so far (the app's toasts carry their text in tv_toast). */
    fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.mapNotNull {
        it.view?.findViewById<TextView>(com.talberel.common.R.id.tv_toast)?.text?.toString()
    }

    fun text(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Taps the confirm button of the latest CommonDialog. */
    fun confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById<View>(com.talberel.common.R.id.btn_confirm).performClick()
    }

    /** Taps a form row (CommonItemTxt / CommonItem) or a CommonBtnView the way a finger does. */
    fun Activity.tap(row: Int) = findViewById<View>(row).tapInside()

    fun View.tapInside() {
        (findViewById<View>(com.talberel.common.R.id.txt_rl) ?: findViewById<View>(com.talberel.common.R.id.item_rl)
            ?: findViewById<View>(com.talberel.common.R.id.common_btn) ?: this).performClick()
    }

    fun View.sub(): String = findViewById<TextView>(R.id.sub_title).text.toString()

    companion object {
        const val INSTALLER = "13800138000"
    }
}
