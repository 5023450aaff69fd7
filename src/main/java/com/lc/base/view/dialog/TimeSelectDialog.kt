/*
 * Shows a bottom dialog with up to three number wheels, hours 0–23 and minutes and seconds 0–59,
 * configured through the nested Builder, whose show() attaches it to a new instance. When the view
 * is bound, afterViewBind reads the builder to fill title and content, pick the visible columns
 * for the TimeMode, choose unit labels or separator points, and build a positive/negative row, a
 * vertical button list and an optional close icon. Wheel listeners write selectedHour, selectedMin
 * and selectedSec, which the time-changed and button callbacks read as a three-key map; every
 * button click then cancels the dialog.
 */
package com.lc.base.view.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.lc.base.BaseDialogFragment
import com.lc.base.R
import com.lc.base.view.dialog.adapter.NumericSkipWheelAdapter
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo
import com.lc.lib.ui.helper.UIHelper
import com.lc.stl.helper.ContextHelper
import com.lc.stl.util.DisplayUtil

class TimeSelectDialog : BaseDialogFragment() {
    enum class TimeMode {
        HOUR_MIN_SEC, //时分秒
        HOUR_MIN,     //时分
        MIN_SEC,      //分秒
    }

    /**
     * Holds the views made by createBtnViews so setBtnEnable can reach them by index; it is
     * cleared and refilled on each build of the list.
     */
    private val btnViews: MutableList<TextView> by lazy { ArrayList<TextView>() }

    /**
     * Assigned by Builder.show before the fragment is shown; every setup and click method reads
     * its configuration from here, and without it afterViewBind skips binding.
     */
    lateinit var builder: Builder

    /**
     * Current selection in real units, not wheel indices; seeded in afterViewBind and then updated
     * by each wheel's selection listener.
     */
    var selectedHour: Int = 0
    var selectedMin: Int = 0
    var selectedSec: Int = 0

    override fun getRootLayoutId() = R.layout.time_select_dialog_layout

    companion object {
        /**
         * Fragment tag passed to the FragmentManager in show().
         */
        const val tag = "底部时间选择器"
        /**
         * Keys of the map handed to the positive, list-button and time-changed callbacks; all
         * three keys are always present.
         */
        const val HOUR_KEY = "HOUR_KEY"
        const val MIN_KEY = "MIN_KEY"
        const val SEC_KEY = "SEC_KEY"
        const val format = "%02d"

        /**
         * 返回builder
         */
        fun builder(mActivity: FragmentActivity) = Builder(mActivity)

        /**
         * Collects configuration through chained setters that each return the builder; nothing is
         * checked until the dialog binds its view.
         */
        class Builder(val mActivity: FragmentActivity) {
            var title: String? = null
            var content: CharSequence? = null
            var mode: TimeMode = TimeMode.HOUR_MIN //默认显示时分
            var initHour: Int = 0   //默认初值
            var initMin: Int = 0    //默认初值
            var initSec: Int = 0    //默认初值
            // Skips must be nonzero, because setupWheels and afterViewBind divide the initial
            // values by them.
            var hourSkip: Int = 1   //默认跳帧1
            var minSkip: Int = 1    //默认跳帧1
            var secSkip: Int = 1    //默认跳帧1
            var isHourCycle: Boolean = true   //默认可循环
            var isMinCycle: Boolean = true    //默认可循环
            var isSecCycle: Boolean = true    //默认可循环
            var hourUnit = "时"     //默认时单位
            var minUnit = "分"      //默认分单位
            var secUnit = "秒"      //默认秒单位
            // When true, the unit labels are hidden and separator points are shown between the
            // visible columns instead.
            var isTimePoint: Boolean = false    //显示点单位
            var hasCancelBtn = false  //是否显示取消按钮

            var posBtnContent: String? = null
            var posBtnClickListener: ((TimeSelectDialog, Map<String, Int>) -> Unit)? = null
            var negaBtnContent: String? = null
            var negaBtnClickListener: ((TimeSelectDialog) -> Unit)? = null
            var mBtns: List<CommonDialogBtnInfo>? = null
            var cancelListener: ((TimeSelectDialog) -> Unit)? = null
            var timeChangedListener: ((TimeSelectDialog, Map<String, Int>) -> Unit)? = null

            fun setTitle(title: String) = apply {
                this.title = title
            }

            fun setContent(content: CharSequence) = apply {
                this.content = content
            }

            fun setMode(mode: TimeMode) = apply {
                this.mode = mode
            }

            fun setInitHour(initHour: Int) = apply {
                this.initHour = initHour
            }

            fun setInitMin(initMin: Int) = apply {
                this.initMin = initMin
            }

            fun setInitSec(initSec: Int) = apply {
                this.initSec = initSec
            }

            fun setHourSkip(hourSkip: Int) = apply {
                this.hourSkip = hourSkip
            }

            fun setMinSkip(minSkip: Int) = apply {
                this.minSkip = minSkip
            }

            fun setSecSkip(secSkip: Int) = apply {
                this.secSkip = secSkip
            }

            fun setHourCycle(isHourCycle: Boolean) = apply {
                this.isHourCycle = isHourCycle
            }

            fun setMinCycle(isMinCycle: Boolean) = apply {
                this.isMinCycle = isMinCycle
            }

            fun setSecCycle(isSecCycle: Boolean) = apply {
                this.isSecCycle = isSecCycle
            }

            fun setHourUnit(hourUnit: String) = apply {
                this.hourUnit = hourUnit
            }

            fun setMinUnit(minUnit: String) = apply {
                this.minUnit = minUnit
            }

            fun setSecUnit(secUnit: String) = apply {
                this.secUnit = secUnit
            }

            fun setTimePoint(isTimePoint: Boolean) = apply {
                this.isTimePoint = isTimePoint
            }

            /**
             * 是否显示取消按钮
             */
            fun setHasCancelBtn(hasCancelBtn: Boolean) = apply {
                this.hasCancelBtn = hasCancelBtn
            }

            /**
             * 设置取消监听
             */
            fun setCancelListener(cancelListener: ((TimeSelectDialog) -> Unit)) = apply {
                this.cancelListener = cancelListener
            }

            /**
             * 设置时间变化监听
             */
            fun setTimeChangedListener(timeChangedListener: ((TimeSelectDialog, Map<String, Int>) -> Unit)) = apply {
                this.timeChangedListener = timeChangedListener
            }

            // A null or empty text hides this button; if the negative text is empty too, the whole
            // button row is hidden.
            fun setPositiveBtn(
                    btnContent: String?,
                    action: ((TimeSelectDialog, Map<String, Int>) -> Unit)? = null
            ) = apply {
                this.posBtnContent = btnContent
                this.posBtnClickListener = action
            }

            fun setNegativeBtn(
                    btnContent: String?,
                    action: ((TimeSelectDialog) -> Unit)? = null
            ) = apply {
                this.negaBtnContent = btnContent
                this.negaBtnClickListener = action
            }

            fun setBtns(btns: List<CommonDialogBtnInfo>) = apply {
                this.mBtns = btns
            }

            // Creates a new dialog on each call and attaches this builder to it; any exception
            // from showing is printed and the instance is still returned.
            fun show(): TimeSelectDialog {
                val timeSelectDialog = TimeSelectDialog()
                timeSelectDialog.builder = this
                // Routes a user cancel to the builder's cancelListener, if one is set.
                timeSelectDialog.setOnCancelListener { cancelListener?.invoke(timeSelectDialog) }
                val fmgr = mActivity.supportFragmentManager
                try {
                    timeSelectDialog.show(fmgr, tag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return timeSelectDialog
            }
        }
    }

    fun setupWheels(view: View?) {
        view?.let {
            // The skip sets the step between listed values within each column's fixed range.
            val hourAdapter = NumericSkipWheelAdapter(0, 23, builder.hourSkip)
            val minAdapter = NumericSkipWheelAdapter(0, 59, builder.minSkip)
            val secAdapter = NumericSkipWheelAdapter(0, 59, builder.secSkip)
            // The start index is the initial value divided by the skip, and the listener
            // multiplies the index back, so initMin 37 with minSkip 5 opens on index 7 and reports
            // 35.
            setupWheel(view.findViewById(R.id.begin_hour_wheel), hourAdapter, builder.initHour / builder.hourSkip) {
                selectedHour = it * builder.hourSkip
            }
            setupWheel(view.findViewById(R.id.begin_min_wheel), minAdapter, builder.initMin / builder.minSkip) {
                selectedMin = it * builder.minSkip
            }
            setupWheel(view.findViewById(R.id.begin_sec_wheel), secAdapter, builder.initSec / builder.secSkip) {
                selectedSec = it * builder.secSkip
            }
            // Each wheel wraps around only when its own builder flag is true.
            view.findViewById<WheelView>(R.id.begin_hour_wheel).setCyclic(builder.isHourCycle)
            view.findViewById<WheelView>(R.id.begin_min_wheel).setCyclic(builder.isMinCycle)
            view.findViewById<WheelView>(R.id.begin_sec_wheel).setCyclic(builder.isSecCycle)
            // Only the column containers are hidden; hidden wheels are still configured, so their
            // initial values stay in the result map.
            when (builder.mode) {
                TimeMode.HOUR_MIN_SEC -> {
                    view.findViewById<LinearLayout>(R.id.ll_hour).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.ll_min).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.ll_sec).visibility = View.VISIBLE
                }
                TimeMode.HOUR_MIN -> {
                    view.findViewById<LinearLayout>(R.id.ll_hour).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.ll_min).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.ll_sec).visibility = View.GONE
                }
                TimeMode.MIN_SEC -> {
                    view.findViewById<LinearLayout>(R.id.ll_hour).visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.ll_min).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.ll_sec).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 初始化滚轮
     */
    private fun setupWheel(mWheelView: WheelView, adapter: WheelAdapter<Int>?, initPos: Int, selectFun: (Int) -> Unit) {
        // Styling shared by all three wheels: five visible items, no visible divider and wide line
        // spacing.
        mWheelView.apply {
            this.adapter = adapter
            currentItem = initPos
            setItemsVisibleCount(5)
            setDividerWidth(0)
            setDividerColor(Color.TRANSPARENT)
            setTextSize(19f)
            setLineSpacingMultiplier(4.0f)
            // Each selection runs the column's own callback first, then notifyTimeChanged builds
            // the map from all three fields.
            setOnItemSelectedListener { notifyTimeChanged(selectFun, this@TimeSelectDialog, it) }
        }
    }

    /**
     * 通知时间变更
     */
    private fun notifyTimeChanged(function: (Int) -> Unit, dialog: TimeSelectDialog, it: Int) {
        // Updating the field before building the map makes the listener see the new value of the
        // column that just moved.
        function.invoke(it)
        val map = mapOf<String, Int>(HOUR_KEY to dialog.selectedHour, MIN_KEY to dialog.selectedMin, SEC_KEY to dialog.selectedSec)
        // Gets a fresh map on each wheel change; the initial values set in afterViewBind trigger
        // no call here.
        dialog.builder.timeChangedListener?.invoke(this, map)
    }

    override fun afterViewBind(rootView: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(rootView, savedInstanceState)
        // A fragment re-created by the framework has no builder, so binding stops here and the
        // views stay unfilled.
        if (!::builder.isInitialized) return
        isCancelable = true
        // The selection starts at the values the wheels display for the builder's initial values,
        // so confirming without scrolling still reports a time.
        selectedHour = builder.initHour / builder.hourSkip * builder.hourSkip
        selectedMin = builder.initMin / builder.minSkip * builder.minSkip
        selectedSec = builder.initSec / builder.secSkip * builder.secSkip
        // With no root view nothing else can be set up, but the selection already holds the
        // rounded initial values.
        rootView ?: return
        // Title and content are shown only when non-empty; otherwise they are removed from the
        // layout.
        if (!TextUtils.isEmpty(builder.title)) {
            rootView.findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_title).text = builder.title
        } else {
            rootView.findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(builder.content)) {
            rootView.findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_content).text = builder.content
        } else {
            rootView.findViewById<TextView>(R.id.tv_content).visibility = View.GONE
        }
        setupWheels(rootView)
        // Unit labels are always filled; setupTimeUnitVisibility then decides whether they or the
        // separator points are shown.
        rootView.findViewById<TextView>(R.id.tv_hour).text = builder.hourUnit
        rootView.findViewById<TextView>(R.id.tv_min).text = builder.minUnit
        rootView.findViewById<TextView>(R.id.tv_sec).text = builder.secUnit
        rootView.findViewById<WheelView>(R.id.begin_hour_wheel).setTypeface(Typeface.DEFAULT)
        rootView.findViewById<WheelView>(R.id.begin_min_wheel).setTypeface(Typeface.DEFAULT)
        rootView.findViewById<WheelView>(R.id.begin_sec_wheel).setTypeface(Typeface.DEFAULT)
        setupTimeUnitVisibility(rootView)
        // The row is shown if either text is non-empty; each setup method then hides its own
        // button when its text is empty, so a lone negative text gives a one-button row.
        if (TextUtils.isEmpty(builder.posBtnContent)) {
            if (TextUtils.isEmpty(builder.negaBtnContent)) {
                rootView.findViewById<LinearLayout>(R.id.btn_layout).visibility = View.GONE
            } else {
                rootView.findViewById<LinearLayout>(R.id.btn_layout).visibility = View.VISIBLE
                setupPosBtn(rootView)
                setupNegaBtn(rootView)
            }
        } else {
            rootView.findViewById<LinearLayout>(R.id.btn_layout).visibility = View.VISIBLE
            setupPosBtn(rootView)
            setupNegaBtn(rootView)
        }
        // The vertical list does not depend on the positive/negative row, so both can appear
        // together.
        setupVerticalBtns(rootView)
        // Deferred with post so the padding and close icon are set after this binding pass has
        // returned.
        postSetupCancelBtn(rootView)
    }

    private fun postSetupCancelBtn(view: View) {
        view.findViewById<ConstraintLayout>(R.id.cl_dialog).post { setupCancelBtn(this@TimeSelectDialog, view) }
    }

    private fun setupVerticalBtns(view: View) {
        // An unset or empty list hides the container and leaves btnViews as any earlier build left
        // it.
        if(builder.mBtns.isNullOrEmpty()) {
            view.findViewById<LinearLayout>(R.id.ll_vertical_btns).visibility = View.GONE
            return
        }
        val btnViews = createBtnViews(builder.mBtns!!)
        view.findViewById<LinearLayout>(R.id.ll_vertical_btns).visibility = View.VISIBLE
        for(btnView in btnViews) {
            view.findViewById<LinearLayout>(R.id.ll_vertical_btns).addView(btnView)
        }
    }

    private fun setupNegaBtn(view: View) {
        if (!TextUtils.isEmpty(builder.negaBtnContent)) {
            view.findViewById<TextView>(R.id.tv_nega_btn).text = builder.negaBtnContent
            view.findViewById<TextView>(R.id.tv_nega_btn).visibility = View.VISIBLE
            // The negative callback runs before the dialog is cancelled.
            view.findViewById<TextView>(R.id.tv_nega_btn).setOnClickListener { onNegaBtnClick(this, it) }
        } else {
            view.findViewById<TextView>(R.id.tv_nega_btn).visibility = View.GONE
        }
    }

    private fun setupPosBtn(view: View) {
        if (!TextUtils.isEmpty(builder.posBtnContent)) {
            view.findViewById<TextView>(R.id.tv_pos_btn).text = builder.posBtnContent
            view.findViewById<TextView>(R.id.tv_pos_btn).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_pos_btn).setOnClickListener { onPosBtnClick(this, it) }
        } else {
            view.findViewById<TextView>(R.id.tv_pos_btn).visibility = View.GONE
        }
    }

    /**
     * In point mode a point appears only between two visible columns: hour-minute for HOUR_MIN,
     * minute-second for MIN_SEC, both for HOUR_MIN_SEC.
     */
    private fun setupTimeUnitVisibility(view: View?) {
        view?.apply {
            when {
                builder.isTimePoint -> {
                    findViewById<TextView>(R.id.tv_hour).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_min).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_sec).visibility = View.GONE
                    when (builder.mode) {
                        TimeMode.HOUR_MIN_SEC -> {
                            findViewById<TextView>(R.id.tv_hour_min_point).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_min_sec_point).visibility = View.VISIBLE
                        }
                        TimeMode.HOUR_MIN -> {
                            findViewById<TextView>(R.id.tv_hour_min_point).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_min_sec_point).visibility = View.GONE
                        }
                        TimeMode.MIN_SEC -> {
                            findViewById<TextView>(R.id.tv_hour_min_point).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_min_sec_point).visibility = View.VISIBLE
                        }
                    }
                }
                else -> {
                    findViewById<TextView>(R.id.tv_hour).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_min).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_sec).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_hour_min_point).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_min_sec_point).visibility = View.GONE
                }
            }

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //修改dialog
        val window = dialog?.window
        if (window != null) {
            // Sets bottom gravity, full screen width and the bottom-popup animation on the
            // window's layout attributes.
            val lp: WindowManager.LayoutParams = window.attributes
            lp.windowAnimations = R.style.PopupBottomDialogAnim
            lp.gravity = Gravity.BOTTOM
            lp.width = DisplayUtil.getWidth(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is applied before super.onCreate so it is in place when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.lf_dialog_theme)
        super.onCreate(savedInstanceState)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onStart() {
        super.onStart()
        if (dialog == null) {
            return
        }
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                // Dims the content behind the dialog to 30 percent.
                params.dimAmount = 0.3f
                window.attributes = params
            }
        }
    }

    /**
     * 取消按钮点击
     */
    private fun onNegaBtnClick(dialog: TimeSelectDialog, it: View) {
        dialog.builder.negaBtnClickListener?.invoke(dialog)
        // The dialog closes through cancel() only after the callback has run.
        cancel()
    }

    /**
     * 确定按钮点击
     */
    private fun onPosBtnClick(dialog: TimeSelectDialog, it: View) {
        // Reports all three fields, including a column the mode hides, then cancels the dialog.
        val map = mapOf<String, Int>(HOUR_KEY to dialog.selectedHour, MIN_KEY to dialog.selectedMin, SEC_KEY to dialog.selectedSec)
        dialog.builder.posBtnClickListener?.invoke(dialog, map)
        cancel()
    }

    /**
     * 设置取消按钮
     */
    private fun setupCancelBtn(dialog: TimeSelectDialog, mView: View) {
        // The close icon needs more top padding, 45dp with it and 25dp without; sides stay 20dp
        // and the bottom 35dp.
        if (dialog.builder.hasCancelBtn) {
            mView.findViewById<ConstraintLayout>(R.id.cl_dialog).setPadding(UIHelper.dp2px(20f), UIHelper.dp2px(45f), UIHelper.dp2px(20f), UIHelper.dp2px(35f))
            mView.findViewById<ImageView>(R.id.iv_dismiss).visibility = View.VISIBLE
            mView.findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener{ dismissOnClick(dialog, it) }
        } else {
            mView.findViewById<ConstraintLayout>(R.id.cl_dialog).setPadding(UIHelper.dp2px(20f), UIHelper.dp2px(25f), UIHelper.dp2px(20f), UIHelper.dp2px(35f))
            mView.findViewById<ImageView>(R.id.iv_dismiss).visibility = View.GONE
        }

    }

    /**
     * 点击关闭按钮
     */
    private fun dismissOnClick(dialog: TimeSelectDialog, it: View) {
        // The close icon ends the dialog through cancel, like the buttons.
        dialog.cancel()
    }

    /**
     * 设置按钮的可点击状态
     *
     * @param  index  按钮的下标
     * @param  isEnable
     */
    fun setBtnEnable(index: Int, isEnable: Boolean) {
        // The index follows the order of the builder's mBtns; it throws if the list was never
        // built or the index is out of range.
        btnViews[index].isEnabled = isEnable

    }
    /**
     * 创建按钮
     */
    private fun createBtnViews(btns: List<CommonDialogBtnInfo>): List<TextView> {
        // Clearing first keeps the indices aligned with the current list when the view is bound
        // again.
        btnViews.clear()
        val span = UIHelper.dp2px(15f)
        for (i in btns.indices) {
            val view = TextView(ContextHelper.getAppContext())
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.dp2px(45f))
            // Buttons are 45dp tall with 15dp between them and none after the last, so three
            // buttons take 3 × 45 + 2 × 15 = 165dp.
            layoutParams.bottomMargin = if(i == btns.size - 1) 0 else span
            view.layoutParams = layoutParams
            val btn = btns[i]
            view.text = btn.title
            view.setTextColor(btn.textColor)
            view.textSize = 16f
            view.typeface = btn.typeFace
            view.isEnabled = btn.isEnable
            view.gravity = Gravity.CENTER
            view.setBackgroundResource(btn.btnBg)
            // Each listener captures its own CommonDialogBtnInfo, so the callback matches the
            // clicked button.
            view.setOnClickListener { onBtnClick(this, btn, it) }
            btnViews.add(view)
        }
        return btnViews
    }

    /**
     * 按钮点击事件
     */
    private fun onBtnClick(dialog: TimeSelectDialog, btn: CommonDialogBtnInfo, it: View) {
        val map = mapOf<String, Int>(HOUR_KEY to dialog.selectedHour, MIN_KEY to dialog.selectedMin, SEC_KEY to dialog.selectedSec)
        // The button's mapAction gets the same three-key map as the positive button; the dialog is
        // cancelled whether or not an action is set.
        btn.mapAction?.invoke(dialog, map)
        cancel()
    }
}
