/*
 * Sends the last step of password recovery in one request to ForgetPasswordModel.toForget. That
 * request carries the account identifier, the new password and the verification code checked
 * earlier. A matching response code shows a fixed success message and sends the view to login. Any
 * other code shows the server's description, and network failures go to showError.
 */
package com.talberel.usermodule.presenter

import android.annotation.SuppressLint
import com.talberel.base.base.BasePresenter
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.usermodule.R
import com.talberel.usermodule.contract.ForgetPasswordSecondConstract
import com.talberel.usermodule.model.ForgetPasswordModel
import java.util.HashMap

class ForgetPasswordSecondPresenter : BasePresenter<ForgetPasswordSecondConstract.View>(),
ForgetPasswordSecondConstract.Presenter {
    private val model by lazy { ForgetPasswordModel() }

    @SuppressLint("CheckResult")
    override fun forget(email: String?, pwd: String, vCode: String?) {
        checkViewAttached()
        val haspMap = HashMap<String?, Any?>()
        haspMap["phone"] = email
        // The new password goes into the map unchanged under "secret".
        haspMap["secret"] = pwd
        haspMap["templateCode"] = "forgotPassword"
        // validCode sends the code as "verificationCode", but this request carries it under
        // "validateCode".
        haspMap["validateCode"] = vCode
        model.toForget(RequestBodyUtils.toRequestBody(haspMap))
            .subscribe({ response ->
                mRootView?.dismissLoading()
                // Only "100000" counts as done, and the toast is raised before togoLogin is
                // called.
                if (response.code == "100000") {
                    ToastUtils.getInstance()
                        ?.showRemind(R.string.common_new_pwd_set_success)
                    mRootView?.togoLogin()
                } else {
                    ToastUtils.getInstance()?.showRemind(response.desc)
                    ExceptionHandle.handleCode(response.code)
                }
            }, { throwable ->
                //网络错误的时候掉
                mRootView?.showError(
                    ExceptionHandle.handleException(throwable),
                    ExceptionHandle.errorCode
                )
                mRootView?.dismissLoading()
            })?.apply {
                addSubscription(this)
            }
    }
}
