/*
 * Password login presenter bound to LoginContract.View through BasePresenter; toLogin takes the
 * account, password and a non-null captcha JSONObject.
 */
package com.talberel.usermodule.presenter

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSONObject
import com.talberel.base.base.BasePresenter
import com.talberel.usermodule.contract.LoginContract

class LoginPresenter : BasePresenter<LoginContract.View>(),
LoginContract.Presenter {

    @SuppressLint("CheckResult")
    override fun toLogin(account: String, pwd: String, geeTestJson: JSONObject) {
    }

}
