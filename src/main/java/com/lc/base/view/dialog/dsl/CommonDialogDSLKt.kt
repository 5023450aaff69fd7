/*
 * Top-level shortcuts that forward to CommonDialogUtils, letting an Activity show the deprecated
 * common dialog from a ready builder or a configuration lambda.
 */
@file:JvmName("CommonDialogDSLKt")

package com.lc.base.view.dialog.dsl

import android.app.Activity
import com.lc.base.view.dialog.CommonDialog

fun commonDialogConfig(commonDialogDSL: CommonDialogDSL.() -> Unit) =
    CommonDialogUtils.commonDialogConfig(commonDialogDSL)

/**
 * The default builder wraps fresh options, so nothing is set beforehand.
 */
fun Activity.showCommonDialog(
    commonDialogDSL: CommonDialogDSL = CommonDialogDSL(CommonDialogOptions())): CommonDialog {
    return CommonDialogUtils.showDialog(this, commonDialogDSL)
}

fun Activity.showCommonDialog(commonDialogDSL: CommonDialogDSL.() -> Unit): CommonDialog {
    return CommonDialogUtils.showDialog(this, commonDialogDSL)
}
