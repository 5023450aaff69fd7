/*
 * Installer profile contract: the presenter loads work types for the view and submits a
 * CurrentUser, after which the view can go to main.
 */
package com.talberel.usermodule.contract

import com.talberel.base.base.IBaseView
import com.talberel.common.registerbean.WorkTypeBean
import com.talberel.common.userbean.CurrentUser

interface RegisterInstallerConstract {
    interface View : IBaseView {
        fun setWorkTypeData(data: ArrayList<WorkTypeBean.WorkType>)
        fun gotoMain()
        fun showError(msg: String,errorCode:Int)
    }

    interface Presenter {
        fun getWorkType()
        fun toRegisterUserInfo(user: CurrentUser)
    }
}
