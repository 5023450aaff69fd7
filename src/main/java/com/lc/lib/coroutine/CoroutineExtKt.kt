/*
 * Gives any object lazily built coroutine helpers. The receiver's runtime type picks which
 * constructor is used, and nothing is created until the Lazy is first read.
 */
@file:JvmName("CoroutineExtKt")

package com.lc.lib.coroutine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

/**
 * @Desc:CoroutineExt
 */

/**
 * 扩展函数兼容类型
 * 请使用这个的扩展函数
 * 通用类，对外用拓展函数，对内用
 */
fun Any.createCoroutineManager() = lazy {
    when (this) {
        is FragmentActivity -> LcCoroutineManager(this)
        is Fragment -> LcCoroutineManager(this)
        is ViewModel -> LcCoroutineManager(this)
        else -> LcCoroutineManager()
    }
}

/**
 * 扩展函数兼容类型
 * Flow模式
 */
fun Any.createFlowController(block: LcFlowConfig.() -> Unit) = lazy {
    // The config block runs inside the initializer, so it runs once, on first access, not when
    // createFlowController is called.
    val controller = when (this) {
        is FragmentActivity -> LcFlowController(this)
        is Fragment -> LcFlowController(this)
        is ViewModel -> LcFlowController(this)
        else -> LcFlowController()
    }
    // 初始化配置
    LcFlowConfig().apply(block).let { controller.config = it }
    // 返回配置好的控制器
    return@lazy controller
}
