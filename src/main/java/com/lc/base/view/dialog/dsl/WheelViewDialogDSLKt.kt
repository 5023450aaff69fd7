/*
 * Exposes the wheel dialog DSL as FragmentActivity extensions and a top-level config function,
 * each forwarding to WheelViewDialogUtils; JvmName sets their Java class name.
 */
@file:JvmName("WheelViewDialogDSLKt")

package com.lc.base.view.dialog.dsl

import androidx.fragment.app.FragmentActivity
import com.lc.base.view.dialog.WheelViewDialog

/**
 * 用默认配置创建dialog
 */
fun FragmentActivity.showWheelViewDialog(wheelViewDialogDSL: WheelViewDialogDSL = WheelViewDialogDSL(WheelViewDialogOptions())): WheelViewDialog {
    return WheelViewDialogUtils.showDialog(this, wheelViewDialogDSL)
}


/**
 * 用DSL配置创建dialog
 */
fun FragmentActivity.showWheelViewDialog(wheelViewDialogDSL: (WheelViewDialogDSL) -> Unit): WheelViewDialog {
    // The lambda takes the DSL as a plain parameter, not a receiver, so callers reach it as it.
    return WheelViewDialogUtils.showDialog(this, wheelViewDialogDSL)
}


/**
 * 调用这个函数，初始化[WheelViewDialogOptions]配置的数据
 */
fun wheelViewDialogConfig(wheelViewDialogDSL: (WheelViewDialogDSL) -> Unit): WheelViewDialogDSL {
    return WheelViewDialogUtils.wheelViewDialogConfig(wheelViewDialogDSL)
}
