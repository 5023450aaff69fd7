/*
 * Version check contract in which getVersion returns nothing and the view gets either a dialog
 * with a url or a toast.
 */
package com.talberel.minemodule.constract

import com.talberel.base.base.IBaseView

interface IVersionContract {
    interface VersionPresenter {
        /**
         * 获取最新版本信息
         */
        fun getVersion()
    }

    interface VersionView : IBaseView{
        /**
         * 显示弹出框
         */
        fun showDialog(url: String)

        /**
         * 已经是最新版本
         */
        fun showToast()
    }
}
