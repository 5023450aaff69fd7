package com.talberel.lechengyi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lc.lf.api.init.InitManager
import com.lc.lib.rn.react.unpack.UnpackEngineManager
import com.lc.lib.rn.react.unpack.UnpackReactApp
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.net.RetrofitManager
import com.talberel.common.userbean.HomeUser
import com.talberel.common.userbean.LoginDBModel
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.lechengyi.activity.MainActivity
import com.talberel.lechengyi.activity.SplashActivity
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.AppServer
import java.util.concurrent.TimeUnit

/**
 * The app as a phone starts it: Robolectric creates LcdApplication from the manifest, the test
 * launches SplashActivity, and the app talks to the server stand-in (started on a free local port
 * and named by RetrofitManager.SERVER_URL_PROPERTY). A test is one run of the app's process:
 * afterwards its screens are destroyed and the process-wide routing and init state is dropped.
 */
abstract class AppShellTest {
    lateinit var server: AppServer
    val app get() = RuntimeEnvironment.getApplication() as LcdApplication
    val prefs: PreferencesUtil get() = PreferencesUtil.getInstance()
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun startServer() {
        server = AppServer.start(0)
        System.setProperty(RetrofitManager.SERVER_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun endProcess() {
        screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        dropProcessState()
        System.clearProperty(RetrofitManager.SERVER_URL_PROPERTY)
        server.stop()
    }

    /** Routing and init tables live in statics, which a new process would not have. */
    private fun dropProcessState() {
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("debuggable")
            .apply { isAccessible = true }.setBoolean(null, false)
        InitManager.instance = null
        UnpackReactApp.instance = null
        UnpackEngineManager.instance = null
    }

    /** Taps the launcher icon: SplashActivity, then the 1 s welcome fade. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): SplashActivity {
        val splash = start(SplashActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS)
        return splash
    }

    /**
     * What an earlier run left behind: consent given (a LoginDBModel row, the tip flag cleared) and
     * the seed's installer signed in with password (as the password sign-in stores it). Then the process starts again.
     */
    fun signedInEarlier() {
        LoginDBModel().apply { isFirstEnter = false; versionCode = "2.6.0" }.save()
        prefs.putAppStatusBoolean("IS_NEED_DECLARE_TIP", false)
        prefs.putCodeString("user_password", "1a64a010767f0725fb52111b0a9e9f84")
        RetrofitManager.init(NetWorkRequestInfo())
        val login = RetrofitManager.service.toLoginBypwd(RequestBodyUtils.toRequestBody(mapOf("phone" to "13800138000")))
            .blockingFirst().data
        prefs.putCodeString("token", login.sessionId)
        prefs.putCodeString("user_key", login.userKey)
        prefs.putAppStatusBoolean("hasPwd", true)
        prefs.putAppStatusBoolean("hasAuth", true)
        prefs.putCodeString("account_phone", "13800138000")
        HomeUser().apply { customerLevel = 2 }.save()
        restartProcess()
    }

    /** A new process: the routing and init state of the last one is gone and LcdApplication starts. */
    fun restartProcess() {
        dropProcessState()
        app.onCreate()
    }

    /** Launches the app of a signed-in user and opens the home screen the splash leads to. */
    fun home(): MainActivity {
        signedInEarlier()
        launch()
        return open(MainActivity::class.java)
    }

    fun <A : Activity> start(type: Class<A>, intent: Intent): A {
        val controller = Robolectric.buildActivity(type, intent)
        screens += controller
        return controller.setup().get()
    }

    /** Opens the screen that the last navigation (ARouter or startActivity) started, from its intent. */
    fun <A : Activity> open(type: Class<A>): A {
        val intent = nextStarted() ?: throw AssertionError("nothing was started")
        if (intent.component?.className != type.name) throw AssertionError("started ${intent.component}")
        return start(type, intent)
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

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Waits for the next screen the app starts. */
    fun awaitStarted(what: String): Intent {
        var next: Intent? = null
        waitUntil(what) { next = nextStarted(); next != null }
        return next!!
    }

    /** The texts of the toasts shown so far (the app's toasts carry their text in tv_toast). */
    fun toasts(): List<String> = shadowOf(app).shownToasts.map {
        it.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }
}
