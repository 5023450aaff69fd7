/*
 * Request layer for boss-binding calls: each method passes the caller's RequestBody unchanged to
 * the RetrofitManager.service endpoint of the same name. It returns that Observable composed with
 * SchedulerUtils.ioToMain(). The class holds no state.
 */
package com.talberel.minemodule.model

import com.talberel.common.homebean.SecondAgent
import com.talberel.common.minebean.SearchInfoResult
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.lib_base.rx.SchedulerUtils
import io.reactivex.Observable
import okhttp3.RequestBody

class BindModel {

    fun getBossInfoList(requestBody: RequestBody): Observable<BaseResponse<SearchInfoResult>> {
        return RetrofitManager.service.getBossInfoList(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * Unlike the other two calls, the reply carries a SecondAgent payload.
     */
    fun bindByCustomerCode(requestBody: RequestBody): Observable<BaseResponse<SecondAgent>> {
        return RetrofitManager.service.bindByCustomerCode(requestBody).compose(SchedulerUtils.ioToMain())
    }

    fun unBindBoss(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.unBindBoss(requestBody).compose(SchedulerUtils.ioToMain())
    }
}
