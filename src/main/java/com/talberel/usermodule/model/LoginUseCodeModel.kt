/*
 * Wraps the code-login requests. Each method forwards its RequestBody untouched to the
 * same-purpose RetrofitManager.service call and composes SchedulerUtils.ioToMain() before
 * returning the Observable.
 */
package com.talberel.usermodule.model

import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.common.userbean.UserHomeInfoBean
import com.talberel.lib_base.rx.SchedulerUtils
import io.reactivex.Observable
import okhttp3.RequestBody

class LoginUseCodeModel {
    /**
     * 通过retrofit 请求服务器
     * 发送验证码
     */
    fun getSmsCode(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.getSmsCode(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * 验证码登录
     */
    fun toLoginByCode(requestBody: RequestBody): Observable<BaseResponse<UserHomeInfoBean>> {
        // Forwards to service.toLoginBycode, which is spelled differently from this method. The
        // success payload is a UserHomeInfoBean, while the other two calls carry Any.
        return RetrofitManager.service.toLoginBycode(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * 通过retrofit 请求服务器
     */
    fun toSetting(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.toSetting(requestBody).compose(SchedulerUtils.ioToMain())
    }
}
