/*
 * Sends a new password to the server and, on a success code, stores it locally, shows a
 * confirmation toast and tells the view to go to the main screen. The request goes through the
 * lazily built model. Both the result callback and the error callback dismiss the view's loading
 * state, and the subscription is handed to the base presenter.
 */
package com.talberel.usermodule.presenter

import android.annotation.SuppressLint
import com.talberel.base.base.BasePresenter
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.usermodule.R
import com.talberel.usermodule.contract.SettingPasswordConstract
import com.talberel.usermodule.model.LoginUseCodeModel

class SettingPasswordPresenter :BasePresenter<SettingPasswordConstract.View>(), SettingPasswordConstract.Presenter{

    private val model  by lazy {
        LoginUseCodeModel()
    }

    @SuppressLint("CheckResult")
    override fun settingPassword(pwd: String) {
        checkViewAttached()
        // The request body holds one entry: the password under the key "secret".
        val map: MutableMap<String, Any> = mutableMapOf()
        map["secret"] = pwd

        val disposable = model.toSetting(RequestBodyUtils.toRequestBody(map))
            .subscribe({ response ->
                mRootView?.run{
                    dismissLoading()
                }
                // Only the exact string code "100000" counts as success, and only then is the
                // saved password overwritten, so a rejected change leaves the old one stored.
                if (response.code == "100000") {
                    //修改保存的密码
                    PreferencesUtil.getInstance().putCodeString(
                        "user_password",
                        pwd
                    )
                    ToastUtils.getInstance()?.showRemind(R.string.common_new_pwd_set_success)
                    mRootView?.togoMain()
                } else {
                    ToastUtils.getInstance()?.showRemind(response.desc)
                    ExceptionHandle.handleCode(response.code)
                }
            }, {
                mRootView?.run {
                    showError(
                        ExceptionHandle.handleException(it),
                        ExceptionHandle.errorCode
                    )
                    dismissLoading()
                }
            })
        disposable?.let { addSubscription(it) }
    }
}
