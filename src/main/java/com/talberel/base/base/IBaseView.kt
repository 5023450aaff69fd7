package com.talberel.base.base

/**
 * View contract for IPresenter: show loading with an optional message, then dismiss it.
 */
interface IBaseView {
    /**
     * 显示 view 加载 view
     */
    fun showLoading(msg: String?)

    /**
     * 隐藏 view 加载 view
     */
    fun dismissLoading()
}
