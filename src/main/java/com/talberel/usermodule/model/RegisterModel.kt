/*
 * Collects the registration requests as Observables: sending a code, two register steps that
 * return a UserHomeInfoBean, and lookups for work types, brands and shop types. Every method
 * forwards its RequestBody untouched to RetrofitManager.service and composes
 * SchedulerUtils.ioToMain(). The class holds no state, so the caller decides the step order.
 */
package com.talberel.usermodule.model

import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.common.registerbean.BrandTypeBean
import com.talberel.common.registerbean.ShopTypeBean
import com.talberel.common.registerbean.WorkTypeBean
import com.talberel.common.userbean.UserHomeInfoBean
import com.talberel.lib_base.rx.SchedulerUtils
import io.reactivex.Observable
import okhttp3.RequestBody

class RegisterModel {
    /**
     * 通过retrofit 请求服务器
     * 发送验证码
     */
    fun getSmsCode(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.getSmsCode(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * 通过retrofit 请求服务器
     * 注册接口
     */
    fun toRegister(requestBody: RequestBody): Observable<BaseResponse<UserHomeInfoBean>> {
        return RetrofitManager.service.toRegister(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * 获取从业类型
     * 通过retrofit 请求服务器
     */
    fun toGetWorkType(requestBody: RequestBody): Observable<BaseResponse<WorkTypeBean>> {
        return RetrofitManager.service.toGetWorkType(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * 注册第二步
     * 通过retrofit 请求服务器
     */
    fun toRegisterUserInfo(requestBody: RequestBody): Observable<BaseResponse<UserHomeInfoBean>> {
        // Second registration step, a separate service call from toRegister; both return a
        // UserHomeInfoBean payload.
        return RetrofitManager.service.toRegisterUserInfo(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * 品牌列表信息
     * 通过retrofit 请求服务器
     */
    fun toGetBrandType(requestBody: RequestBody): Observable<BaseResponse<BrandTypeBean>> {
        return RetrofitManager.service.toGetBrandType(requestBody).compose(SchedulerUtils.ioToMain())
    }

    /**
     * 获取门店类型
     * 通过retrofit 请求服务器
     */
    fun toGetStoreType(requestBody: RequestBody): Observable<BaseResponse<ShopTypeBean>> {
        // Named toGetStoreType here but forwards to service.toGetShopType and yields a
        // ShopTypeBean, so searching for either name finds only one side.
        return RetrofitManager.service.toGetShopType(requestBody).compose(SchedulerUtils.ioToMain())
    }
}
