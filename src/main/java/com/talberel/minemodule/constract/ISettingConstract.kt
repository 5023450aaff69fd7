/*
 * Logout contract in which logout returns nothing and SetttingView.goLogin is the callback for
 * moving to login.
 */
package com.talberel.minemodule.constract

import com.talberel.base.base.IBaseView

interface ISettingConstract {

    interface SettingPresenter {
        /***
         * 退出登录
         */
        fun logout()

    }

    interface SetttingView : IBaseView {

        /***
         * 前往登录
         */
        fun goLogin()

    }
}
