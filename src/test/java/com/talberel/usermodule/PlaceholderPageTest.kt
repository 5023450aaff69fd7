/*
 * Opens the network-error page through its router path and rebuilds it from the intent the router
 * started. It then clicks the back control in the page's title bar and checks that the page
 * finishes.
 */
package com.talberel.usermodule

import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The network-error placeholder page opens by its route and closes from its title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class PlaceholderPageTest : UserServerTest() {

    @Test
    fun netErrorPageOpensByRouteAndClosesFromTheTitle() {
        ARouter.getInstance().build("/userModule/NetErrorPageView").navigation()
        // The router's navigation is queued, so the looper is idled before the intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = nextStarted()!!
        assertEquals(NetErrorPageView::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(NetErrorPageView::class.java, intent).setup().get()
        // The back control lives inside the included title layout, so the lookup goes through
        // error_title_for_back first.
        page.view<View>(R.id.error_title_for_back).findViewById<View>(R.id.com_title_back).performClick()
        assertTrue(page.isFinishing)
    }
}
