/*
 * Fetches the user's own profile data: each method passes the caller's RequestBody to a
 * RetrofitManager.service endpoint and returns the Observable composed with
 * SchedulerUtils.ioToMain().
 */
package com.talberel.minemodule.model

import com.talberel.common.homebean.SecondAgent
import com.talberel.common.minebean.MineInfo
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.lib_base.rx.SchedulerUtils
import io.reactivex.Observable
import okhttp3.RequestBody

class MineModel {
    fun getMineInfo(requestBody: RequestBody): Observable<BaseResponse<MineInfo>> {
        return RetrofitManager.service.getMineInfo(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * Named getSelfBossInfo here, but it calls the service's getBossInfo endpoint.
     */
    fun getSelfBossInfo(requestBody: RequestBody): Observable<BaseResponse<SecondAgent>> {
        return RetrofitManager.service.getBossInfo(requestBody).compose(SchedulerUtils.ioToMain())
    }
}
