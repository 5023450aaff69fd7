/*
 * Declares the points-task contract. The Presenter's requests all return Unit. The View, an
 * IBaseView, receives the account, tasks, goods types, goods, the boss info and a request to open
 * the bind page.
 */
package com.talberel.lechengyi.constract

import com.talberel.base.base.IBaseView
import com.talberel.common.homebean.SecondAgent
import com.talberel.common.pointbean.PointGoodsBean
import com.talberel.common.pointbean.PointGoodsTypeInfo
import com.talberel.common.pointbean.PointTaskBean

interface PointTaskContract {
    interface Presenter {
        fun getIntegralAccount()
        fun getPointTaskList(countryCode: String)
        fun goCompletePointTask(taskAction: Int)
        fun getBossInfo()
        fun getPointGoodsType()

        fun queryGoodsList(countryCode: String, cateId: Int)
    }

    interface View : IBaseView {
        /**
         * The point account reaches the view as a String, not a number.
         */
        fun updatePointAccount(point: String)
        fun updateTaskList(taskList: ArrayList<PointTaskBean.ModuleList>)
        fun showBossInfo(data: SecondAgent)
        fun updatePointGoodsList(goodsList:ArrayList<PointGoodsBean.Goods>)
        fun goBindPage()
        fun updatePointGoodsType(data: ArrayList<PointGoodsTypeInfo>)
    }

}
