/*
 * Declares the backend endpoints of the retailer and installer app as a Retrofit interface, so a
 * Retrofit instance can build the client that sends each request. Every method is a POST, and most
 * send a nullable RequestBody and return an RxJava Observable of BaseResponse<T>, whose payload
 * type varies by endpoint. sendVerificationCode is a suspend function, and getRnInfo returns
 * RnInfoModel without the BaseResponse wrapper. The two upload methods send multipart parts.
 * getOssUrl sends a HashMap that the registered converter serializes. Both tracking methods call
 * absolute URLs and add caller-supplied headers through @HeaderMap.
 */
package com.talberel.common.net

import com.talberel.common.homebean.AdBannerInfo
import com.talberel.common.homebean.AdvertisementPopInfo
import com.talberel.common.homebean.BindAgentBean
import com.talberel.common.homebean.CodeResult
import com.talberel.common.homebean.DirectoryList
import com.talberel.common.homebean.GeetestSwitchBean
import com.talberel.common.homebean.HomeDataBean
import com.talberel.common.homebean.InformationTypeBean
import com.talberel.common.homebean.NewsInfo
import com.talberel.common.homebean.NewsListBean
import com.talberel.common.homebean.ProductList
import com.talberel.common.homebean.ProductUrl
import com.talberel.common.homebean.ScanDeviceResult
import com.talberel.common.homebean.SecondAgent
import com.talberel.common.homebean.StatisticInfo
import com.talberel.common.homebean.UnreadMessages
import com.talberel.common.messagebean.MessageList
import com.talberel.common.messagebean.UniPushConfigInfo
import com.talberel.common.minebean.InviterInformation
import com.talberel.common.minebean.MineInfo
import com.talberel.common.minebean.PersonInfo
import com.talberel.common.minebean.ScanResult
import com.talberel.common.minebean.ScanResultDetails
import com.talberel.common.minebean.SearchInfoResult
import com.talberel.common.minebean.VersionInfo
import com.talberel.common.pointbean.PointAccountBean
import com.talberel.common.pointbean.PointGoodsBean
import com.talberel.common.pointbean.PointGoodsTypeBean
import com.talberel.common.pointbean.PointTaskBean
import com.talberel.common.registerbean.AddressBean
import com.talberel.common.registerbean.BrandTypeBean
import com.talberel.common.registerbean.RegionBean
import com.talberel.common.registerbean.ShopTypeBean
import com.talberel.common.registerbean.UploadFileBean
import com.talberel.common.registerbean.WorkTypeBean
import com.talberel.common.rnbean.RnInfoModel
import com.talberel.common.rnbean.UploadToOssBean
import com.talberel.common.servicebean.OnlineServiceInfo
import com.talberel.common.userbean.UserHomeInfoBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Retrofit resolves paths that begin with a slash against the host of the base URL, which drops
 * any path on that base. The two tracking URLs are absolute, so they bypass the base URL entirely.
 * The Observable methods need an RxJava2 call adapter registered on the Retrofit builder, and
 * their requests run only when the Observable is subscribed. The suspend method needs a coroutine.
 * Several routes are bound by more than one method: getSMSCode, verifySMSCode, file/upload and
 * getMineInfo. Changing one of these paths means changing every method that binds it.
 */
interface ApiService {

    /**
     *  获取验证码
     */
    @POST("/retailer/api/user/account/getSMSCode")
    fun getVerificationCode(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>

    /**
     *  发送验证码
     */
    @POST("/retailer/api/user/installer/sendVerificationCode")
    suspend fun sendVerificationCode(@Body requestBody: RequestBody?): BaseResponse<Any>


    /**
     *  注册
     */
    @POST("/retailer/api/user/account/register")
    fun toRegister(@Body requestBody: RequestBody?): Observable<BaseResponse<UserHomeInfoBean>>

    /**
     *  首页banner
     */
    @POST("/retailer/api/banner/app/list")
    fun getBannerData(@Body requestBody: RequestBody?): Observable<BaseResponse<AdBannerInfo>>

    /**
     *  首页广告弹窗
     */
    @POST("/retailer/api/advertisement/getAdvertisementPop")
    fun getAdvertisementPop(@Body requestBody: RequestBody?): Observable<BaseResponse<AdvertisementPopInfo>>

    /**
     * Geetest switch
     */
    @POST("/retailer/api/common/geetest/getGeetestEnable")
    fun geetestSwitch(@Body requestBody: RequestBody?): Observable<BaseResponse<GeetestSwitchBean>>


    /**
     *
     *  验证码验证
     */
    @POST("/retailer/api/user/account/verifySMSCode")
    fun verificationCode(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>


    /**
     *  上传图片
     */
    @Multipart
    @POST("/retailer/api/common/file/upload")
    fun upLoadPicFile(@Part requestBodyMap: MutableList<MultipartBody.Part>): Observable<BaseResponse<UploadFileBean>>

    /**
     *  上传文件
     */
    @Multipart
    @POST("/retailer/api/common/file/upload")
    fun upLoadFile(@Part requestBodyMap: MutableList<MultipartBody.Part>): Observable<BaseResponse<UploadFileBean>>


    /**
     *  注册用户信息
     */
    @POST("/retailer/api/customer/info/customerRegister")
    fun toRegisterUserInfo(@Body requestBody: RequestBody?): Observable<BaseResponse<UserHomeInfoBean>>


    /**
     *  验证码登录
     */
    @POST("/retailer/api/user/account/loginBySmS")
    fun toLoginBycode(@Body requestBody: RequestBody?): Observable<BaseResponse<UserHomeInfoBean>>

    /**
     *  密码登录
     */
    @POST("/retailer/api/user/installer/installerLogin")
    fun toLoginBypwd(@Body requestBody: RequestBody?): Observable<BaseResponse<UserHomeInfoBean>>

    /**
     * 获取工种
     */
    @POST("/retailer/api/customer/info/getWorkType")
    fun toGetWorkType(@Body requestBody: RequestBody?): Observable<BaseResponse<WorkTypeBean>>


    /**
     * 获取品牌
     */
    @POST("/retailer/api/customer/info/getBrandType")
    fun toGetBrandType(@Body requestBody: RequestBody?): Observable<BaseResponse<BrandTypeBean>>


    /**
     * 获取门店类型
     */
    @POST("/retailer/api/customer/info/getShopType")
    fun toGetShopType(@Body requestBody: RequestBody?): Observable<BaseResponse<ShopTypeBean>>


    /**
     *  忘记密码
     */
    @POST("/retailer/api/user/account/forgetSecret")
    fun toForget(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>


    /**
     *  设置密码
     */
    @POST("/retailer/api/user/account/setSecret")
    fun toSetting(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>


    /**
     *  修改密码
     */
    @POST("/retailer/api/user/account/modifyPassword")
    fun modifyUserPwd(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>

    /**
     *  修改手机号
     */
    @POST("/retailer/api/user/account/modifyPhone")
    fun modifyPhoneAddress(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>


    /**
     *  扫码绑定设备
     */
    @POST("/retailer/api/integral/installer/scan/execute")
    fun bindDevice(@Body requestBody: RequestBody?): Observable<BaseResponse<ScanDeviceResult>>


    /**
     *  获取在线客服地址
     */
    @POST("/info/api/service/online/getServiceUrl")
    fun getServiceUrl(@Body requestBody: RequestBody?): Observable<BaseResponse<OnlineServiceInfo>>

    /**
     *  获取产品链接地址
     */
    @POST("/retailer/api/base/product/getProductLinkAddress")
    fun getProductUrl(@Body requestBody: RequestBody?): Observable<BaseResponse<ProductUrl>>


    /**
     *  获取用户信息
     */
    @POST("/retailer/api/user/account/getUserInfo")
    fun getPersonInfo(@Body requestBody: RequestBody?): Observable<BaseResponse<PersonInfo>>

    /**
     *  修改用户信息
     */
    @POST("/retailer/api/user/account/modifyUserInfo")
    fun modifyUserInfo(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>

    /**
     *  版本更新
     */
    @POST("/retailer/api/version/app/getVersionUpgradeInfo")
    fun getUpgradeInfo(@Body requestBody: RequestBody?): Observable<BaseResponse<VersionInfo>>


    /**
     *  检查二级用户是否是一级用户
     */
    @POST("/retailer/api/customer/info/checkParentCustomer")
    fun bindClient(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>


    /**
     *  获取扫码列表
     */
    @POST("/retailer/api/deviceScan/listScanRecord")
    fun getScanInfo(@Body requestBody: RequestBody?): Observable<BaseResponse<ScanResult>>


    /**
     *  获取扫码详情
     */
    @POST("/retailer/api/deviceScan/getScanDetail")
    fun getScanDetail(@Body requestBody: RequestBody?): Observable<BaseResponse<ScanResultDetails>>


    /**
     *  获取老板详情信息
     */
    @POST("/retailer/api/user/installer/getParent")
    fun getBossInfo(@Body requestBody: RequestBody?): Observable<BaseResponse<SecondAgent>>


    /**
     *  立即绑定老板
     */

    @POST("/retailer/api/user/installer/bindParent")
    fun bindByCustomerCode(@Body requestBody: RequestBody?): Observable<BaseResponse<SecondAgent>>


    /**
     *  解绑老板
     */
    @POST("/retailer/api/user/installer/unbindParent")
    fun unBindBoss(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>


    /**
     *  查询代理商或者老板信息
     */
    @POST("/retailer/api/user/installer/listParentByPhone")
    fun getBossInfoList(@Body requestBody: RequestBody?): Observable<BaseResponse<SearchInfoResult>>

    /**
     *  APP首页数据
     */
    @POST("/retailer/api/base/home/getHomeInfo")
    fun getHomeData(@Body requestBody: RequestBody?): Observable<BaseResponse<HomeDataBean>>

    /**
     *  我的
     */
    @POST("/retailer/api/base/mine/getMineInfo")
    fun getMineInfo(@Body requestBody: RequestBody?): Observable<BaseResponse<MineInfo>>

    /**
     *  退出登录
     */
    @POST("/retailer/api/user/account/logout")
    fun logout(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>


    /**
     *  获取验证码
     */
    @POST("/retailer/api/user/account/getSMSCode")
    fun getSmsCode(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>

    /**
     *  销户
     */
    @POST("/retailer/api/user/account/removeAccount")
    fun removeAccount(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>

    /**
     *  查询邀约员工信息
     */
    @POST("/retailer/api/user/installer/inviting/search")
    fun getInviterInformation(@Body requestBody: RequestBody?): Observable<BaseResponse<InviterInformation>>

    /**
     * 获取积分账号
     */
    @POST("/retailer/api/integral/account/getIntegralAccount")
    fun getPointIntegralAccount(@Body requestBody: RequestBody?): Observable<BaseResponse<PointAccountBean>>

    /**
     * 积分任务列表
     */
    @POST("/retailer/api/base/integral/task/list")
    fun getPointTaskList(@Body requestBody: RequestBody?): Observable<BaseResponse<PointTaskBean>>

    /**
     * 查询收益统计
     */
    @POST("/retailer/api/integral/installer/data/statistics")
    fun getStatisticData(@Body requestBody: RequestBody?): Observable<BaseResponse<StatisticInfo>>

    /**
     * 查询目录列表
     */
    @POST("/retailer/api/information/directory/queryDirectoryList")
    fun getDirectoryList(@Body requestBody: RequestBody?): Observable<BaseResponse<DirectoryList>>


    /**
     * 查询目录下的产品列表
     */
    @POST("/retailer/api/information/product/queryDirectoryProductList")
    fun getProductList(@Body requestBody: RequestBody?): Observable<BaseResponse<ProductList>>

    /**
     * 查询活动列表
     */
    @POST("/retailer/api/information/promotional/queryInformationList")
    fun getInformationList(@Body requestBody: RequestBody?): Observable<BaseResponse<NewsListBean>>

    /**
     * 查询活动类型列表
     */
    @POST("/retailer/api/information/type/search")
    fun getInformationType(@Body requestBody: RequestBody?): Observable<BaseResponse<InformationTypeBean>>

    /**
     * 查询活动详情
     */
    @POST("/retailer/api/information/promotional/getInformationInfo")
    fun getInformationInfo(@Body requestBody: RequestBody?): Observable<BaseResponse<NewsInfo>>


    /**
     * 获取文件上传签名地址
     */
    @POST("/lcd/base/api/system/file/getExternalPrivateFileSignedUrl")
    fun getOssUrl(@Body map: HashMap<String, Any>): Observable<BaseResponse<UploadToOssBean>>

    /**
     * 上报sts埋点事件
     */
    @POST("https://routeapi.vendor.example:30470/api/event-track/collect")
    fun reportSensaTracking(
        @HeaderMap sensaTrackBean: Map<String, String>,
        @Body requestBody: RequestBody?
    ): Observable<BaseResponse<Any>>

    /**
     * 上报sts的Test埋点事件
     */
    @POST("https://routeapi-test-hz.vendor.example:30470/api/event-track/collect")
    fun reportSensaTrackingTest(
        @HeaderMap sensaTrackBean: Map<String, String>,
        @Body requestBody: RequestBody?
    ): Observable<BaseResponse<Any>>

    /**
     * 上报广告点击事件
     */
    @POST("/retailer/api/banner/app/click")
    fun reportBannerInfo(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 上报首页广告弹窗点击事件
     */
    @POST("/retailer/api/advertisement/advertisementClick")
    fun clickAdvertisementPop(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * GetSystemMessageList
     */
    @POST("/retailer/api/user/message/GetSystemMessageList")
    fun getMessageList(@Body requestBody: RequestBody?): Observable<BaseResponse<MessageList>>

    /**
     * GetUnreadMessages
     */

    @POST("/retailer/api/user/message/GetUnreadMessages")
    fun getUnreadMessages(@Body requestBody: RequestBody?): Observable<BaseResponse<UnreadMessages>>


    /**
     * 读掉消息
     */
    @POST("/retailer/api/user/message/ReadMessage")
    fun readMessages(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>


    /**
     * ClearUnreadMessages
     */
    @POST("/retailer/api/user/message/ClearUnreadMessages")
    fun clearUnreadMessages(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>


    /**
     * 获取uniPush配置
     */
    @POST("/retailer/api/user/push/GetClientPushConfig")
    fun getClientPushConfig(@Body requestBody: RequestBody?): Observable<BaseResponse<UniPushConfigInfo>>


    /**
     * 设置客户端uniPush配置
     * setClientPushConfig
     */
    @POST("/retailer/api/user/push/setClientPushConfig")
    fun setClientPushConfig(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 国家/地区列表
     */
    @POST("/retailer/api/common/country/queryCountryList")
    fun queryCountryInfo(@Body requestBody: RequestBody?): Observable<BaseResponse<RegionBean>>


    /**
     * 地址
     */
    @POST("/retailer/api/common/area/queryArea")
    fun getAddressInfo(@Body requestBody: RequestBody?): Observable<BaseResponse<AddressBean>>

    /**
     * 完善客户信息
     */
    @POST("/retailer/api/customer/info/modifyCustomer")
    fun modifyCustomerInfo(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>


    /**
     * 修改省份
     */
    @POST("/retailer/api/user/installer/installerModifyAuth")
    fun modifyProvinceInfo(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>


    /**
     * 会议签到
     */
    @POST("/visit/api/salon/sign/addSalonSign")
    fun meetSignIn(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>


    /**
     * 获取二维码
     */
    @POST("/retailer/api/base/mine/getUserInfoQRCode")
    fun getUserCode(@Body requestBody: RequestBody?): Observable<BaseResponse<CodeResult>>


    /**
     * rn升级
     */
    @POST("/retailer/api/base/rn/getRnPackageInfo")
    fun getRnInfo(@Body requestBody: RequestBody?): Observable<RnInfoModel>

    /**
     * 根据编码获取经销商名称
     */
    @POST("/retailer/api/customer/info/getParentNameByCode")
    fun getAgent(@Body requestBody: RequestBody?): Observable<BaseResponse<BindAgentBean>>

    /**
     * 兑换积分商城列表
     */
    @POST("/retailer/api/integral/manage/queryGoodsCateList")
    fun getPointGoodsType(@Body requestBody: RequestBody?): Observable<BaseResponse<PointGoodsTypeBean>>


    /**
     * 商品列表
     */
    @POST("/retailer/api/integral/goods/queryGoodsList")
    fun queryGoodsList(@Body requestBody: RequestBody?): Observable<BaseResponse<PointGoodsBean>>


    /**
     * 完成积分任务
     */
    @POST("/retailer/api/base/integral/task/complete")
    fun completePointTask(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 数据统计
     */
    @POST("/retailer/api/installer/data/statistics")
    fun getOnlineServiceUrl(@Body requestBody: RequestBody?): Observable<BaseResponse<StatisticInfo>>

    /**
     * 我的页面
     */
    @POST("/retailer/api/base/mine/getMineInfo")
    fun getMineInfo2(@Body requestBody: RequestBody?): Observable<BaseResponse<MineInfo>>

    /**
     *  验证码验证
     */
    @POST("/retailer/api/user/account/verifySMSCode")
    fun verifyCode(@Body requestBody: RequestBody?): Observable<BaseResponse<Any>>


}
