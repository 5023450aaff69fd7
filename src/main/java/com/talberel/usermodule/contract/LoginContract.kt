/*
 * Password login contract, where toLogin needs a non-null geeTestJson, unlike the code-based
 * flows.
 */
package com.talberel.usermodule.contract

import com.alibaba.fastjson.JSONObject
import com.talberel.base.base.IBaseView

interface LoginContract {
    interface View : IBaseView {
        fun showError(msg: String, errorCode: Int)
        fun goToMain()
        fun openGeetest(account: String, pwd: String)
        /**
         * It receives the same account and pwd as openGeetest, plus the JSON object.
         */
        fun doLogin(account: String, pwd: String, jsonObject: JSONObject)
        fun showRegisterDialog()
    }

    interface Presenter {
        fun toLogin(account: String, pwd: String, geeTestJson: JSONObject)
    }
}
