/*
 * Password-setting contract: the presenter takes only the new password, and the view may then go
 * to main.
 */
package com.talberel.usermodule.contract

import com.talberel.base.base.IBaseView

interface SettingPasswordConstract {
    interface View : IBaseView {
        fun showError(msg: String,errorCode:Int)
        fun toSetting()
        fun togoMain()

    }

    interface Presenter {
        fun settingPassword(pwd: String)
    }
}
