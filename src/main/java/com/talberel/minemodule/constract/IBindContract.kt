/*
 * MVP contract for binding to a boss. BindPresenter loads boss data, searches by phone or binds by
 * code, and BindView shows one boss, a list or a detail page. ShowBossPresenter and ShowBossView
 * cover unbinding and returning to the mine center. Every presenter method returns Unit, so
 * results reach the screen only through the view callbacks.
 */
package com.talberel.minemodule.constract

import com.talberel.base.base.IBaseView
import com.talberel.common.homebean.SecondAgent
import com.talberel.common.minebean.BindInfo

import java.util.ArrayList

interface IBindContract {

    interface BindPresenter {
        /**
         * 获取老板信息
         */
        fun getBossInfo()

        /**
         * 通过code绑定boss
         */
        fun bindBossByCode(customerCode: String?, customerName: String?)

        /**
         * 通过电话号码查询信息列表
         */
        fun getBossInformationList(phone: String?)

    }

    interface ShowBossPresenter {
        /**
         * 解除绑定关系
         */
        fun unBindBoss()

    }

    interface ShowBossView:IBaseView {

        /**
         * 跳转到个人中心
         */
        fun goMineCenterPage()
    }

    interface BindView:IBaseView {

        /**
         * 展示老板信息
         */
        fun showBossInfo(data: SecondAgent)

        /**
         * 显示 老板信息列表
         */
        fun showInfoList(infoList: ArrayList<BindInfo>)

        /**
         * 跳转详情
         */
        fun goBindDetailPage(bossInfo: SecondAgent)
    }
}
