/*
 * Handles unbinding the current user's boss. unBindBoss sends an empty-parameter request through
 * BindModel, registers the disposable with addSubscription, and routes the result to
 * onUnBindResponse or onUnBindError. On code "100000" the view is sent to goMineCenterPage; any
 * other code is toasted with desc and passed to ExceptionHandle.handleCode.
 */
package com.talberel.minemodule.presenter

import android.annotation.SuppressLint
import com.talberel.base.base.BasePresenter
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.minemodule.constract.IBindContract
import com.talberel.minemodule.model.BindModel
import java.util.HashMap

/**
 * 功能描述：当前用户绑定的老板信息展示Presenter
 */
class BossInfoPresenter : BasePresenter<IBindContract.ShowBossView>(), IBindContract.ShowBossPresenter {

    private val bindModel: BindModel by lazy { BindModel() }

    /**
     * 解绑老板结果回调
     */
    private fun onUnBindResponse(response: BaseResponse<*>) {
        if (response.code == "100000") {
            mRootView?.apply {
                // goMineCenterPage is the only view call on the success path.
                goMineCenterPage()
            }
        } else {
            ToastUtils.getInstance()?.showRemind(response.desc)
            ExceptionHandle.handleCode(response.code)
        }
    }

    /**
     * 解绑老板错误回调
     */
    private fun onUnBindError(e: Throwable) {
        mRootView?.apply {
            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(e))
            dismissLoading()
        }
    }

    /**
     * 解除绑定关系
     */
    @SuppressLint("CheckResult")
    override fun unBindBoss() {
        checkViewAttached()
        // No parameters are sent; the body carries an empty map.
        val params = HashMap<String, Any?>()

        val requestBody = RequestBodyUtils.toRequestBody(params)
        val disposable = bindModel.unBindBoss(requestBody)
                .subscribe({ response -> onUnBindResponse(response) }) { e -> onUnBindError(e) }

        disposable?.apply {
            addSubscription(this)
        }
    }
}
