/*
 * Phone registration contract: request a code, with an optional geeTestJson, then register with
 * phone, code and password.
 */
package com.talberel.usermodule.contract

import com.alibaba.fastjson.JSONObject
import com.talberel.base.base.IBaseView

interface RegisterConstract {
    interface View : IBaseView {
        fun goNext()
        fun showError(msg: String,errorCode:Int)
        fun startToTimer()
    }

    interface Presenter {
        fun getPhoneCode(phone: String, geeTestJson: JSONObject?)
        fun toRegister(phone: String, code: String, pwd: String)
    }
}
