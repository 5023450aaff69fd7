/*
 * Logs the user out through a lazily created PersonModel. Once the server replies with code
 * "100000", it sends the view to the login screen and resets the stored login state. Other codes
 * and request errors are reported as toasts.
 */
package com.talberel.minemodule.presenter

import android.annotation.SuppressLint

import com.talberel.base.base.BasePresenter
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.minemodule.constract.ISettingConstract
import com.talberel.minemodule.model.PersonModel

class SettingPresenter : BasePresenter<ISettingConstract.SetttingView>(), ISettingConstract.SettingPresenter {

    private val personModelLazy: Lazy<PersonModel> = lazy { PersonModel() }
    val mPersonModel: PersonModel by personModelLazy

    @SuppressLint("CheckResult")
    override fun logout() {
        checkViewAttached()
        val params = HashMap<String, Any?>()
        // The logout request carries an empty parameter map.
        mPersonModel?.logout(RequestBodyUtils.toRequestBody(params))?.subscribe(
            { response ->
                if (response.code == "100000") {
                    // goLogin runs before the preference writes below, and all of them happen in
                    // the same success callback.
                    mRootView?.goLogin()
                    // These are three separate writes: isActive and isLogin go through
                    // putAppStatusBoolean, while customerCode goes through putCodeString.
                    PreferencesUtil.getInstance().putAppStatusBoolean("isActive", false)
                    PreferencesUtil.getInstance().putCodeString("customerCode", "")
                    PreferencesUtil.getInstance().putAppStatusBoolean("isLogin", false)
                } else {
                    ToastUtils.getInstance()?.showRemind(response.desc)
                    ExceptionHandle.handleCode(response.code)
                }
            },
            { t ->
                mRootView?.let { p ->
                    ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(t))
                    p.dismissLoading()
                }
            }
        )?.let {
            addSubscription(
                it
            )
        }
    }
}
