/*
 * Exposes the password-reset requests as Observables. Each method passes its RequestBody unchanged
 * to the matching RetrofitManager.service call and composes SchedulerUtils.ioToMain(). No state is
 * kept, so the order of sending, checking and submitting the code is left to the caller.
 */
package com.talberel.usermodule.model

import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.lib_base.rx.SchedulerUtils
import io.reactivex.Observable
import okhttp3.RequestBody

class ForgetPasswordModel {
    /**
     * 通过retrofit 请求服务器
     * 发送验证码
     */
    fun getSmsCode(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.getSmsCode(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**修改密码
     * 通过retrofit 请求服务器
     */
    fun toForget(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.toForget(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**校验验证码
     * 通过retrofit 请求服务器
     */
    fun verifyCode(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.verifyCode(requestBody).compose(SchedulerUtils.ioToMain())
    }
}
