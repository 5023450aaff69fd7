/*
 * Wraps the home-screen backend calls. Each method passes the caller's prebuilt request body to
 * the matching method of the shared Retrofit service. It then applies the shared
 * SchedulerUtils.ioToMain transformer and hands back the resulting Observable of a BaseResponse.
 * Request bodies are built entirely by callers, and nothing here adds headers or changes the
 * payload. Every call is independent, so they can be made in any order.
 */
package com.talberel.lechengyi.model

import com.talberel.common.homebean.AdBannerInfo
import com.talberel.common.homebean.DirectoryList
import com.talberel.common.homebean.HomeDataBean
import com.talberel.common.homebean.InformationTypeBean
import com.talberel.common.homebean.NewsInfo
import com.talberel.common.homebean.NewsListBean
import com.talberel.common.homebean.ProductList
import com.talberel.common.homebean.StatisticInfo
import com.talberel.common.homebean.UnreadMessages
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.common.servicebean.OnlineServiceInfo
import com.talberel.lib_base.rx.SchedulerUtils
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Holds no fields, so instances can be created freely or shared. Every method only builds and
 * returns the Observable, leaving subscription, disposal and error handling to the caller.
 */
class HomeModel {
    /**
     * 广告弹窗点击统计
     */
    fun clickAdvertisementPop(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        // Typed as Any, so the caller gets only the response wrapper with no specific payload
        // type.
        return RetrofitManager.service
            .clickAdvertisementPop(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 获取广告Banner
     */
    fun getBannerData(requestBody: RequestBody): Observable<BaseResponse<AdBannerInfo>> {
        return RetrofitManager.service
            .getBannerData(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 查询通用动态目录列表
     */
    fun getDirectoryList(requestBody: RequestBody): Observable<BaseResponse<DirectoryList>> {
        return RetrofitManager.service
            .getDirectoryList(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 查询首页
     */
    fun getHomeData(requestBody: RequestBody): Observable<BaseResponse<HomeDataBean>> {
        return RetrofitManager.service
            .getHomeData(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 查询新闻信息资讯-详细
     */
    fun getInformationInfo(requestBody: RequestBody): Observable<BaseResponse<NewsInfo>> {
        return RetrofitManager.service
            .getInformationInfo(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }


    /**
     * 查询信息类型
     */
    fun getInformationType(requestBody: RequestBody): Observable<BaseResponse<InformationTypeBean>> {
        return RetrofitManager.service
            .getInformationType(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 查询新闻
     */
    fun getNewsList(requestBody: RequestBody): Observable<BaseResponse<NewsListBean>> {
        // Backed by the service's getInformationList endpoint, so changes to the news list request
        // belong there.
        return RetrofitManager.service.getInformationList(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 查询在线客服URL
     */
    fun getOnlineServiceUrl(requestBody: RequestBody): Observable<BaseResponse<OnlineServiceInfo>> {
        // Maps to the service's getServiceUrl call, and the result arrives as OnlineServiceInfo.
        return RetrofitManager.service
            .getServiceUrl(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 查询产品列表
     */
    fun getProductList(requestBody: RequestBody): Observable<BaseResponse<ProductList>> {
        return RetrofitManager.service
            .getProductList(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 查询统计数据
     */
    fun getStatisticData(requestBody: RequestBody): Observable<BaseResponse<StatisticInfo>> {
        return RetrofitManager.service
            .getStatisticData(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 查询未读消息个数
     */
    fun getUnreadMessages(requestBody: RequestBody): Observable<BaseResponse<UnreadMessages>> {
        return RetrofitManager.service
            .getUnreadMessages(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 广告Banner-统计数据上报
     */
    fun reportBannerInfo(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        // Like clickAdvertisementPop, this is a report call whose payload is typed as Any.
        return RetrofitManager.service
            .reportBannerInfo(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }


}
