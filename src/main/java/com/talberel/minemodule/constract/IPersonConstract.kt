/*
 * MVP contract for the personal info screen. Presenter loads person, boss and region data and
 * sends edits for category, installation experience, work range and shop mark. View gets each
 * result through a matching update method. Presenter methods return Unit, so every change appears
 * on screen only through these View callbacks.
 */
package com.talberel.minemodule.constract

import com.talberel.base.base.IBaseView
import com.talberel.common.homebean.SecondAgent
import com.talberel.common.minebean.PersonInfo

import java.util.ArrayList

interface IPersonConstract {

    interface Presenter {

        /**
         * 获取个人信息
         */
        fun getPersonInfo()

        /**
         * Like modifyInstallationExperience, this takes a nullable key, a list of strings and an
         * Int taskMark.
         */
        fun modifyCategory(key: String?, value: ArrayList<String>, taskMark: Int)

        fun modifyInstallationExperience(key: String?, value: ArrayList<String>, taskMark: Int)

        /**
         * 获取老板信息
         */
        fun getBossInfo()

        /**
         * 获取区域信息
         */
        fun queryCountryInfo()

        /**
         * 修改省市信息
         */
        fun modifyProvinceInfo(workRange: PersonInfo.WorkRange)

        /**
         * 修改门店标识
         */
        fun modifyShopMark(key: String?, value: Int, taskMark: Int)
    }

    interface View :IBaseView{

        /**
         * Takes an Int, the same type that modifyShopMark sends as value.
         */
        fun updateShopMark(value: Int)

        fun showBossInfo(data: SecondAgent)

        fun goBindPage()

        /**
         * Takes the same ArrayList<String> type that modifyInstallationExperience sends.
         */
        fun updateInstallationExperienceTitle(value: ArrayList<String>)

        /**
         * Receives the same PersonInfo.WorkRange type that modifyProvinceInfo takes.
         */
        fun updateProvinceInfo(workRange: PersonInfo.WorkRange)

        fun updateCategoryTitle(value: ArrayList<String>)

        /**
         * 打开接活能力
         */
        fun openRewardEnable(isOpen:Int)

        /**
         * 设置接活能力描述
         */
        fun setSubtitle(personInfo: PersonInfo)


    }
}
