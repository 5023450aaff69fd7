package com.talberel.base.base

/**
 * Loading contract that BaseActivity and BaseFragment implement with their progress dialog.
 */
interface IView {

    /**
     * 显示 view 加载 view
     */
    fun showLoading(msg: String?)

    /**
     * 隐藏 view 加载 view
     */
    fun hideLoading()
}
