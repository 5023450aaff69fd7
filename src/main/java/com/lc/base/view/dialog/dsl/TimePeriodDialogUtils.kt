/*
 * Shows a time period dialog from TimePeriodDialogOptions, either given inside a ready DSL object
 * or built from a configuration block. Both paths end in createBuilder, which copies the options
 * into a TimePeriodDialog builder, and then call show on that builder.
 */
package com.lc.base.view.dialog.dsl

import androidx.fragment.app.FragmentActivity
import com.lc.base.view.dialog.TimePeriodDialog

/**
 * 时间段对话框工具类
 */
object TimePeriodDialogUtils {

    /**
     * 通过生成的配置类，显示时间段对话框
     */
    @JvmStatic
    fun showDialog(
        activity: FragmentActivity,
        timePeriodDialogDSL: TimePeriodDialogDSL = TimePeriodDialogDSL(TimePeriodDialogOptions())
    ): TimePeriodDialog {
        // With no DSL argument, a fresh DSL over default options is used, so the dialog opens with
        // the default values.
        return createBuilder(activity, timePeriodDialogDSL.options).show()
    }

    /**
     * 通过配置block显示时间段对话框
     */
    @JvmStatic
    fun showDialog(
        activity: FragmentActivity,
        timePeriodDialogDSL: TimePeriodDialogDSL.() -> Unit
    ): TimePeriodDialog {
        return createBuilder(activity, timePeriodDialogConfig(timePeriodDialogDSL).options).show()
    }

    /**
     * 获取时间段对话框配置类
     * @param timePeriodDialogDSL 时间段对话框初始化配置
     */
    @JvmStatic
    fun timePeriodDialogConfig(timePeriodDialogDSL: TimePeriodDialogDSL.() -> Unit): TimePeriodDialogDSL {
        // Each call wraps a new options object, so configurations never share state; the block
        // runs with the DSL as receiver and edits its options in place.
        return TimePeriodDialogDSL(TimePeriodDialogOptions()).apply(timePeriodDialogDSL)
    }

    /**
     * 获取时间段对话框构建类
     * @param activity 宿主页面
     * @param options 对话框配置类
     */
    fun createBuilder(
        activity: FragmentActivity,
        options: TimePeriodDialogOptions
    ): TimePeriodDialog.Companion.Builder {
        return TimePeriodDialog.builder(activity).apply {
            setInitItemsVisibleCount(options.initItemsVisibleCount)
            setInitBeginHour(options.initBeginHour)
            setInitBeginMin(options.initBeginMin)
            setInitEndHour(options.initEndHour)
            setInitEndMin(options.initEndMin)
            setPositiveBtn(options.positiveBtn.content, options.positiveBtn.action)
            setNegativeBtn(options.negativeButton.content, options.negativeButton.action)
            // When btns is null, setBtns is skipped, so the builder keeps its own button list.
            options.btns?.let { setBtns(it) }
            setCancelBtn(options.hasCancelBtn)
            setCancelable(options.isCancelable)
        }
    }
}
