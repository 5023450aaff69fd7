/*
 * Opens the base library's dialogs on a HostActivity, drains the main looper so each dialog
 * fragment attaches and inflates, then reads its views and clicks its buttons. Every test starts a
 * fresh screen and checks one visible behaviour: button layout, list row callbacks, dismissal
 * across recreation, the day label of a period, the QR image and its text, and the wheel's
 * starting item. The texts helper lets a test find a button by its label instead of by id.
 */
package com.lc.base

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lc.base.view.dialog.CommonDialog
import com.lc.base.view.dialog.ListBottomDialog
import com.lc.base.scanCode.DecodeImgThread
import com.lc.base.view.dialog.QRCodeImageDialog
import com.lc.base.view.dialog.SelectorDialog
import com.lc.base.view.dialog.WheelViewDialog
import com.lc.base.view.dialog.dsl.showBottomListDialog
import com.lc.base.view.dialog.dsl.showMiddleCommonDialog
import com.lc.base.view.dialog.dsl.showTimePeriodDialog
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo
import com.lc.stl.helper.ContextHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseDialogsTest {

    /**
     * Depth-first walk. A TextView yields itself, a ViewGroup yields the TextViews of all its
     * children in child order, and any other view yields nothing. Buttons extend TextView, so they
     * are included and can be found by their label.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A centred dialog with two buttons side by side; a tap runs that button's action. */
    @Test
    fun middleDialogPutsTwoButtonsSideBySide() {
        val activity = BaseHost.start()
        // Stays null until a button action runs, so the last assertion shows which action fired.
        var tapped: String? = null
        val dialog = activity.showMiddleCommonDialog {
            title("T")
            content("C")
            btns(mutableListOf(
                CommonDialogBtnInfo.getDefaultNegaBtn("No") { tapped = "no" },
                CommonDialogBtnInfo.getDefaultPosBtn("Yes") { tapped = "yes" }))
        }
        // The dialog is a fragment, so its view exists only after the main looper runs the pending
        // transaction; requireView would throw before this.
        BaseHost.idle()
        val root = dialog.requireView()
        assertEquals("T", root.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("C", root.findViewById<TextView>(R.id.tv_content).text.toString())
        // Both button rows are in the layout and only one is visible. "No" and "Yes" are short, so
        // the horizontal row is the one shown.
        val row = root.findViewById<View>(R.id.cl_horizontal_btns)
        assertEquals(View.VISIBLE, row.visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.ll_vertical_btns).visibility)
        // The label is found by its text, which checks that the positive action is wired to the
        // view showing its title.
        texts(row).first { it.text == "Yes" }.performClick()
        assertEquals("yes", tapped)
    }

    /** A button title longer than 13 stacks the buttons vertically. */
    @Test
    fun longButtonTitleStacksButtons() {
        val activity = BaseHost.start()
        val dialog = activity.showMiddleCommonDialog {
            title("T")
            // "Open the system settings page now" has 33 characters, well past 13, so the buttons
            // stack. Both actions are null because only the layout is checked.
            btns(mutableListOf(
                CommonDialogBtnInfo.getDefaultNegaBtn("Cancel", null),
                CommonDialogBtnInfo.getDefaultPosBtn("Open the system settings page now", null)))
        }
        BaseHost.idle()
        val root = dialog.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_vertical_btns).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.cl_horizontal_btns).visibility)
    }

    /** A bottom list; tapping "B" reports position 1 and closes the sheet. */
    @Test
    fun bottomListReportsTappedRow() {
        val activity = BaseHost.start()
        // -1 is not a row position, so it shows whether the listener ever fired.
        var picked = -1
        val dialog = activity.showBottomListDialog {
            title("T")
            contentList(listOf("A", "B"))
            onItemClickListener(ListBottomDialog.OnItemClickListener { _, _, position -> picked = position })
        }
        BaseHost.idle()
        val list = dialog.requireView().findViewById<ListView>(R.id.popup_list_view)
        // The adapter builds row 1 directly. performItemClick then calls the list's item click
        // listener as a tap would, with no laid-out child needed.
        val row = list.adapter.getView(1, null, list)
        assertEquals("B", row.findViewById<TextView>(R.id.text).text.toString())
        list.performItemClick(row, 1, 1)
        // Idling again lets the dismissal transaction finish, so the lookup by tag below finds no
        // fragment.
        BaseHost.idle()
        assertEquals(1, picked)
        assertNull(activity.supportFragmentManager.findFragmentByTag(dialog.tag))
    }

    /** A selector or a list sheet open while its screen is recreated closes instead of crashing. */
    @Test
    fun sheetsCloseWhenTheirScreenIsRecreated() {
        // Builds its own controller instead of calling BaseHost.start, because the test needs the
        // controller to recreate the screen.
        ContextHelper.init(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(HostActivity::class.java).setup()
        // The selector is found later through the shared SelectorDialog.tag, and the list sheet
        // through its own fragment tag.
        SelectorDialog.builder(screen.get()).setValue(listOf(hashMapOf("a" to "A")), null).show()
        val list = screen.get().showBottomListDialog { contentList(listOf("A")) }
        BaseHost.idle()
        // recreate destroys the screen and builds a new one from saved state, where the fragment
        // manager would restore shown dialog fragments; neither sheet may be among the new
        // screen's fragments.
        screen.recreate()
        BaseHost.idle()
        // Comparing with an empty list makes a failure print whichever fragments survived.
        assertEquals(listOf<Any>(), screen.get().supportFragmentManager.fragments.filter { it.tag == SelectorDialog.tag || it.tag == list.tag })
    }

    /** A period ending before it begins runs into the next day; a later end stays on the same day. */
    @Test
    fun timePeriodMarksNextDay() {
        val activity = BaseHost.start()
        val night = activity.showTimePeriodDialog {
            // From 22:30 to 6:00 the end hour is below the begin hour, so the label reads "Next
            // day".
            initBeginHour(22); initBeginMin(30); initEndHour(6); initEndMin(0)
        }
        BaseHost.idle()
        assertEquals("Next day", night.requireView().findViewById<TextView>(R.id.tv_day).text.toString())
        val day = activity.showTimePeriodDialog {
            // Only the hours are set, and 8 to 9 ends after it begins, so the label stays "Same
            // day".
            initBeginHour(8); initEndHour(9)
        }
        BaseHost.idle()
        assertEquals("Same day", day.requireView().findViewById<TextView>(R.id.tv_day).text.toString())
    }

    /**
     * The QR dialog shows a code made by the app's QR provider that reads back as its
     * content; its button shows plain-text content in a second dialog.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun qrDialogShowsTheCodeAndItsContentAsText() {
        // Native graphics mode makes Robolectric draw real pixels, so the image view holds a code
        // that the decoder can actually read.
        val activity = BaseHost.start()
        ARouter.init(RuntimeEnvironment.getApplication())
        val dialog = QRCodeImageDialog.builder(activity).setContent("SN:ABCD1234")
            .setBtns(BaseCommonBtnDialog.CustomerDialogBtn("Read")).show()
        BaseHost.idle()
        // The drawable is expected to be a BitmapDrawable, and its bitmap goes to the same decoder
        // that reads image files.
        val code = (dialog.findViewById<ImageView>(R.id.qr_img).drawable as BitmapDrawable).bitmap
        // decode gives null when it finds no code, so !! turns a missing code into a failure.
        assertEquals("SN:ABCD1234", DecodeImgThread.decode(code)!!.text)
        // The Read button is expected to open a second dialog. Robolectric tracks that dialog as
        // the latest one shown.
        dialog.findViewById<View>(R.id.dialog_btn).performClick()
        BaseHost.idle()
        val shown = ShadowDialog.getLatestDialog() as CommonDialog
        assertEquals("SN:ABCD1234", shown.findViewById<TextView>(R.id.textView).text.toString())
    }

    /** A wheel confirmed without scrolling reports the item it starts on. */
    @Test
    fun wheelDialogConfirmsTheItemItShows() {
        val activity = BaseHost.start()
        var picked = -1
        // setInitIndex(1) starts the wheel on "B", and the positive callback receives the index,
        // not the item.
        val dialog = WheelViewDialog.builder(activity).setData(listOf("A", "B", "C")).setInitIndex(1)
            .setPositiveBtn("OK") { _, index -> picked = index }.show()
        BaseHost.idle()
        // Confirming without any scroll must report the start index; -1 would mean the callback
        // never ran.
        dialog.requireView().findViewById<View>(R.id.tv_pos_btn).performClick()
        assertEquals(1, picked)
    }
}
