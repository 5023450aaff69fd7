/*
 * Fetches scan history: one call returns the ScanResult record and the other returns the
 * ScanResultDetails for an entry. Both pass the caller's RequestBody through and compose the
 * Observable with SchedulerUtils.ioToMain().
 */
package com.talberel.minemodule.model

import com.talberel.common.minebean.ScanResult
import com.talberel.common.minebean.ScanResultDetails
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.lib_base.rx.SchedulerUtils
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 扫码历史记录的数据模型
 */
class ScanHistoryModel {

    fun getScanHistory(requestBody: RequestBody): Observable<BaseResponse<ScanResult>> {
        return RetrofitManager.service.getScanInfo(requestBody).compose(SchedulerUtils.ioToMain())
    }
    /**
     * Calls the service's getScanDetail endpoint and returns ScanResultDetails instead of
     * ScanResult.
     */
    fun getScanHistoryDetail(requestBody: RequestBody): Observable<BaseResponse<ScanResultDetails>> {
        return RetrofitManager.service.getScanDetail(requestBody).compose(SchedulerUtils.ioToMain())
    }

}
