/*
 * Wraps the scan-related network calls: binding a client, fetching agent and inviter information,
 * binding a device, and meeting sign-in. Each method hands the caller's RequestBody straight to
 * the matching RetrofitManager.service call and composes it with SchedulerUtils.ioToMain().
 * Presenters build the bodies and subscribe to the returned Observable. The model keeps no state,
 * so its calls carry no ordering requirement.
 */
package com.talberel.scanmodule.model

import com.talberel.common.homebean.BindAgentBean
import com.talberel.common.homebean.ScanDeviceResult
import com.talberel.common.minebean.InviterInformation
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.lib_base.rx.SchedulerUtils
import io.reactivex.Observable
import okhttp3.RequestBody

class ScanModel {
    /**
     * 绑定客户
     */
    fun toBindAgent(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.bindClient(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * 获取代理商信息
     */
    fun toGetAgent(requestBody: RequestBody): Observable<BaseResponse<BindAgentBean>> {
        return RetrofitManager.service.getAgent(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * 获取邀请人信息
     */
    fun toGetInviterInformation(requestBody: RequestBody): Observable<BaseResponse<InviterInformation>> {
        return RetrofitManager.service.getInviterInformation(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * 绑定设备
     */
    fun toBindDevice(requestBody: RequestBody): Observable<BaseResponse<ScanDeviceResult>> {
        // The response body is typed as ScanDeviceResult, which ManualPresenter forwards to the
        // view on success.
        return RetrofitManager.service.bindDevice(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * 扫会议二维码签到
     */
    fun scan4SignIn(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.meetSignIn(requestBody).compose(SchedulerUtils.ioToMain())
    }

}
