package com.talberel.usermodule

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.common.net.RetrofitManager
import com.talberel.lechengyi.NetWorkRequestInfo
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer

/**
 * The user screens against the server stand-in, started on a free local port, with the app's
 * network and routing set up as the app's start does it.
 */
abstract class UserServerTest {
    lateinit var server: AppServer

    @Before
    fun startServer() {
        server = AppServer.start(0)
        System.setProperty(RetrofitManager.SERVER_URL_PROPERTY, server.baseUrl())
        RetrofitManager.init(NetWorkRequestInfo())
        ARouter.openDebug()
        ARouter.init(RuntimeEnvironment.getApplication())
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
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the toasts shown so far (the app's toasts carry their text in tv_toast). */
    fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map {
        it.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString() ?: ""
    }

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    inline fun <reified F : Fragment> FragmentActivity.shown(): F? =
        supportFragmentManager.fragments.filterIsInstance<F>().lastOrNull { it.isVisible }

    fun <V : View> Fragment.view(id: Int): V = requireView().findViewById(id)

    fun <V : View> Activity.view(id: Int): V = findViewById(id)
}
