/*
 * Region list contract with paging: getRegionData loads the list and loadMoreData fetches more.
 */
package com.talberel.usermodule.contract

import com.talberel.base.base.IBaseView
import com.talberel.base.base.IPresenter
import com.talberel.common.registerbean.RegionBean

interface RegionContract {
    interface View : IBaseView {
        fun setRegionData(data: ArrayList<RegionBean.ModuleList>)
        /**
         * errorCode is a String here, while the other views take an Int.
         */
        fun showError(msg: String, errorCode: String)
        fun setMoreData()
    }

    interface Presenter : IPresenter<View> {
        fun getRegionData()
        fun loadMoreData()
    }
}
