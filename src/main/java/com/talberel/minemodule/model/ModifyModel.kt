/*
 * Groups the profile-editing requests. Each method passes the caller's RequestBody to one
 * RetrofitManager.service endpoint and composes the result with SchedulerUtils.ioToMain(). Every
 * reply is typed BaseResponse<Any>, so callers get no typed payload.
 */
package com.talberel.minemodule.model

import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.lib_base.rx.SchedulerUtils
import io.reactivex.Observable
import okhttp3.RequestBody

class ModifyModel {

    /**
     * Calls the same getVerificationCode endpoint that PersonModel.getCode uses.
     */
    fun getCode(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.getVerificationCode(requestBody).compose(SchedulerUtils.ioToMain())
    }

    fun modifyCustomerInfo(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.modifyCustomerInfo(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * Calls the service's modifyUserPwd endpoint.
     */
    fun modifyPwd(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.modifyUserPwd(requestBody).compose(SchedulerUtils.ioToMain())
    }

    fun modifyUserInfo(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        val observable = RetrofitManager.service.modifyUserInfo(requestBody).compose(SchedulerUtils.ioToMain())
        return observable
    }

    fun verificationCode(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.verificationCode(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * Calls modifyPhoneAddress on the service, even though this method has a different name.
     */
    fun changePhoneAddress(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.modifyPhoneAddress(requestBody).compose(SchedulerUtils.ioToMain())
    }
}
