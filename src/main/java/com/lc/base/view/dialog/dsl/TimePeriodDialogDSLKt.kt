/*
 * Top-level helpers, visible to Java as TimePeriodDialogDSLKt, that forward to
 * TimePeriodDialogUtils to configure and show the time period dialog. The show variants are
 * FragmentActivity extensions.
 */
@file:JvmName("TimePeriodDialogDSLKt")

package com.lc.base.view.dialog.dsl

import androidx.fragment.app.FragmentActivity
import com.lc.base.view.dialog.TimePeriodDialog

/**
 * @Desc: 拓展函数 时间段选择弹窗
 */
fun timePeriodDialogConfig(timePeriodDialogDSL: TimePeriodDialogDSL.() -> Unit): TimePeriodDialogDSL {
    return TimePeriodDialogUtils.timePeriodDialogConfig(timePeriodDialogDSL)
}

fun FragmentActivity.showTimePeriodDialog(
    timePeriodDialogDSL: TimePeriodDialogDSL = TimePeriodDialogDSL(TimePeriodDialogOptions())
): TimePeriodDialog {
    return TimePeriodDialogUtils.showDialog(this, timePeriodDialogDSL)
}

fun FragmentActivity.showTimePeriodDialog(
    timePeriodDialogDSL: TimePeriodDialogDSL.() -> Unit
): TimePeriodDialog {
    // Passes the receiver activity, so showTimePeriodDialog { } can be called directly inside an
    // activity.
    return TimePeriodDialogUtils.showDialog(this, timePeriodDialogDSL)
}
