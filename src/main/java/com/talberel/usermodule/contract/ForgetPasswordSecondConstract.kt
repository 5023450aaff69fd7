/*
 * Second password-recovery step, where the presenter submits the new password with the email and
 * code, which may be null.
 */
package com.talberel.usermodule.contract

import com.talberel.base.base.IBaseView

interface ForgetPasswordSecondConstract {
    interface View : IBaseView {
        fun showError(msg: String,errorCode:Int)
        fun toForget()
        fun togoLogin()
    }

    interface Presenter {
        fun forget(email: String?, pwd: String, vCode: String?)
    }
}
