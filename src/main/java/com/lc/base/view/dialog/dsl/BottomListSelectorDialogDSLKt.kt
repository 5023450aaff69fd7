/*
 * Top-level entry points that forward to BottomListSelectorDialogUtils; the JvmName gives Java
 * callers a fixed class name for these functions.
 */
@file:JvmName("BottomListSelectorDialogDSLKt")

package com.lc.base.view.dialog.dsl

import androidx.fragment.app.FragmentActivity
import com.lc.base.view.dialog.BottomListSelectorDialog

/**
 * 描述:底部列表选择器（DSL）
 */

fun bottomListSelectorDialogConfig(bottomListSelectorDialogDSL: BottomListSelectorDialogDSL.() -> Unit) =
    BottomListSelectorDialogUtils.bottomListSelectorDialogConfig(bottomListSelectorDialogDSL)


/**
 * With no argument, a builder around default options is shown, so content list, position, listener
 * and button stay unset and cancelable is true.
 */
fun FragmentActivity.showBottomListSelectorDialog(
    bottomListSelectorDialogDSL: BottomListSelectorDialogDSL = BottomListSelectorDialogDSL(BottomListSelectorDialogOptions()))
        : BottomListSelectorDialog =
    BottomListSelectorDialogUtils.showDialog(this, bottomListSelectorDialogDSL)

fun FragmentActivity.showBottomListSelectorDialog(bottomListSelectorDialogDSL: BottomListSelectorDialogDSL.() -> Unit)
        : BottomListSelectorDialog =
    BottomListSelectorDialogUtils.showDialog(this, bottomListSelectorDialogDSL)
