/*
 * Wraps the user module's login and registration network calls as suspend functions. Each one
 * wraps its entity in BaseRequest, turns it into a RequestBody through the private buildRequest
 * helper, calls a UserApiService endpoint inside requestNet, and passes success and fail callbacks
 * along with it. Most calls share the lazily built service property. oneClickAndCheckPhoneLogin
 * instead chains two requestNet flows, so the registration check starts only after the one-click
 * call emits.
 */
package com.talberel.usermodule.model

import com.talberel.common.net.BaseRequest
import com.talberel.common.net.RetrofitManager
import com.talberel.common.net.buildRequest
import com.talberel.common.net.requestNet
import com.talberel.common.pointbean.PointTaskBean
import com.talberel.common.registerbean.RegionBean
import com.talberel.common.userbean.CurrentUser
import com.talberel.usermodule.entity.CheckPhoneLoginRequest
import com.talberel.usermodule.entity.CheckPhoneLoginResponse
import com.talberel.usermodule.entity.CheckVerificationCodeRequest
import com.talberel.usermodule.entity.InstallerLoginRequest
import com.talberel.usermodule.entity.InstallerLoginResponse
import com.talberel.usermodule.entity.InstallerRegisterRequest
import com.talberel.usermodule.entity.InstallerRegisterResponse
import com.talberel.usermodule.entity.InstallerSetSecretRequest
import com.talberel.usermodule.entity.OneClickRequest
import com.talberel.usermodule.entity.OneClickResponse
import com.talberel.usermodule.entity.SendVerificationCodeRequest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import okhttp3.RequestBody
import java.util.UUID

object LoginModel {
    /**
     * Created from RetrofitManager's Retrofit instance on first access, then reused by every
     * method that reads this property.
     */
    val service : UserApiService by lazy {  RetrofitManager.getRetrofit().create(UserApiService::class.java)}

    /**
     * Gives every method one place to turn a wrapped entity into the body the endpoints take,
     * using the common-net buildRequest extension.
     */
    private fun <T> buildRequest(request: BaseRequest<T>): RequestBody = request.buildRequest()

    /**
     * 发送验证码
     */
    suspend fun sendVerificationCode(request: SendVerificationCodeRequest,success: (Any) -> Unit ,fail: (Throwable) -> Unit){
        // The success callback is typed Any here, so callers receive the result untyped.
        requestNet({
             // Goes through RetrofitManager.getService() rather than the lazy service property, so
             // this call never reads that property.
             RetrofitManager.getService().sendVerificationCode(buildRequest(BaseRequest<SendVerificationCodeRequest>(request) ))
        },success,fail)
    }

    /**
     * 验证验证码是否正确
     */
    suspend fun checkVerificationCode(request: CheckVerificationCodeRequest,success: (Any) -> Unit ,fail: (Throwable) -> Unit){
        requestNet({
            service.checkVerificationCode(buildRequest(BaseRequest<CheckVerificationCodeRequest>(request) ))
        },success,fail)
    }

    /**
     * 安装商注册
     */
    suspend fun installerRegister(request: InstallerRegisterRequest,success: (InstallerRegisterResponse) -> Unit ,fail: (Throwable) -> Unit){
        requestNet({
            service.installerRegister(buildRequest(BaseRequest<InstallerRegisterRequest>(request) ))
        },success,fail)
    }

    /**
     * 安装商设置密码
     */
    suspend fun installerSetSecret(request: InstallerSetSecretRequest,success: (Any) -> Unit ,fail: (Throwable) -> Unit){
        requestNet({
            service.installerSetSecret(buildRequest(BaseRequest<InstallerSetSecretRequest>(request) ))
        },success,fail)
    }

    /**
     * 安装商设置工作范围
     */
    suspend fun installerSetAuth(request: CurrentUser.WorkRange,success: (Any) -> Unit ,fail: (Throwable) -> Unit){
        requestNet({
            service.installerSetAuth(buildRequest(BaseRequest<CurrentUser.WorkRange>(request) ))
        },success,fail)
    }

    /**
     * 安装商密码登录
     */
    suspend fun toLoginByPwdFlow(request : InstallerLoginRequest , success: (InstallerLoginResponse) -> Unit ,fail: (Throwable) -> Unit){
        requestNet({
            service.toLoginBypwdFlow(buildRequest(BaseRequest<InstallerLoginRequest>(request)))
        },success,fail)
    }

    /**
     * 一键登录
     */
    suspend fun oneClick(request: OneClickRequest , success: (OneClickResponse) -> Unit ,fail: (Throwable) -> Unit){
        // This local delegate shadows the object's service, so each call builds a new
        // UserApiService from RetrofitManager when the lambda first reads it.
        val service by lazy {  RetrofitManager.getRetrofit().create(UserApiService::class.java)}
        requestNet({
           service.oneClick(buildRequest(BaseRequest<OneClickRequest>(request)))
        },success,fail)
    }

    /**
     * 顺序调用一键登录和判断是否注册接口
     */
    suspend fun oneClickAndCheckPhoneLogin(request: OneClickRequest , success: (CheckPhoneLoginResponse) -> Unit ,fail: (Throwable) -> Unit){
        requestNet({
            // The requestNet overload without callbacks returns a Flow, which lets the second
            // request be chained after this one.
            service.oneClick(buildRequest(BaseRequest<OneClickRequest>(request)))
        }).flatMapConcat {
            // The one-click response value is never read; its emission only triggers this step,
            // and the customer id comes from the original request's token.
            val customerId = request.token
            // 设备码使用随机UUID
            val deviceNo = UUID.randomUUID().toString()
            // The second field is sent as an empty string, and the device number is a fresh random
            // UUID, so repeated calls never reuse a device number.
            val checkPhoneLoginRequest = CheckPhoneLoginRequest(customerId , "" , deviceNo)
            requestNet({
                service.checkPhoneLogin(buildRequest(BaseRequest<CheckPhoneLoginRequest>(checkPhoneLoginRequest)))
            })
        }   .catch {
            // catch only sees exceptions from the two upstream requests; an exception thrown by
            // success inside collect is not routed to fail.
            it.printStackTrace()
            fail.invoke(it)
        }   .collect{
            // Receives the CheckPhoneLoginResponse from the second request, once for each value it
            // emits.
            success.invoke(it)
        }
    }

    /**
     * 查询直邀列表是否可见
     */
    suspend fun queryInviterVisibility(request: RequestBody, success: (PointTaskBean) -> Unit ,fail: (Throwable) -> Unit){
        requestNet({
            // Takes a RequestBody the caller has already built, skipping the BaseRequest wrapping
            // used above, so the body format is the caller's responsibility.
            service.getPointTaskInformation(request)
        },success,fail)
    }

    /**
     * 查询注册奖励
     */
    suspend fun queryRewardInfo(request: RequestBody , success: (RegionBean) -> Unit ,fail: (Throwable) -> Unit){
        requestNet({
            // The queryCountryInfo endpoint's result reaches success as a RegionBean and also
            // takes a caller-built body.
            service.queryCountryInfo(request)
        },success,fail)
    }


}
