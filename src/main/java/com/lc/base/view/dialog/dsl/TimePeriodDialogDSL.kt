/*
 * A fluent builder that writes each setting into the TimePeriodDialogOptions it wraps and returns
 * itself, so calls can be chained. Every setter goes through runAction, which performs the
 * assignment at once. Nothing is validated here, so hour, minute and count ranges depend on the
 * dialog that reads these options.
 */
package com.lc.base.view.dialog.dsl

import com.lc.base.view.dialog.entity.CommonDialogBtnInfo

@Suppress("unused")
class TimePeriodDialogDSL(val options: TimePeriodDialogOptions) {

    /**
     * Runs function synchronously and then returns this. If function throws, the exception
     * propagates and the rest of the chain never runs.
     */
    infix fun runAction(function: () -> Unit): TimePeriodDialogDSL {
        function.invoke()
        return this
    }

    fun btns(btns: List<CommonDialogBtnInfo>): TimePeriodDialogDSL = runAction {
        options.btns = btns
    }

    fun hasCancelBtn(hasCancelBtn: Boolean): TimePeriodDialogDSL = runAction {
        options.hasCancelBtn = hasCancelBtn
    }

    fun initBeginHour(initBeginHour: Int): TimePeriodDialogDSL = runAction {
        options.initBeginHour = initBeginHour
    }

    fun initBeginMin(initBeginMin: Int): TimePeriodDialogDSL = runAction {
        options.initBeginMin = initBeginMin
    }

    fun initEndHour(initEndHour: Int): TimePeriodDialogDSL = runAction {
        options.initEndHour = initEndHour
    }

    fun initEndMin(initEndMin: Int): TimePeriodDialogDSL = runAction {
        options.initEndMin = initEndMin
    }

    /**
     * The count is stored as given, so zero or negative values are passed through unchecked.
     */
    fun initItemsVisibleCount(count: Int): TimePeriodDialogDSL = runAction {
        options.initItemsVisibleCount = count
    }

    /**
     * Stored in options.isCancelable.
     */
    fun isCancelable(isCancelable: Boolean): TimePeriodDialogDSL = runAction {
        options.isCancelable = isCancelable
    }

    fun negativeBtn(negativeBtn: TimePeriodDialogOptions.NegativeButton): TimePeriodDialogDSL =
        runAction {
            // This setter writes options.negativeButton, while positiveBtn below writes
            // options.positiveBtn.
            options.negativeButton = negativeBtn
        }

    fun positiveBtn(positiveBtn: TimePeriodDialogOptions.PositiveButton): TimePeriodDialogDSL =
        runAction {
            options.positiveBtn = positiveBtn
        }

    fun title(title: String): TimePeriodDialogDSL = runAction {
        options.title = title
    }

}
