/*
 * Ties the coroutine helpers to a FragmentActivity's lifecycle under Robolectric. A coroutine
 * manager and a flow controller are obtained as delegated properties of the activity, and the
 * controller's showLoading and dismissLoading hooks append to events. The test fires a flow, idles
 * the main looper and checks the event order. It then destroys the activity and checks that a long
 * job started on main was cancelled.
 */
package com.lc.lib.coroutine

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Work started from an activity's coroutine manager ends with the activity; a flow fired
 * through the activity's flow controller shows loading, delivers its value and dismisses loading.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LifecycleCoroutineTest {

    @Test
    fun workEndsWithTheActivity() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen.get()
        val manager by activity.createCoroutineManager()
        val events = mutableListOf<String>()
        val flows by activity.createFlowController {
            showLoading = { events += "show" }
            dismissLoading = { events += "dismiss" }
        }

        // A 60 second delay cannot finish during the test, so only the activity's end can stop it.
        val waiting = manager.runOnMain { delay(60_000) }
        flowWith { 42 }.fire(flows) { events += "got $it" }
        // Runs the queued main-thread work, so loading, the value and dismissal all happen before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show", "got 42", "dismiss"), events)
        assertTrue(waiting.isActive)

        screen.pause().stop().destroy()
        // The job was still active after the flow finished, so cancellation here comes from
        // destroying the activity.
        assertTrue(waiting.isCancelled)
    }
}
