/*
 * MVP contract for the mine screen. Presenter fetches mine and boss data, and IMineView receives
 * the results through updateMineFragment, showBossInfo or a switch to the bind page.
 */
package com.talberel.minemodule.constract

import com.talberel.base.base.IBaseView
import com.talberel.common.homebean.SecondAgent

import java.math.BigDecimal

interface IMineContract {
    interface Presenter {

        /**
         * 获取mnie信息
         */
        fun getMineInfo()

        /**
         * 获取老板信息
         */
        fun getBossInfo()
    }

    interface IMineView : IBaseView {

        /**
         * 更新mine info
         */
        fun updateMineFragment(data: String, points: BigDecimal, balance: BigDecimal)

        fun goBindPage()

        /**
         * 展示老板信息
         */
        fun showBossInfo(data: SecondAgent)
    }
}
