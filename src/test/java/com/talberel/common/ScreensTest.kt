/*
 * Builds the shared widgets on a plain AppCompatActivity, or, for PhotoViewActivity, from an
 * intent. It drives them with clicks, pager moves and direct calls, then reads back views,
 * Robolectric's latest dialog and toast, and the clicks the listeners record.
 */
package com.talberel.common

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talberel.base.BaseApp
import com.talberel.common.dialog.CommonDialog
import com.talberel.common.rnbean.PhotoUrlBean
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.PhotoViewActivity
import com.talberel.common.widget.CommonItemTxt
import com.talberel.common.widget.CommonTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The shared screens, dialogs, toasts and form rows as the app's pages use them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ScreensTest {
    /**
     * Built lazily on first use; JUnit creates a new test class instance per test, so each test
     * gets its own activity.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Test
    fun commonDialogShowsOnlyTheGivenButtonAndReportsItsClick() {
        var clicked = false
        CommonDialog.Builder(activity).setTitle("T").setMessage("M").setOnConfirmClickListener("OK") { clicked = true }
            .build().shown()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("M", dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        // Only a confirm action was given, so the cancel button stays hidden.
        assertEquals(View.GONE, dialog.findViewById<Button>(R.id.btn_cancel).visibility)
        dialog.findViewById<Button>(R.id.btn_confirm).performClick()
        assertTrue(clicked)

        CommonDialog.Builder(activity).setOnConfirmClickListener("OK", null).build().shown()
        // With a null listener, the confirm click ends in NullPointerException, which this test
        // asserts.
        val failure = runCatching { ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_confirm).performClick() }
        assertTrue(failure.exceptionOrNull() is NullPointerException)
    }

    @Test
    fun operationToastShowsTextAndStateIcon() {
        // State 1 selects the success icon; getInstance may return null, hence the safe call.
        ToastUtils.getInstance()?.showOperation("Saved", 1)
        val view = ShadowToast.getLatestToast().view!!
        assertEquals("Saved", view.findViewById<TextView>(R.id.tv_toast).text.toString())
        assertEquals(R.mipmap.success_toast, shadowOf(view.findViewById<ImageView>(R.id.iv_toast).drawable).createdFromResId)
    }

    @Test
    fun photoViewerPagesThroughTheUrlsAndShowsLoading() {
        val urls = PhotoUrlBean().apply { setImageUrl((1..5).map { "file:///photos/$it.png" }) }
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity::class.java)
            .putExtra("dataBean", urls).putExtra("currentPosition", 0)
        val photos = Robolectric.buildActivity(PhotoViewActivity::class.java, intent).setup().get()
        val title = photos.binding.titleForBack.findViewById<TextView>(R.id.title)
        assertEquals("1/5", title.text.toString())
        // Moving the pager to index 2 updates the title to 3/5 with no looper idling.
        photos.binding.viewPagerPhoto.currentItem = 2
        assertEquals("3/5", title.text.toString())

        photos.showLoading("x")
        assertTrue(photos.progressHUD!!.isShowing)
        photos.hideLoading()
        assertFalse(photos.progressHUD!!.isShowing)
    }

    @Test
    fun titleBarAndFormRowReportTheirClicks() {
        val clicks = mutableListOf<Int>()
        val titleBar = CommonTitleView(activity).setTitle("Settings", View.VISIBLE)
        titleBar.setOnClickCommonTitle(object : CommonTitleView.OnClickCommonTitle {
            override fun callTitleBack(id: Int) { clicks.add(id) }
        })
        // The back button reports its own view id to the title callback.
        titleBar.findViewById<View>(R.id.com_title_back).performClick()
        val row = CommonItemTxt(activity).setTxtTitle("About")
        row.setOnClickCommonListener(CommonItemTxt.OnClickTxtCommmonListener { clicks.add(0) })
        row.findViewById<View>(R.id.txt_rl).performClick()
        // Runs any work the clicks posted before checking that both were reported, the back button
        // first.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(R.id.com_title_back, 0), clicks)
        assertEquals("Settings", titleBar.findViewById<TextView>(R.id.title).text.toString())
    }
}
