/*
 * Activity extensions that show the time-select dialog from a prebuilt builder or from a
 * configuration lambda, plus a helper that builds a configuration without showing it; all three
 * delegate to TimeSelectDialogUtils.
 */
@file:JvmName("TimeSelectDialogDSLKt")

package com.lc.base.view.dialog.dsl

import androidx.fragment.app.FragmentActivity

import com.lc.base.view.dialog.TimeSelectDialog

fun FragmentActivity.showTimeSelectDialog(timeSelectDialogDSL: TimeSelectDialogDSL): TimeSelectDialog {
    return TimeSelectDialogUtils.showDialog(this, timeSelectDialogDSL)
}

fun FragmentActivity.showTimeSelectDialog(timeSelectDialogDSL: TimeSelectDialogDSL.() -> Unit): TimeSelectDialog {
    return TimeSelectDialogUtils.showDialog(this, timeSelectDialogDSL)
}

fun timeSelectDialogConfig(timeSelectDialogDSL: TimeSelectDialogDSL.() -> Unit): TimeSelectDialogDSL {
    return TimeSelectDialogUtils.timeSelectDialogConfig(timeSelectDialogDSL)
}
