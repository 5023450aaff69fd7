/*
 * Drives the first step of password recovery: asking for a verification code and then checking the
 * code the user types. Each method builds a string-keyed map and turns it into a request body with
 * RequestBodyUtils. It then subscribes to the matching call on one shared ForgetPasswordModel and
 * reports back through mRootView. Both requests use the "forgotPassword" template, and a passing
 * check hands the code and email back to the view.
 */
package com.talberel.usermodule.presenter

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSONObject
import com.talberel.base.base.BasePresenter
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.usermodule.contract.ForgetPasswordConstract
import com.talberel.usermodule.model.ForgetPasswordModel
import java.util.HashMap

class ForgetPasswordPresenter : BasePresenter<ForgetPasswordConstract.View>(),
    ForgetPasswordConstract.Presenter {

    /**
     * Created on the first request and reused by both methods.
     */
    private val model by lazy { ForgetPasswordModel() }

    @SuppressLint("CheckResult")
    override fun getEmailCode(email: String,geeTestJson: JSONObject?) {
        checkViewAttached()
        val haspMap = HashMap<String?, Any?>()
        // The email goes under the "phone" key, the same key validCode uses for it.
        haspMap["phone"] = email
        haspMap["templateCode"] = "forgotPassword"
        // geeTestJson is nullable and is put into the map unchanged.
        haspMap["validateGCaptcha"] = geeTestJson
        model.getSmsCode(RequestBodyUtils.toRequestBody(haspMap))
            .subscribe({ response ->
                mRootView?.dismissLoading()
                // Only a code exactly equal to "100000" starts the timer; any other code shows
                // response.desc and passes the code to ExceptionHandle.handleCode.
                if (response.code == "100000") {
                    mRootView?.startToTimer()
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
                // dismissLoading runs in both the success and the error callback, so loading ends
                // however the call finishes.
                mRootView?.dismissLoading()
            })?.apply {
                //关联上视图的生命周期
                addSubscription(this)
            }
    }

    @SuppressLint("CheckResult")
    override fun validCode(email: String, code: String) {
        checkViewAttached()
        val hashMap = HashMap<String?, Any?>()
        hashMap["phone"] = email
        hashMap["templateCode"] = "forgotPassword"
        hashMap["verificationCode"] = code
        model.verifyCode(RequestBodyUtils.toRequestBody(hashMap))
            .subscribe({ response ->
                mRootView?.dismissLoading()
                if (response.code == "100000") {
                    // The argument order is code first, then email.
                    mRootView?.goNext(code, email)
                } else {
                    ToastUtils.getInstance()?.showRemind(response.desc)
                    ExceptionHandle.handleCode(response.code)
                }
            }, { throwable ->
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
