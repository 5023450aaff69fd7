/*
 * Declares the installer account endpoints as Retrofit suspend functions. Each call must run
 * inside a coroutine and returns the BaseResponse directly, not an Observable like the model
 * classes do. Every endpoint is a POST whose whole payload is the given RequestBody, and the
 * entity types only shape the success data.
 */
package com.talberel.usermodule.model

import com.talberel.common.net.BaseResponse
import com.talberel.common.pointbean.PointTaskBean
import com.talberel.common.registerbean.RegionBean
import com.talberel.usermodule.entity.CheckPhoneLoginResponse
import com.talberel.usermodule.entity.InstallerLoginResponse
import com.talberel.usermodule.entity.InstallerRegisterResponse
import com.talberel.usermodule.entity.OneClickResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface UserApiService {

    /**
     * 校验验证码
     */
    @POST("/retailer/api/user/installer/checkVerificationCode")
    suspend fun checkVerificationCode(@Body requestBody: RequestBody?): BaseResponse<Any>

    /**
     * 一键登录
     */
    @POST("/retailer/api/user/installer/oneClick")
    suspend fun oneClick(@Body requestBody: RequestBody?): BaseResponse<OneClickResponse>

    //获取积分列表信息
    @POST("/retailer/api/base/integral/task/list")
    suspend fun  getPointTaskInformation (@Body requestBody: RequestBody?): BaseResponse<PointTaskBean>

    /**
     * 设置密码
     */
    @POST("/retailer/api/user/installer/installerSetSecret")
    suspend fun installerSetSecret(@Body requestBody: RequestBody?):  BaseResponse<Any>

    /**
     * 查询国家地区信息
     */
    @POST("/retailer/api/common/country/queryCountryList")
    suspend fun queryCountryInfo(@Body requestBody: RequestBody?):  BaseResponse<RegionBean>

    /**
     * 安装商注册
     */
    @POST("/retailer/api/user/installer/installerRegister")
    suspend fun installerRegister(@Body requestBody: RequestBody?):  BaseResponse<InstallerRegisterResponse>

    /**
     * 安装商密码登录流程
     */
    @POST("/retailer/api/user/installer/installerLogin")
    suspend fun toLoginBypwdFlow(@Body requestBody: RequestBody?):  BaseResponse<InstallerLoginResponse>

    /**
     * 检查手机号登录情况
     */
    @POST("/retailer/api/user/installer/checkPhoneLogin")
    suspend fun checkPhoneLogin(@Body requestBody: RequestBody?):  BaseResponse<CheckPhoneLoginResponse>

    /**
     * 安装商设置权限
     */
    @POST("/retailer/api/user/installer/installerSetAuth")
    suspend fun installerSetAuth(@Body requestBody: RequestBody?):  BaseResponse<Any>

}
