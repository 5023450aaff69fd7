/*
 * show stores the options and adds the dialog under the tag. afterViewBind builds the title, the
 * list and the button column from those options, and onStart pins the window to the bottom at
 * screen width. The list uses the options' custom adapter when it is a RecyclerView adapter;
 * otherwise it uses CommonCheckListAdapter over checkList. Buttons are added in a fixed order:
 * extra buttons first, then the positive one, then cancel. A cancel runs the options' cancel
 * listener.
 */
package com.lc.base.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.base.BaseDialogFragment
import com.lc.base.R
import com.lc.base.view.dialog.dsl.BottomCheckListDialogOptions
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo
import com.lc.lib.ui.helper.UIHelper
import com.lc.stl.util.DisplayUtil

/**
 * Bottom sheet with a title, a list of checkable rows and buttons under it.
 */
class BottomCheckListDialog<CustomList, CustomAdapter> : BaseDialogFragment() {

    companion object {
        /**
         * Tag under which the fragment manager adds the dialog.
         */
        const val tag = "底部勾选列表弹窗"

        /** An exception from show is only printed; the dialog may then not be on screen. */
        fun <CustomList, CustomAdapter> show(
            activity: FragmentActivity,
            options: BottomCheckListDialogOptions<CustomList, CustomAdapter>
        ): BottomCheckListDialog<CustomList, CustomAdapter> {
            val dialog = BottomCheckListDialog<CustomList, CustomAdapter>()
            dialog.options = options
            try {
                dialog.show(activity.supportFragmentManager, tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dialog
        }
    }

    /** Only show assigns it; a dialog recreated by the system has none and stays empty. */
    lateinit var options: BottomCheckListDialogOptions<CustomList, CustomAdapter>

    override fun getRootLayoutId(): Int = R.layout.bottom_check_list_dialog_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate, so the theme is in place when the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.lf_dialog_theme)
        super.onCreate(savedInstanceState)
    }

    override fun afterViewBind(rootView: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(rootView, savedInstanceState)
        // Also stops when there is no root view to fill.
        if (!::options.isInitialized || rootView == null) return
        // Whether the user can cancel the dialog follows options.cancelable.
        isCancelable = options.cancelable
        rootView.findViewById<TextView>(R.id.title).apply {
            text = options.title
            // A null or empty title hides the title view.
            visibility = if (options.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        rootView.findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(context)
            // A custom list whose adapter is not a RecyclerView.Adapter falls back to
            // CommonCheckListAdapter, and a null checkList gives an empty list.
            adapter = options.customCheckList?.adapter as? RecyclerView.Adapter<*>
                ?: CommonCheckListAdapter(this@BottomCheckListDialog, options.checkList ?: emptyList(), options.checkAction)
        }
        val btnLayout = rootView.findViewById<LinearLayout>(R.id.btn_layout)
        // Each extra button uses its own colors and passes this dialog to its action. A click does
        // not dismiss the dialog on its own, and a null action does nothing.
        options.btns?.forEach { info ->
            btnLayout.addView(buildBtn(info.title, info.textColor, info.btnBg) { info.action?.invoke(this) })
        }
        options.positiveBtn?.let { btn ->
            btnLayout.addView(buildBtn(btn.title, CommonDialogBtnInfo.textColorWhite, CommonDialogBtnInfo.posBtnBg) {
                btn.action?.invoke(this)
            })
        }
        if (options.hasCancelBtn) {
            // The cancel button always comes last, with dark text on the negative background.
            btnLayout.addView(buildBtn(getString(R.string.ck_cancel), CommonDialogBtnInfo.textColorDark,
                CommonDialogBtnInfo.negaBtnBg) { cancel() })
        }
        // With no buttons the layout is hidden: no btns, no positive button and hasCancelBtn
        // false.
        btnLayout.visibility = if (btnLayout.childCount == 0) View.GONE else View.VISIBLE
    }

    /**
     * Each button spans the full width, is 45dp tall and sits 15dp below the one before, with 16sp
     * centered text.
     */
    private fun buildBtn(title: String, textColor: Int, bg: Int, click: () -> Unit) = TextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIHelper.dp2px(45f)).apply {
            topMargin = UIHelper.dp2px(15f)
        }
        text = title
        setTextColor(textColor)
        textSize = 16f
        gravity = Gravity.CENTER
        setBackgroundResource(bg)
        setOnClickListener { click() }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The listener receives this dialog; a recreated dialog without options calls nothing.
        if (::options.isInitialized) options.onCancelListener?.invoke(this)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            // The width is the screen width from DisplayUtil. The attributes are assigned back so
            // the window applies gravity, width and animation.
            params.width = DisplayUtil.getWidth(activity)
            params.windowAnimations = R.style.PopupBottomDialogAnim
            attributes = params
        }
    }
}
