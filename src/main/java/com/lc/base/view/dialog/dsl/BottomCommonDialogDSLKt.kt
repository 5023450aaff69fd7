/*
 * Kotlin entry points that configure the bottom dialog or show it from a FragmentActivity. Each
 * one passes the work to BottomCommonDialogUtils, and JvmName fixes the class name Java sees.
 */
@file:JvmName("BottomCommonDialogDSLKt")

package com.lc.base.view.dialog.dsl

import androidx.fragment.app.FragmentActivity

import com.lc.base.view.dialog.BottomCommonDialog

/**
 * BottomCommonDialog Kotlin Dsl 初始化
 */
inline fun bottomCommonDialogConfig(noinline bottomCommonDialogDSL: BottomCommonDialogDSL.() -> Unit): BottomCommonDialogDSL {
    return BottomCommonDialogUtils.bottomCommonDialogConfig(bottomCommonDialogDSL)
}

fun FragmentActivity.showBottomCommonDialog(bottomCommonDialogDSL : BottomCommonDialogDSL = BottomCommonDialogDSL(BottomCommonDialogOptions())): BottomCommonDialog {
    return BottomCommonDialogUtils.showDialog(this,bottomCommonDialogDSL)
}

/**
 * The lambda is marked noinline because it is passed on as a value to another function rather than
 * run in place.
 */
inline fun FragmentActivity.showBottomCommonDialog(noinline bottomCommonDialogDSL : BottomCommonDialogDSL.() -> Unit): BottomCommonDialog {
    return BottomCommonDialogUtils.showDialog(this,bottomCommonDialogDSL)
}
