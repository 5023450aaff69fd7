/*
 * Groups the personal-info and account requests: region lookup, account removal, verification
 * code, profile fetch, logout and province update. Each method passes the caller's RequestBody to
 * one RetrofitManager.service endpoint and returns that Observable composed with
 * SchedulerUtils.ioToMain(). The class holds no state.
 */
package com.talberel.minemodule.model

import com.talberel.common.minebean.PersonInfo
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.common.registerbean.RegionBean
import com.talberel.lib_base.rx.SchedulerUtils
import io.reactivex.Observable
import okhttp3.RequestBody

class PersonModel {
    fun queryCountryInfo(requestBody: RequestBody): Observable<BaseResponse<RegionBean>> {
        return RetrofitManager.service.queryCountryInfo(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * Calls the service's removeAccount endpoint, so the endpoint name differs from this method's
     * name.
     */
    fun deleteAccount(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.removeAccount(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * Calls the same getVerificationCode endpoint as ModifyModel.getCode.
     */
    fun getCode(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.getVerificationCode(requestBody).compose(SchedulerUtils.ioToMain())
    }

    fun getPersonInfo(requestBody: RequestBody): Observable<BaseResponse<PersonInfo>> {
        val observable = RetrofitManager.service.getPersonInfo(requestBody).compose(SchedulerUtils.ioToMain())
        return observable
    }

    fun logout(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        val observable = RetrofitManager.service.logout(requestBody).compose(SchedulerUtils.ioToMain())
        return observable
    }

    fun modifyProvinceInfo(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.modifyProvinceInfo(requestBody).compose(SchedulerUtils.ioToMain())
    }
}
