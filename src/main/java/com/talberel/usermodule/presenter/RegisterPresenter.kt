/*
 * Handles the first registration step: it asks the server to text a code to a phone, then
 * registers that phone with the code and a password. On success, the session id and user key go
 * into preferences, and the local HomeUser table is reduced to one blank row. The view then moves
 * to the role step, where the installer or retailer presenter finds that row with findLast and
 * sets its level.
 */
package com.talberel.usermodule.presenter

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSONObject
import com.talberel.base.base.BasePresenter
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.userbean.HomeUser
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.usermodule.contract.RegisterConstract
import com.talberel.usermodule.model.RegisterModel
import org.litepal.LitePal

class RegisterPresenter :
    BasePresenter<RegisterConstract.View>(),
    RegisterConstract.Presenter {

    private val model by lazy { RegisterModel() }

    @SuppressLint("CheckResult")
    override fun getPhoneCode(phone: String, geeTestJson: JSONObject?) {
        checkViewAttached()
        // The map allows null values because the captcha result may be null, and the key is still
        // sent in that case.
        val params = HashMap<String, Any?>().apply {
            put("phone", phone)
            // The fixed template code selects the registration message for this SMS request.
            put("templateCode", "userRegister")
            put("validateGCaptcha", geeTestJson)
        }
        val disposable = model.getSmsCode(RequestBodyUtils.toRequestBody(params))
            .subscribe(
                {
                    if (it.code == "100000") {
                        // The countdown starts only after the server accepts the request; a
                        // refused request just shows the server's desc.
                        mRootView?.startToTimer()
                    } else {
                        ToastUtils.getInstance()?.showRemind(it.desc)
                        ExceptionHandle.handleCode(it.code)
                    }
                },
                {
                    mRootView?.apply {
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                        dismissLoading()
                    }
                })
        if (disposable != null) {
            addSubscription(disposable)
        }
    }

    @SuppressLint("CheckResult")
    override fun toRegister(phone: String, code: String, pwd: String) {
        checkViewAttached()
        val params = HashMap<String, Any>().apply {
            put("phone", phone)
            put("validateCode", code)
            put("password", pwd)
        }
        // Here the disposable is null-checked with ?.let, not with a separate if.
        model.toRegister(RequestBodyUtils.toRequestBody(params))
            .subscribe({
                if (it.code == "100000") {
                    // The new account's session signs the role and profile steps that follow.
                    PreferencesUtil.getInstance().putCodeString("token", it.data.sessionId ?: "")
                    // Missing ids are stored as empty strings, not null.
                    PreferencesUtil.getInstance().putCodeString("user_key", it.data.userKey ?: "")
                    // The role step sets its level on this row, so it replaces the last user's.
                    LitePal.deleteAll(HomeUser::class.java)
                    HomeUser().save()
                    mRootView?.goNext()
                } else {
                    ToastUtils.getInstance()?.showRemind(it.desc)
                    ExceptionHandle.handleCode(it.code)
                }
            }, {
                mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
            })?.let { addSubscription(it) }
    }
}
