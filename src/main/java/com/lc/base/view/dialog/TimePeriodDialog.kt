/*
 * Shows a bottom-anchored dialog where the user picks a start and an end time of day on four
 * cyclic wheels (hours 0–23, minutes 0–59). The nested Builder collects initial values, button
 * texts and callbacks; its show() attaches itself to a new fragment, and afterViewBind later
 * copies those values into the fragment's own fields. Each wheel selection updates one field and
 * redraws the header texts. The positive button and any custom buttons pass the four current
 * values to their callbacks in a map under the companion keys. A fragment without a builder, such
 * as one recreated by the system, skips all view setup.
 */
package com.lc.base.view.dialog

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.lc.base.BaseDialogFragment
import com.lc.base.R
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo
import com.lc.lib.ui.helper.UIHelper
import com.lc.stl.helper.ContextHelper
import com.lc.stl.util.DisplayUtil

/**
 * 底部时间周期选择器
 */
class TimePeriodDialog : BaseDialogFragment() {

    /**
     * The four keys name the entries of the result map given to the positive-button callback and
     * to each custom button's mapAction.
     */
    companion object {
        // 键
        const val BEGIN_HOUR_KEY = "BEGIN_HOUR_KEY"
        const val BEGIN_MIN_KEY = "BEGIN_MIN_KEY"
        const val END_HOUR_KEY = "END_HOUR_KEY"
        const val END_MIN_KEY = "END_MIN_KEY"

        /**
         * Used as the fragment tag when the dialog is shown.
         */
        const val tag = "底部时间周期选择器"
        /**
         * Pads the shown numbers to two digits, so 7 becomes "07" while 15 stays "15".
         */
        const val format = "%02d"
        fun builder(mActivity: FragmentActivity): Builder = Builder(mActivity)

        /**
         * Holds the dialog configuration as public vars; each setter stores its value as given,
         * with no clamping, and returns the builder so calls can be chained.
         */
        class Builder(val mActivity: FragmentActivity) {
            var mBtns: List<CommonDialogBtnInfo>? = null
            var hasCancelBtn = false
            var isCancelable = true
            var posBtnContent: String? = null
            // Receives the dialog and the current values; the dialog does not close itself after
            // this callback, so the callback must dismiss it if needed.
            var posBtnClickListener: ((dialog: TimePeriodDialog, map: Map<String, Int>) -> Unit)? = null
            var negaBtnContent: String? = null
            var negaBtnClickListener: ((dialog: TimePeriodDialog) -> Unit)? = null

            // 这里是配置timePeriod应有的参数
            var initBeginHour = 0 // 初始开始小时
            var initBeginMin = 0 // 初始开始分钟

            /**
             * 设置初始的开始小时
             */
            fun setInitBeginHour(initBeginHour: Int): Builder {
                this.initBeginHour = initBeginHour
                return this
            }

            var initEndHour = 0 // 初始结束小时

            /**
             * 设置初始的结束小时
             */
            fun setInitEndHour(initEndHour: Int): Builder {
                this.initEndHour = initEndHour
                return this
            }

            fun setInitBeginMin(initBeginMin: Int): Builder {
                this.initBeginMin = initBeginMin
                return this
            }


            var initEndMin = 0 // 初始结束分钟

            fun setInitEndMin(initEndMin: Int): Builder {
                this.initEndMin = initEndMin
                return this
            }

            /**
             * 开始(结束)时间选择器的上下最多可见元素数量 默认是5
             */
            var initItemsVisibleCount = 5
            fun setInitItemsVisibleCount(count: Int): Builder {
                this.initItemsVisibleCount = count
                return this
            }

            fun setBtns(btns: List<CommonDialogBtnInfo>): Builder {
                mBtns = btns
                return this
            }

            fun setCancelBtn(hasCancelBtn: Boolean): Builder {
                this.hasCancelBtn = hasCancelBtn
                return this
            }

            fun setCancelable(isCancelable: Boolean): Builder {
                this.isCancelable = isCancelable
                return this
            }

            fun setPositiveBtn(
                btnContent: String?,
                action: ((dialog: TimePeriodDialog, map: Map<String, Int>) -> Unit)? = null
            ): Builder {
                posBtnContent = btnContent
                posBtnClickListener = action
                return this
            }

            fun setNegativeBtn(
                btnContent: String?,
                action: ((dialog: TimePeriodDialog) -> Unit)? = null
            ): Builder {
                negaBtnContent = btnContent
                negaBtnClickListener = action
                return this
            }


            // Each call creates a new fragment; any exception from show is printed and swallowed,
            // so the returned dialog may not actually be on screen.
            fun show(): TimePeriodDialog {
                val dialog = TimePeriodDialog()
                dialog.builder = this
                val fManager = mActivity.supportFragmentManager
                try {
                    dialog.show(fManager, tag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return dialog
            }

        }

    }

    /**
     * Set only by Builder.show and not saved with instance state, so every use after binding
     * depends on the guard in afterViewBind.
     */
    private lateinit var builder: Companion.Builder


    /**
     * Working values, seeded from the builder, changed by the wheel listeners and read when a
     * button builds the result map.
     */
    private var beginHour = 0 // 初始开始小时
    private var beginMinute = 0 // 初始开始分钟
    private var endHour = 0 // 初始结束小时
    private var endMinute = 0 // 初始结束分钟
    private var visibleItemCount = 5

    /**
     * Converts with the system display metrics and truncates; at density 2.75, 25dp gives 68.75,
     * which becomes 68px.
     */
    fun dpToPx(dp: Int): Int {
        val metrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            metrics
        ).toInt()
    }

    override fun afterViewBind(rootView: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(rootView, savedInstanceState)
        // Without a builder there is nothing to configure, so every step below is skipped.
        if (!::builder.isInitialized) return
        // 初始化参数
        isCancelable = builder.isCancelable
        visibleItemCount = builder.initItemsVisibleCount
        beginHour = builder.initBeginHour
        beginMinute = builder.initBeginMin
        endHour = builder.initEndHour
        endMinute = builder.initEndMin

        rootView?.apply {
            // Raises the labels above their siblings in drawing order so the wheels do not cover
            // them.
            findViewById<TextView>(R.id.tv_until).bringToFront()
            findViewById<TextView>(R.id.tv_show_until).bringToFront()
            // 显示文字
            updateTimeTexts()
            // 滚轮显示
            initWheels(rootView)
            // Applied after initWheels, so it overrides any typeface the wheels set up during
            // configuration.
            this.findViewById<WheelView>(R.id.begin_hour_wheel).setTypeface(Typeface.DEFAULT)
            this.findViewById<WheelView>(R.id.end_hour_wheel).setTypeface(Typeface.DEFAULT)
            this.findViewById<WheelView>(R.id.begin_min_wheel).setTypeface(Typeface.DEFAULT)
            this.findViewById<WheelView>(R.id.end_min_wheel).setTypeface(Typeface.DEFAULT)
            //确定按钮
            if (!TextUtils.isEmpty(builder.posBtnContent)) {
                findViewById<LinearLayout>(R.id.btn_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_pos_btn).apply {
                    visibility = View.VISIBLE
                    text = builder.posBtnContent
                    setOnClickListener(::onPositiveClick)
                }
            }
            //取消按钮
            builder.negaBtnContent?.let {
                this.findViewById<LinearLayout>(R.id.btn_layout).visibility = View.VISIBLE
                this.findViewById<TextView>(R.id.tv_nega_btn).apply {
                    visibility = View.VISIBLE
                    text = it
                    setOnClickListener(::onNegativeClick)
                }

                // With both buttons present, they are stacked: the positive button gets 25dp on
                // top and none below, and the negative button gets 15dp above and 25dp below.
                val layoutParams1 =
                    LinearLayout.LayoutParams(this.findViewById<TextView>(R.id.tv_pos_btn).layoutParams)
                layoutParams1.setMargins(dpToPx(25), dpToPx(25), dpToPx(25), dpToPx(0))
                this.findViewById<TextView>(R.id.tv_pos_btn).layoutParams = layoutParams1

                val layoutParams2 =
                    LinearLayout.LayoutParams(this.findViewById<TextView>(R.id.tv_nega_btn).layoutParams)
                layoutParams2.setMargins(dpToPx(25), dpToPx(15), dpToPx(25), dpToPx(25))
                this.findViewById<TextView>(R.id.tv_nega_btn).layoutParams = layoutParams2

            } ?: let {
                this.findViewById<TextView>(R.id.tv_nega_btn).visibility = View.GONE
            }
            //纵向按钮布局
            builder.mBtns?.takeIf { it.isNotEmpty() }?.let {
                // Custom buttons are appended only for a non-empty list; a null or empty list
                // hides the container instead.
                val btns = createButtons(it)
                this.findViewById<LinearLayout>(R.id.ll_vertical_btns).visibility = View.VISIBLE
                for (btn in btns) {
                    this.findViewById<LinearLayout>(R.id.ll_vertical_btns).addView(btn)
                }
            } ?: let {
                this.findViewById<LinearLayout>(R.id.ll_vertical_btns).visibility = View.GONE
            }
            // 关闭按钮相关
            this.findViewById<ConstraintLayout>(R.id.cl_dialog).post {
                setupCloseButton(this)
            }
        }
    }

    /**
     * 设置关闭按钮
     */
    private fun setupCloseButton(vw: View) {
        // A visible close button gets 45dp of top padding instead of 25dp, leaving room for it
        // above the content.
        if (builder.hasCancelBtn) {
            vw.findViewById<ConstraintLayout>(R.id.cl_dialog).setPadding(
                UIHelper.dp2px(20f),
                UIHelper.dp2px(45f),
                UIHelper.dp2px(20f),
                UIHelper.dp2px(35f)
            )
            vw.findViewById<ImageButton>(R.id.close_btn).apply {
                visibility = View.VISIBLE
                setOnClickListener(::onCloseClick)
            }
        } else {
            vw.findViewById<ConstraintLayout>(R.id.cl_dialog).setPadding(
                UIHelper.dp2px(20f),
                UIHelper.dp2px(25f),
                UIHelper.dp2px(20f),
                UIHelper.dp2px(35f)
            )
            vw.findViewById<ImageButton>(R.id.close_btn).visibility = View.GONE

        }
    }

    /**
     * Anchors the window to the bottom at full screen width and uses the bottom popup animation.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            attributes.apply {
                windowAnimations = R.style.PopupBottomDialogAnim
                gravity = Gravity.BOTTOM//显示在底部
                width = DisplayUtil.getWidth(activity)//Dialog的宽为屏幕的宽
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that it is in place before the dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.lf_dialog_theme)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getRootLayoutId(): Int = R.layout.time_period_dialog_layout

    override fun onStart() {
        super.onStart()
        // Reassigning the attributes applies the 0.3 dim behind the dialog.
        if (dialog == null) return
        dialog?.window?.let { window ->
            val params = window.attributes
            params.dimAmount = 0.3f
            window.attributes = params
        }
    }

    /**
     * Closes without calling the negative callback.
     */
    private fun onCloseClick(view: View) {
        this.cancel()
    }

    /**
     * The map is built at click time, so it holds the latest wheel values; unlike the other
     * buttons, this one does not close the dialog.
     */
    private fun onPositiveClick(view: View) {
        val result = mapOf(
            BEGIN_HOUR_KEY to beginHour,
            BEGIN_MIN_KEY to beginMinute,
            END_HOUR_KEY to endHour,
            END_MIN_KEY to endMinute
        )
        builder.posBtnClickListener?.invoke(this, result)
    }

    /**
     * The callback runs first, then the dialog is cancelled.
     */
    private fun onNegativeClick(view: View) {
        builder.negaBtnClickListener?.invoke(this)
        cancel()
    }

    /**
     * 初始化时间显示
     */
    private fun updateTimeTexts() {
        // view!! throws when the view is gone, and the catch only prints it. The second day string
        // is chosen when the end is not later than the begin: 22:00 to 06:30 has 22 > 6, and 08:00
        // to 08:00 is equal, so both use it, while 08:00 to 08:30 keeps the first.
        try {
            view!!.findViewById<TextView>(R.id.tv_day)
                .text = ContextHelper.getString(R.string.smart_scene_settings_period_0day)
            if (beginHour > endHour
                || (beginHour == endHour && beginMinute >= endMinute)
            ) {
                view!!.findViewById<TextView>(R.id.tv_day)
                    .text = ContextHelper.getString(R.string.smart_scene_settings_period_1day)
            }
            view!!.findViewById<TextView>(R.id.tv_show_begin_hour).text =
                String.format(format, beginHour)
            view!!.findViewById<TextView>(R.id.tv_show_begin_min).text =
                String.format(format, beginMinute)
            view!!.findViewById<TextView>(R.id.tv_show_end_hour).text =
                String.format(format, endHour)
            view!!.findViewById<TextView>(R.id.tv_show_end_min).text =
                String.format(format, endMinute)
        } catch (e: Exception) {
           e.printStackTrace()
        }
    }


    /**
     * Each wheel gets its own adapter, and the start positions come from the builder, which at
     * this point matches the fields.
     */
    private fun initWheels(view: View?) {
        val hourAdapter = NumericWheelAdapter(0, 23)
        val minAdapter = NumericWheelAdapter(0, 59)
        val eHourAdapter = NumericWheelAdapter(0, 23)
        val eMinAdapter = NumericWheelAdapter(0, 59)
        view?.apply {

            val beginHourWheel = this.findViewById<WheelView>(R.id.begin_hour_wheel)
            setupWheel(beginHourWheel, hourAdapter, builder.initBeginHour) {
                onBeginHourChanged(
                    it
                )
            }

            val beginMinWheel = this.findViewById<WheelView>(R.id.begin_min_wheel)
            setupWheel(beginMinWheel, minAdapter, builder.initBeginMin) { onBeginMinuteChanged(it) }

            val endHourWheel = this.findViewById<WheelView>(R.id.end_hour_wheel)
            setupWheel(endHourWheel, eHourAdapter, builder.initEndHour) { onEndHourChanged(it) }

            val endMinWheel = this.findViewById<WheelView>(R.id.end_min_wheel)
            setupWheel(endMinWheel, eMinAdapter, builder.initEndMin) { onEndMinuteChanged(it) }
        }
    }

    /**
     * Wheels wrap around, and the visible count comes from the field set earlier in afterViewBind.
     * The listener lambda is passed by SAM conversion and receives the selected index; because
     * every adapter starts at 0, index 7 means the value 7.
     */
    private fun setupWheel(
        wheelView: WheelView,
        adapter: NumericWheelAdapter,
        initItem: Int, onItemSelectedListener: OnItemSelectedListener
    ) {
        wheelView.apply {
            setAdapter(adapter)
            setCyclic(true)
            currentItem = initItem
            setItemsVisibleCount(visibleItemCount)
            this.setDividerWidth(0)
            this.setDividerColor(0)
            this.setTextSize(19f)
            this.setLineSpacingMultiplier(4f)
            this.setOnItemSelectedListener(onItemSelectedListener)
        }
    }

    /**
     * Each change handler stores one value and redraws all four texts and the day label.
     */
    private fun onBeginHourChanged(item: Int) {
        beginHour = item
        updateTimeTexts()
    }

    private fun onBeginMinuteChanged(item: Int) {
        beginMinute = item
        updateTimeTexts()
    }

    private fun onEndHourChanged(item: Int) {
        endHour = item
        updateTimeTexts()
    }

    private fun onEndMinuteChanged(item: Int) {
        endMinute = item
        updateTimeTexts()
    }

    /**
     * Builds one full-width, 45dp-high text button per entry, using the application context. Every
     * button except the last gets a 15dp bottom margin, so three buttons give two 15dp gaps. A
     * click passes the current values to that entry's mapAction and then cancels the dialog.
     */
    private fun createButtons(list: List<CommonDialogBtnInfo>): List<TextView> {
        val result = mutableListOf<TextView>()
        for (i in list.indices) {
            val btn = TextView(ContextHelper.getAppContext())
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIHelper.dp2px(45f)
            )
            layoutParams.bottomMargin = if (i == list.size - 1) 0 else UIHelper.dp2px(15f)
            btn.layoutParams = layoutParams
            list[i].let {
                btn.text = it.title
                btn.setTextColor(it.textColor)
                btn.textSize = 16f
                btn.typeface = it.typeFace
                btn.gravity = Gravity.CENTER
                btn.setBackgroundResource(it.btnBg)
                btn.setOnClickListener { v ->
                    val res = mapOf(
                        BEGIN_HOUR_KEY to beginHour,
                        BEGIN_MIN_KEY to beginMinute,
                        END_HOUR_KEY to endHour,
                        END_MIN_KEY to endMinute
                    )
                    it.mapAction?.invoke(this, res)
                    cancel()
                }
            }
            result.add(btn)
        }
        return result
    }
}
