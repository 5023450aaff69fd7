/*
 * Wraps the remote getServiceUrl request: the given request body goes to RetrofitManager.service,
 * and the resulting Observable is returned with SchedulerUtils.ioToMain applied.
 */
package com.talberel.servicemodule.model

import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.common.servicebean.OnlineServiceInfo
import com.talberel.lib_base.rx.SchedulerUtils

import io.reactivex.Observable

import okhttp3.RequestBody

class ServiceModel {
    fun getServiceUrl(requestBody: RequestBody): Observable<BaseResponse<OnlineServiceInfo>> {
        return RetrofitManager.service.getServiceUrl(requestBody).compose(SchedulerUtils.ioToMain())
    }
}
