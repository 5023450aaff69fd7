/*
 * Holds the settings for a time-selection dialog in mutable data classes with defaults, so a
 * builder block sets only the fields it needs. The nested button classes pair label text with a
 * click callback.
 */
package com.lc.base.view.dialog.dsl

import com.lc.base.view.dialog.TimeSelectDialog
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo

/**
 * Every property is a var with a default, so a no-argument instance already starts in HOUR_MIN
 * mode at 0 with steps of 1.
 */
data class TimeSelectDialogOptions(
    var title: String? = null,
    var content: CharSequence? = null,

    var mode: TimeSelectDialog.TimeMode = TimeSelectDialog.TimeMode.HOUR_MIN,

    var initHour: Int = 0,
    var initMin: Int = 0,
    var initSec: Int = 0,

    var hourSkip: Int = 1,
    var minSkip: Int = 1,
    var secSkip: Int = 1,

    var isHourCycle: Boolean = true,
    var isMinCycle: Boolean = true,
    var isSecCycle: Boolean = true,

    var hourUnit: String = "时",
    var minUnit: String = "分",
    var secUnit: String = "秒",

    var isTimePoint: Boolean = false,//是否是时间点模式（时：分：秒）

    var hasCancelBtn: Boolean = false,
    var positiveBtn: PositiveButton = PositiveButton(),
    var negativeButton: NegativeButton = NegativeButton(),

    var btns: List<CommonDialogBtnInfo>? = null,


    var cancelListener: ((TimeSelectDialog) -> Unit)? = null,
    var timeChangedListener: ((TimeSelectDialog, Map<String, Int>) -> Unit)? = null,
) {

    /**
     * The confirm callback gets the dialog plus a String-to-Int map, the same shape
     * timeChangedListener receives.
     */
    data class PositiveButton(
        var content: String? = null,
        var action: ((TimeSelectDialog, Map<String, Int>) -> Unit)? = null //点击了确定按钮
    )

    /**
     * The cancel callback receives only the dialog, with no selected values.
     */
    data class NegativeButton(
        var content: String? = null,
        var action: ((TimeSelectDialog) -> Unit)? = null //点击了取消按钮
    )


}
