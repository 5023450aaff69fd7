/*
 * Contract for the first password-recovery step: the presenter requests and checks an email code,
 * and the view reacts.
 */
package com.talberel.usermodule.contract

import com.alibaba.fastjson.JSONObject
import com.talberel.base.base.IBaseView

interface ForgetPasswordConstract {
    interface View : IBaseView {
        fun showError(msg: String,errorCode:Int)
        fun toGetCode()
        fun startToTimer()
        fun goNext(code: String, email: String)
        fun toValid()
    }

    interface Presenter {
        /**
         * A null geeTestJson is allowed.
         */
        fun getEmailCode(email: String, geeTestJson: JSONObject?)
        fun validCode(email: String, code: String)
    }
}
