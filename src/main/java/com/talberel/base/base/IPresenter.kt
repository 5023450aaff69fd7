/*
 * Contract for a presenter tied to an IBaseView: attachView, then detachView.
 */
package com.talberel.base.base

interface IPresenter<V : IBaseView> {
    /**
     * 关联 View
     */
    fun attachView(mRootView: V)

    /**
     * 取消关联
     */
    fun detachView()
}
