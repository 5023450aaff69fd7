/*
 * Gives Java callers these top-level entry points as static methods of a class with this fixed
 * name; each one hands its work to MiddleCommonDialogUtils.
 */
@file:JvmName("MiddleCommonDialogDSLKt")

package com.lc.base.view.dialog.dsl

import androidx.fragment.app.FragmentActivity
import com.lc.base.view.dialog.MiddleCommonDialog

fun middleCommonDialogConfig(
    middleCommonDialogDSL: MiddleCommonDialogDSL.() -> Unit
): MiddleCommonDialogDSL {
    return MiddleCommonDialogUtils.middleCommonDialogConfig(middleCommonDialogDSL)
}

/**
 * With no argument, a fresh builder over default options is used, so the dialog shows with only
 * default settings.
 */
fun FragmentActivity.showMiddleCommonDialog(
    middleCommonDialogDSL: MiddleCommonDialogDSL = MiddleCommonDialogDSL(MiddleCommonDialogOptions())
): MiddleCommonDialog {
    return MiddleCommonDialogUtils.showDialog(this, middleCommonDialogDSL)
}

/**
 * A trailing lambda selects this overload over the one taking a built builder.
 */
fun FragmentActivity.showMiddleCommonDialog(
    middleCommonDialogDSL: MiddleCommonDialogDSL.() -> Unit
): MiddleCommonDialog {
    return MiddleCommonDialogUtils.showDialog(this, middleCommonDialogDSL)
}
