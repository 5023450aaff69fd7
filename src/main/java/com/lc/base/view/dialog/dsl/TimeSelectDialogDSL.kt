/*
 * Collects time-picker dialog settings by writing each setter's argument straight into the
 * TimeSelectDialogOptions passed to the constructor, so that object is changed in place and anyone
 * holding it sees the updates. Every setter goes through perform, which makes the assignment and
 * returns the same builder, so calls can be chained or used inside a receiver lambda. Setters can
 * be called in any order, and a later call for the same field overwrites the earlier value.
 */
package com.lc.base.view.dialog.dsl

import com.lc.base.view.dialog.TimeSelectDialog
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo

class TimeSelectDialogDSL(val options: TimeSelectDialogOptions) {
    /**
     * Runs the block at once, before returning, so the options are already updated when the next
     * chained call runs.
     */
    private fun perform(block: () -> Unit): TimeSelectDialogDSL {
        block.invoke()
        return this
    }

    fun btns(btns: List<CommonDialogBtnInfo>) = perform {
        options.btns = btns
    }

    fun content(content: CharSequence) = perform { options.content = content }

    fun hasCancelBtn(hasCancelBtn: Boolean) = perform { options.hasCancelBtn = hasCancelBtn }

    /**
     * Skip and initial values are stored exactly as passed, with no range check here, so zero or
     * negative numbers reach the options unchanged.
     */
    fun hourSkip(hourSkip: Int) = perform { options.hourSkip = hourSkip }

    fun hourUnit(hourUnit: String) = perform { options.hourUnit = hourUnit }

    fun initHour(initHour: Int) = perform { options.initHour = initHour }

    fun initMin(initMin: Int) = perform { options.initMin = initMin }

    fun initSec(initSec: Int) = perform { options.initSec = initSec }

    /**
     * The is-prefixed setters write to the fields of the same name; for example, isHourCycle sets
     * isHourCycle.
     */
    fun isHourCycle(isHourCycle: Boolean) = perform { options.isHourCycle = isHourCycle }

    fun isMinCycle(isMinCycle: Boolean) = perform { options.isMinCycle = isMinCycle }

    fun isSecCycle(isSecCycle: Boolean) = perform { options.isSecCycle = isSecCycle }

    fun isTimePoint(isTimePoint: Boolean) = perform { options.isTimePoint = isTimePoint }

    fun minSkip(minSkip: Int) = perform { options.minSkip = minSkip }

    fun minUnit(minUnit: String) = perform { options.minUnit = minUnit }

    fun mode(mode: TimeSelectDialog.TimeMode) = perform { options.mode = mode }

    fun negativeBtn(negativeButton: TimeSelectDialogOptions.NegativeButton) = perform {
        options.negativeButton = negativeButton
    }

    fun positiveBtn(positiveBtn: TimeSelectDialogOptions.PositiveButton) = perform {
        options.positiveBtn = positiveBtn
    }

    fun secSkip(secSkip: Int) = perform { options.secSkip = secSkip }

    fun secUnit(secUnit: String) = perform { options.secUnit = secUnit }

    /**
     * The builder only stores the listeners given here and never calls them itself.
     */
    fun setCancelListener(cancelListener: (TimeSelectDialog) -> Unit) = perform {
        options.cancelListener = cancelListener
    }

    fun setTimeChangedListener(timeChangedListener: (TimeSelectDialog, Map<String, Int>) -> Unit) = perform {
        options.timeChangedListener = timeChangedListener
    }

    fun title(title: String) = perform { options.title = title }
}
