/*
 * Robolectric tests for the UI library's widgets, each against a fresh AppCompat Screen activity
 * built in start. Before that, ContextHelper receives the application. Timed behaviour such as
 * refresh animations and guide changes is advanced with idle, which moves the main looper's clock
 * forward by the given milliseconds. The tests cover the refresh layouts and their headers, the
 * toolbar and label row, and chained guide overlays. They also cover an LfDialog subclass and the
 * seek bar's drawing and drag release.
 */
package com.lc.lib.ui

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lc.lib.ui.adapter.SimpleTextAdapter
import com.lc.lib.ui.base.LfDialog
import com.lc.lib.ui.guide.CommonViewComponent
import com.lc.lib.ui.guide.GuideViewUtils
import com.lc.lib.ui.smartrefresh.constant.RefreshState
import com.lc.lib.ui.smartrefresh.header.GDHeader
import com.lc.lib.ui.smartrefresh.header.LCClassicHeader
import com.lc.lib.ui.smartrefresh.listener.RefreshLoadMoreListener
import com.lc.lib.ui.smartrefresh.refreshlayout.GDRefreshLayout
import com.lc.lib.ui.widget.CustomSeekBar
import com.lc.lib.ui.widget.GDToolbar
import com.lc.lib.ui.widget.LabelView
import com.lc.stl.helper.ContextHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiWidgetsTest {

    /**
     * AppCompatActivity needs an AppCompat theme, and it must be set before super.onCreate. The
     * NoActionBar variant leaves the whole content area to the tested views.
     */
    class Screen : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private lateinit var activity: Screen

    @Before
    fun start() {
        // The application is handed to ContextHelper before any widget in these tests is built.
        ContextHelper.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Screen::class.java).setup().get()
    }

    /**
     * idleFor advances the main looper's clock and runs every task due within that time, so
     * animations and delayed posts up to ms complete.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** An automatic refresh calls onRefresh once and the header shows the refreshing text until finished. */
    @Test
    fun refreshLayoutRefreshesAndFinishes() {
        val layout = GDRefreshLayout(activity)
        val header = GDHeader(activity)
        // The header is attached and the layout is set as content, so the layout is attached to
        // the window and can be measured.
        layout.setHeader(header)
        layout.addView(TextView(activity))
        activity.setContentView(layout)
        var refreshes = 0
        val states = mutableListOf<RefreshState>()
        layout.setOnRefreshLoadmoreListener(object : RefreshLoadMoreListener() {
            override fun onRefresh() {
                refreshes++
            }
        })
        layout.setOnStateChangedListener { _, _, newState -> states += newState }
        // startAutoRefresh must report that it started. The 1000 ms of idle lets the pull
        // animation reach the refreshing state and call onRefresh once.
        assertTrue(layout.startAutoRefresh())
        idle(1000)
        assertEquals(1, refreshes)
        assertTrue(layout.isOnRefreshing)
        // While refreshing, the header title shows the REFRESH_HEADER_REFRESHING text.
        assertEquals(GDHeader.REFRESH_HEADER_REFRESHING, header.titleText.text.toString())
        // finishToRefresh starts the closing animation, and 3000 ms of idle lets it run until the
        // layout is no longer refreshing.
        layout.finishToRefresh()
        idle(3000)
        assertFalse(layout.isOnRefreshing)
        // One automatic refresh: pulled down, past the release point, released, refreshing,
        // finished, then back to None.
        assertEquals(listOf(RefreshState.PullDownToRefresh, RefreshState.ReleaseToRefresh, RefreshState.RefreshReleased,
            RefreshState.Refreshing, RefreshState.RefreshFinish, RefreshState.None), states)
    }

    /** The classic header (SmartRefreshLayout 2) reports a finished refresh with its success text. */
    @Test
    fun classicHeaderShowsSuccess() {
        val layout = SmartRefreshLayout(activity)
        val header = LCClassicHeader(activity)
        layout.setRefreshHeader(header)
        layout.setRefreshContent(TextView(activity))
        activity.setContentView(layout)
        // Finishing with no delay lets the header switch to its success text within the 600 ms of
        // idle.
        layout.setOnRefreshListener { it.finishRefresh(0) }
        layout.autoRefresh()
        idle(600)
        assertEquals("刷新成功", header.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /** The toolbar moves its title to the left once three buttons sit on the right; a label row shows its attributes. */
    @Test
    fun toolbarAndLabelRow() {
        val toolbar = GDToolbar(activity)
        // The bold tags are rendered rather than shown, so the title text reads Devices.
        toolbar.setToolBarTitle("<b>Devices</b>")
        toolbar.addText("A", null)
        toolbar.addText("B", null)
        // With two views on the right, the title stays centred.
        assertEquals(Gravity.CENTER or Gravity.CENTER_VERTICAL, toolbar.mTitle.gravity)
        // The third right-side view, here an image, moves the title to the left.
        toolbar.addImage(R.drawable.ic_red_point_pic, null)
        assertEquals("Devices", toolbar.mTitle.text.toString())
        assertEquals(3, toolbar.rightView.childCount)
        assertEquals(Gravity.LEFT or Gravity.CENTER_VERTICAL, toolbar.mTitle.gravity)

        // Builds attributes as if read from XML, so LabelView reads its custom attrs in its
        // constructor.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.lv_title_text, "Name")
            .addAttribute(R.attr.lv_value_text, "Bob")
            .build()
        val label = LabelView(activity, attrs)
        assertEquals("Name", label.titleView.text.toString())
        assertEquals("Bob", label.valueView.text.toString())
        // With only title and value set, the edit view stays GONE.
        assertEquals(View.GONE, label.editView.visibility)
    }

    /** Guides show one after another; the "known" button of the last one leaves no guide. */
    @Test
    fun guidesShowInTurn() {
        val root = FrameLayout(activity)
        val first = TextView(activity).apply { text = "1" }
        val second = TextView(activity).apply { text = "2" }
        root.addView(first, FrameLayout.LayoutParams(200, 100))
        root.addView(second, FrameLayout.LayoutParams(200, 100, Gravity.BOTTOM or Gravity.END))
        activity.setContentView(root)
        // Lets the content lay out, so both targets have positions before the guides anchor to
        // them.
        idle(10)
        val decor = activity.window.decorView
        // Components show in the order listed. knowAction makes each known button dismiss its
        // guide, after which the next guide appears.
        GuideViewUtils.showGuideViewList(activity) {
            component(first, CommonViewComponent(first, "First tip"))
            component(second, CommonViewComponent(second, "Second tip"))
            knowAction { component, guide -> (component as CommonViewComponent).setKnowClickListener { guide.dismiss() } }
        }
        idle(10)
        // Guide views are added to the decor view, so they are looked up there rather than in
        // root.
        assertEquals("First tip", decor.findViewById<TextView>(R.id.tv_guide).text.toString())
        decor.findViewById<View>(R.id.btn_known).performClick()
        idle(10)
        assertEquals("Second tip", decor.findViewById<TextView>(R.id.tv_guide).text.toString())
        decor.findViewById<View>(R.id.btn_known).performClick()
        idle(10)
        // After the last guide is dismissed, no guide view is left in the decor.
        assertNull(decor.findViewById(R.id.tv_guide))
    }

    /**
     * An LfDialog over a framework layout that holds a ListView. binds counts afterViewBind calls,
     * so the test can check that the view is built once.
     */
    class ListDialog(activity: Activity) : LfDialog(activity) {
        var binds = 0
        lateinit var list: ListView

        override fun getRootLayoutId(): Int = android.R.layout.list_content

        override fun bindView(rootView: View) {
            list = rootView.findViewById(android.R.id.list)
            // Each string becomes one TextView row.
            list.adapter = SimpleTextAdapter(context, arrayOf("Alpha", "Beta"))
        }

        override fun afterViewBind(rootView: View, savedInstanceState: Bundle?) {
            binds++
        }
    }

    /** A dialog builds its view once however often it shows, and lives only as long as its screen. */
    @Test
    fun dialogBuildsOnceAndFollowsScreen() {
        val dialog = ListDialog(activity)
        // Shown, dismissed and shown again, yet binds stays 1, so the view built on the first show
        // is reused.
        dialog.show()
        dialog.dismiss()
        dialog.show()
        assertEquals(1, dialog.binds)
        // Row 1 holds the second string, Beta.
        val row = dialog.list.adapter.getView(1, null, dialog.list) as TextView
        assertEquals("Beta", row.text.toString())
        assertTrue(dialog.isViewActive)
        // Finishing the screen makes the dialog inactive without an explicit dismiss.
        activity.finish()
        assertFalse(dialog.isViewActive)
    }

    /** The seek bar, a layout, draws its track; with a single stop a released drag lands on it. */
    @Test
    fun seekBarDrawsItsTrackAndTakesADragWithOneStop() {
        var drawn = false
        // Overrides onDraw only to record that it ran, which happens only if the bar does not mark
        // itself as a view that never draws.
        val bar = object : CustomSeekBar(activity) {
            override fun onDraw(canvas: Canvas) {
                drawn = true
                super.onDraw(canvas)
            }
        }
        val thumb = View(activity)
        // The thumb is added first, then onFinishInflate is called by hand, since the bar is built
        // in code rather than inflated.
        bar.addView(thumb, FrameLayout.LayoutParams(40, 40))
        bar.onFinishInflate()
        val parent = FrameLayout(activity)
        parent.addView(bar, FrameLayout.LayoutParams(600, 40))
        // Exact 600 by 40 specs match the parent's bounds, so measure, layout and draw run as they
        // would on screen.
        parent.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 600, 40)
        // Drawing into a 600x40 bitmap canvas reaches the bar's onDraw.
        parent.draw(Canvas(Bitmap.createBitmap(600, 40, Bitmap.Config.ARGB_8888)))
        assertTrue(drawn)

        var picked = -1
        // With only one stop, the release below must select position 0.
        bar.setAdapter(object : CustomSeekBar.Adapter() {
            override fun onSelect(position: Int) { picked = position }
            override fun getCount() = 1
        })
        // Calls the drag callback directly with zero velocity, as if the thumb were let go where
        // it lies.
        bar.DragCallback().onViewReleased(thumb, 0f, 0f)
        assertEquals(0, picked)
    }
}
