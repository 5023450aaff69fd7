/*
 * Phone-code login contract: the presenter requests a code and logs in with it, and the view
 * routes onward.
 */
package com.talberel.usermodule.contract

import com.alibaba.fastjson.JSONObject
import com.talberel.base.base.IBaseView

interface LoginCodeContract {
    interface View : IBaseView {
        fun showError(msg: String, errorCode: Int)
        fun gotoMain()
        fun toGetCode()
        fun startToTimer()
        fun goPasswordSetting()
        fun showRegisterDialog()
        fun toValidAndLogin()
    }

    interface Presenter {
        /**
         * geeTestJson is nullable, so the code request may omit it.
         */
        fun getPhoneNumCode(phoneNum: String, geeTestJson: JSONObject?)
        fun doLogin(account: String, code: String)
    }
}
