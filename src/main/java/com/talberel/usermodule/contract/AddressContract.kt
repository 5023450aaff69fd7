/*
 * Declares the view and presenter for choosing an address in four levels: province, city, area and
 * street.
 */
package com.talberel.usermodule.contract

import com.talberel.base.base.IBaseView
import com.talberel.base.base.IPresenter
import com.talberel.common.registerbean.AddressBean

interface AddressContract {
    interface View : IBaseView {
        fun setProvinceData(data: ArrayList<AddressBean.AreaResult>)
        fun setCityData(data: ArrayList<AddressBean.AreaResult>)
        fun setAreaData(data: ArrayList<AddressBean.AreaResult>)
        fun setStreetData(data: ArrayList<AddressBean.AreaResult>)
        fun showError(msg: String, errorCode: Int)
    }

    interface Presenter : IPresenter<View> {
        fun getProvinceData()
        /**
         * Every level below province is fetched by a parentId, and each getter pairs with the View
         * setter of the same level.
         */
        fun getCityData(parentId: String)
        fun getAreaData(parentId: String)
        fun getStreetData(parentId: String)
    }
}
