/*
 * Declares the home screen's contract as two nested interfaces, Presenter and View. Every
 * Presenter request returns Unit, so any data it loads can only reach the screen through the View
 * callbacks. View extends IBaseView and adds setters for lists, statistics, a point balance, a
 * name, a product list and a service URL. Neither side fixes an order of calls; the
 * implementations decide that.
 */
package com.talberel.lechengyi.constract

import com.talberel.base.base.IBaseView
import com.talberel.common.homebean.BannerInfo
import com.talberel.common.homebean.DirectoryInfo
import com.talberel.common.homebean.Information
import com.talberel.common.homebean.InformationTypeInfo
import com.talberel.common.homebean.IntegralGoods
import com.talberel.common.homebean.NewsInfo
import com.talberel.common.homebean.ProductList
import com.talberel.common.homebean.StatisticInfo
import com.talberel.common.homebean.UnreadMessage
import java.math.BigDecimal

interface IHomeConstact {
// 定义接口
    public interface Presenter {
        fun getNewsList(id: Int, start: Int)

        fun getUserInfo()

        fun getInformationInfo(id: String)
        /**
         * This id is a Long, unlike the Int and String ids the other requests take.
         */
        fun clickAdvertisementPop(id: Long)

        fun getUnreadMessages()
        fun getBannerData()
        fun getStatisticData()
        fun getInformationType()
        fun getHomeData()//获取首页数据
        fun getDirectoryList() //获取目录列表
        fun getDirectoryProductList(cn: String, id: Int)  //获取目录产品列表

        fun getOnlineServiceUrl()

        fun reportBannerInfo(id: Long)
    }

    public interface View : IBaseView {
        fun setStatisticData(data: StatisticInfo)
        fun updateUnreadMsg(data: ArrayList<UnreadMessage>)
        fun setBannerData(data: ArrayList<BannerInfo>)
        /**
         * Despite the get prefix, this is a callback: it receives a NewsInfo and returns nothing.
         */
        fun getNewsInfo(data: NewsInfo)
        fun updateNew(data: ArrayList<Information>)
        fun updateReward(data: ArrayList<IntegralGoods>)
        /**
         * The balance arrives as BigDecimal, which holds exact decimal values rather than binary
         * floating point.
         */
        fun updatePoints(value: BigDecimal)
        fun updateName(customerName: String)

        fun setDirectoryList(data: ArrayList<DirectoryInfo>)  //设置目录列表数据源
        fun setSelectDirectoryId(selectId: Int)  //设置目录列表默认选择目录
        fun setNewsInfoData(data: ArrayList<NewsInfo>)   //设置资讯列表数据源
        fun setProductList(data: ProductList)  //设置产品列表数据源
        fun setServiceUrl(data: String)

        fun updateInformationType(data: ArrayList<InformationTypeInfo>)
    }

}
