/*
 * Retailer profile contract: the presenter loads store types and sell types, then submits a
 * CurrentUser.
 */
package com.talberel.usermodule.contract

import com.talberel.base.base.IBaseView
import com.talberel.common.registerbean.BrandTypeBean
import com.talberel.common.registerbean.ShopTypeBean
import com.talberel.common.userbean.CurrentUser

interface RegisterRetailerConstract {
    interface View : IBaseView {
        fun setStoreTypeData(data: ArrayList<ShopTypeBean.ShopType>)
        fun setSellTypeData(data: ArrayList<BrandTypeBean.BrandType>)
        fun gotoMain()
        fun showError(msg: String,errorCode:Int)
    }

    interface Presenter {
        fun getStoreType()
        /**
         * It takes an id and a type string, and its list reaches the view through setSellTypeData.
         */
        fun getSellType(id: Int,type:String)
        fun toRegisterUserInfo(user:CurrentUser)
    }
}
