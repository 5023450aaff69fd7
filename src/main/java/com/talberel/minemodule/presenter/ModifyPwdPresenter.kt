/*
 * Changes the login password through ModifyModel.modifyPwd by sending oldPassword and newPassword
 * in the request body and registering the disposable with addSubscription. On response code
 * "100000", it stores the new password under user_password and calls finishReset. Other codes
 * toast desc and go to ExceptionHandle.handleCode, while stream errors toast the handled message
 * and call dismissLoading when a view is attached.
 */
package com.talberel.minemodule.presenter

import android.annotation.SuppressLint

import com.talberel.base.base.BasePresenter
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.minemodule.constract.ModifyUserInfoConatract
import com.talberel.minemodule.model.ModifyModel

import java.util.HashMap

class ModifyPwdPresenter : BasePresenter<ModifyUserInfoConatract.ModifyPwdView>(),
    ModifyUserInfoConatract.ModifyPwdPresenter {

    private val modelLazy = lazy { ModifyModel() }

    val mModifyModel: ModifyModel get() = modelLazy.value


    /**
     * 修改登录密码
     * @param oldpwd 旧密码
     * @param newPwd 新密码
     */
    @SuppressLint("CheckResult")
    override fun modifyPwd(
        oldpwd: String,
        newPwd: String,
    ) {
        checkViewAttached()
        val map: MutableMap<String, Any?> = HashMap()
        map["oldPassword"] = oldpwd
        map["newPassword"] = newPwd

        // newPwd is captured in the success lambda so the saved value matches what the server
        // accepted.
        val disposable = mModifyModel.modifyPwd(RequestBodyUtils.toRequestBody(map))
            .subscribe({ response ->
                handleModifyPwdResponse(newPwd, response)
            }, { throwable ->
                handleModifyPwdError(throwable)
            })
        disposable?.let { addSubscription(it) }
    }

    private fun handleModifyPwdResponse(newPwd: String, response: BaseResponse<Any>) {
        if (response.code == "100000") {
            // Saving happens only after success, so a rejected change keeps the previously stored
            // value.
            PreferencesUtil.getInstance().putCodeString("user_password", newPwd)
            mRootView?.finishReset()
        } else {
            ToastUtils.getInstance()?.showRemind(response.desc)
            ExceptionHandle.handleCode(response.code)
        }
    }

    private fun handleModifyPwdError(throwable: Throwable) {
        mRootView?.let {
            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(throwable))
            it.dismissLoading()
        }
    }
}
