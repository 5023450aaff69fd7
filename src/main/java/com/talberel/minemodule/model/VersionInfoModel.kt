/*
 * Wraps the upgrade-info call: getVersionInfo passes the given request body to
 * RetrofitManager.service.getUpgradeInfo and returns that Observable composed with
 * SchedulerUtils.ioToMain().
 */
package com.talberel.minemodule.model

import com.talberel.common.minebean.VersionInfo
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.lib_base.rx.SchedulerUtils
import io.reactivex.Observable
import okhttp3.RequestBody

class VersionInfoModel {

    fun getVersionInfo(requestBody: RequestBody): Observable<BaseResponse<VersionInfo>> {
        return RetrofitManager.service.getUpgradeInfo(requestBody).compose(SchedulerUtils.ioToMain())
    }

}
