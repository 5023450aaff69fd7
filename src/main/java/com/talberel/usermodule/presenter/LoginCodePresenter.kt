/*
 * Handles login by one-time code: first requesting an SMS code with the "login" template, then
 * signing in with the account and that code. Each method builds a map, turns it into a request
 * body and subscribes to the lazily created LoginUseCodeModel. Each returned subscription is
 * passed to addSubscription. A successful sign-in writes the session id, user key and account into
 * PreferencesUtil before branching on isActive.
 */
package com.talberel.usermodule.presenter

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSONObject
import com.talberel.base.base.BasePresenter
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.usermodule.contract.LoginCodeContract
import com.talberel.usermodule.model.LoginUseCodeModel
import java.util.HashMap

class LoginCodePresenter : BasePresenter<LoginCodeContract.View>(), LoginCodeContract.Presenter {

    /**
     * Built on first use and shared by doLogin and getPhoneNumCode.
     */
    private val model by lazy { LoginUseCodeModel() }

    @SuppressLint("CheckResult")
    override fun doLogin(account: String, code: String) {

        checkViewAttached()
        val haspMap = HashMap<String?, Any?>()
        // The account is sent under "account" here, while getPhoneNumCode sends the number under
        // "phone".
        haspMap["account"] = account
        haspMap["verificationCode"] = code
        model.toLoginByCode(RequestBodyUtils.toRequestBody(haspMap))
            .subscribe({ response ->
                mRootView?.dismissLoading()
                // Only "100000" stores credentials and navigates; any other code stores nothing
                // and shows response.desc.
                if (response.code == "100000") {
                    // A null sessionId or userKey is stored as an empty string rather than
                    // skipped, so each key is overwritten on every successful login.
                    PreferencesUtil.getInstance().putCodeString("token", response.data.sessionId ?: "")
                    PreferencesUtil.getInstance().putCodeString("user_key", response.data.userKey ?: "")
                    // The account argument is saved as passed in, not a value taken from the
                    // response.
                    PreferencesUtil.getInstance().putCodeString("account_phone", account)
                    // An account that has not finished registration is offered the role screen.
                    if (response.data.isActive) mRootView?.gotoMain() else mRootView?.showRegisterDialog()
                } else {
                    ToastUtils.getInstance()?.showRemind(response.desc)
                    ExceptionHandle.handleCode(response.code)
                }
            }, { throwable ->
                mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                // Called after showError, as in the success path, so loading ends whichever
                // callback runs.
                mRootView?.dismissLoading()
            })?.apply {
                addSubscription(this)
            }
    }

    @SuppressLint("CheckResult")
    override fun getPhoneNumCode(phoneNum: String,geeTestJson: JSONObject?) {
        checkViewAttached()
        val haspMap = HashMap<String?, Any?>()
        haspMap["phone"] = phoneNum
        // Same flow as ForgetPasswordPresenter.getEmailCode except for the "login" template.
        haspMap["templateCode"] = "login"
        haspMap["validateGCaptcha"] = geeTestJson
        model.getSmsCode(RequestBodyUtils.toRequestBody(haspMap))
            .subscribe({ response ->
                mRootView?.dismissLoading()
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
                mRootView?.dismissLoading()
            })?.apply {
                //关联上视图的生命周期
                addSubscription(this)
            }
    }
}
