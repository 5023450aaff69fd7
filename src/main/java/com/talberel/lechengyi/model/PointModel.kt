/*
 * Wraps the points-related backend calls in the same way. Each method forwards the caller's
 * request body to the shared Retrofit service, applies the ioToMain transformer and returns the
 * Observable without subscribing to it. The class holds no state, and callers own the request
 * bodies and the subscriptions.
 */
package com.talberel.lechengyi.model

import com.talberel.common.homebean.SecondAgent
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.common.pointbean.PointAccountBean
import com.talberel.common.pointbean.PointGoodsBean
import com.talberel.common.pointbean.PointGoodsTypeBean
import com.talberel.common.pointbean.PointTaskBean
import com.talberel.lib_base.rx.SchedulerUtils
import io.reactivex.Observable
import okhttp3.RequestBody

class PointModel {
    /**
     * 查询绑定老板
     */
    fun getBossInfo(requestBody: RequestBody): Observable<BaseResponse<SecondAgent>> {
        return RetrofitManager.service
            .getBossInfo(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 查询积分账户
     */
    fun getIntegralAccount(requestBody: RequestBody): Observable<BaseResponse<PointAccountBean>> {
        // Forwards to getPointIntegralAccount on the service.
        return RetrofitManager.service
            .getPointIntegralAccount(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 查询商品分类列表
     */
    fun getPointGoodsType(requestBody: RequestBody): Observable<BaseResponse<PointGoodsTypeBean>> {
        return RetrofitManager.service
            .getPointGoodsType(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 查询任务列表
     */
    fun getPointTaskList(requestBody: RequestBody): Observable<BaseResponse<PointTaskBean>> {
        return RetrofitManager.service
            .getPointTaskList(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 积分任务完成
     */
    fun goCompletePointTask(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        // Calls the service's completePointTask. The payload is typed as Any, so only the
        // wrapper's own fields are usable.
        return RetrofitManager.service
            .completePointTask(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }




    /**
     * 查询商品列表
     */
    fun queryGoodsList(requestBody: RequestBody): Observable<BaseResponse<PointGoodsBean>> {
        // Chains the call on one line, but the behaviour matches the other methods.
        return RetrofitManager.service.queryGoodsList(requestBody)
            .compose(SchedulerUtils.ioToMain())
    }

}
