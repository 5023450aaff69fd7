/*
 * Top-level shortcuts that forward to BottomListDialogUtils, so Kotlin callers can configure
 * options or show the list dialog directly on a FragmentActivity receiver.
 */
package com.lc.base.view.dialog.dsl

import androidx.fragment.app.FragmentActivity
import com.lc.base.view.dialog.ListBottomDialog

/**
 * 设置 DialogOptions
 */
fun bottomListDialogConfig(bottomListDialogDSL: BottomListDialogDSL.() -> Unit): BottomListDialogDSL {
    return BottomListDialogUtils.bottomListDialogConfig(bottomListDialogDSL)
}

/**
 * 通过 DialogOptions 设置 Dialog 属性并展示
 */
fun FragmentActivity.showBottomListDialog(
    bottomListDialogDSL: BottomListDialogDSL = BottomListDialogDSL(BottomListDialogOptions())
): ListBottomDialog {
    return BottomListDialogUtils.showDialog(this, bottomListDialogDSL)
}

/**
 * 通过 DSL 方式直接设置 Dialog 属性并展示
 */
fun FragmentActivity.showBottomListDialog(
    bottomListDialogDSL: BottomListDialogDSL.() -> Unit
): ListBottomDialog {
    // This overload is chosen when a trailing lambda is passed; the one above takes an already
    // built DSL or none at all.
    return BottomListDialogUtils.showDialog(this, bottomListDialogDSL)
}
