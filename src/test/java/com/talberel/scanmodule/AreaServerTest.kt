package com.talberel.scanmodule

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lc.stl.helper.ContextHelper
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.net.RetrofitManager
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.lechengyi.NetWorkRequestInfo
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer
import java.util.concurrent.TimeUnit

/**
 * The scan, service and message screens against the server stand-in (started on a free local port), with the
 * app's network and routing set up as the app's start does it, and the installer of the seed signed in.
 */
abstract class AreaServerTest {
    lateinit var server: AppServer
    val app get() = RuntimeEnvironment.getApplication()
    val prefs: PreferencesUtil get() = PreferencesUtil.getInstance()

    @Before
    fun startServer() {
        server = AppServer.start(0)
        System.setProperty(RetrofitManager.SERVER_URL_PROPERTY, server.baseUrl())
        RetrofitManager.init(NetWorkRequestInfo())
        ARouter.openDebug()
        ARouter.init(app)
        ContextHelper.init(app) // as the app start (LCRNInit) does
        // Signed in as the password login leaves it: the password MD5 signs the login, then the session is kept.
        prefs.putCodeString("user_password", "1a64a010767f0725fb52111b0a9e9f84")
        val login = RetrofitManager.service.toLoginBypwd(RequestBodyUtils.toRequestBody(mapOf("phone" to "13800138000")))
            .blockingFirst()
        prefs.putCodeString("token", login.data.sessionId)
        prefs.putCodeString("user_key", login.data.userKey)
        prefs.putCodeString("customerCode", "I10001")
    }

    @After
    fun stopServer() {
        ARouter.getInstance().destroy()
        System.clearProperty(RetrofitManager.SERVER_URL_PROPERTY)
        server.stop()
    }

    /** Runs the main looper until the condition holds: requests run on background threads. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the toasts shown so far (the app's toasts carry their text in tv_toast). */
    fun toasts(): List<String> = shadowOf(app).shownToasts.map {
        it.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Opens the page that the last navigation (ARouter or startActivity) started, from its intent. */
    fun <A : Activity> open(type: Class<A>): A {
        val intent = nextStarted() ?: throw AssertionError("nothing was started")
        if (intent.component?.className != type.name) throw AssertionError("started ${intent.component}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
