/*
 * Fetches the user code through the shared Retrofit service. It passes the caller's request body
 * unchanged and composes the result with SchedulerUtils.ioToMain() before returning the
 * Observable.
 */
package com.talberel.scanmodule.model

import com.talberel.common.homebean.CodeResult
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.lib_base.rx.SchedulerUtils
import io.reactivex.Observable
import okhttp3.RequestBody

class CreateCodeModel {

    /**
     * 获取用户码
     */
    fun toGetUserCode(requestBody: RequestBody): Observable<BaseResponse<CodeResult>> {
        return RetrofitManager.service.getUserCode(requestBody).compose(SchedulerUtils.ioToMain())
    }

}
