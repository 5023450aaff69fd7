/*
 * Compile-time constants shared across the app: Android permission names, request codes for
 * permission and activity results, and string keys for bundles, extras and stored values. Nothing
 * here has behavior; each constant only works when sender and receiver use the same one. Codes and
 * keys are compared by value, so two constants with equal values cannot be told apart by whoever
 * reads them. Each request code here fits in 16 bits, the limit androidx places on request codes.
 */
package com.talberel.common

import android.Manifest

/*
*常量
* */
object Constant {
    const val FEEDBACK_EMAIL: String = "feedbackEmail"

    /**
     * Matches any single whitespace character, so replacing matches with "" turns "a b\n" into
     * "ab".
     */
    const val REX_NOSPACE = "[^\\S]"  //正则 去空字符串/换行

    const val HOT_LINE_NUM: String = "400-555-0100"
    /**
     * Kept as a String, so comparisons against it are textual, not numeric.
     */
    const val REQUEST_SUCCESS: String = "100000"

    /**
     * 0x80 is 128; it must stay distinct from the other request codes handled in the same
     * callback.
     */
    const val CALL_HOT_LINE = 0x80  //拨打热线的请求码

    // 定位相关start
    const val LOCATION = 0x02           //定位权限的请求码
    /**
     * From Android 12 on, a fine location request is expected to come with the coarse permission
     * as well.
     */
    const val LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION    //位置权限
    const val LOCATION_COARSE = Manifest.permission.ACCESS_COARSE_LOCATION    //位置权限
    const val GPS_REQUEST_CODE = 10006      // 打开GPS定位返回码
    // 定位相关end

    // 文件读写权限start
    const val READ_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE    //读取SD卡文件权限
    /**
     * READ_MEDIA_IMAGES exists only from API 33, where it takes over image reads from
     * READ_EXTERNAL_STORAGE.
     */
    const val READ_STORAGE_TARGET33 = Manifest.permission.READ_MEDIA_IMAGES    //读取SD卡文件权限
    const val WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE  //写入SD文件权限
    /**
     * MANAGE_EXTERNAL_STORAGE is granted on a system settings screen, not through the runtime
     * permission dialog.
     */
    const val MANAGE_STORAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE  //R权限
    /**
     * 0x123 is 291.
     */
    const val REQUEST_CODE_PERMISSION = 0x123
    const val REQUEST_CODE_IMAGE_CAPTURE = 10004  //开启相机
    const val REQUEST_CODE_PICK_IMAGE = 10003  //从相册选取
    const val REQUEST_CODE_IMAGE_CAPTURE_RN = 10013  //开启相机，char回调
    const val REQUEST_CODE_PICK_IMAGE_RN = 10014  //从相册选取，char回调
    const val REQUEST_CODE_IMAGE_IMAGE = 10011  //bitmap返回结果
    const val REQUEST_CODE_SETTING_RN = 10015  //跳转设置页面
    const val REQUEST_CODE_IMAGE_ONLY_CAPTURE = 10012  //bitmap返回结果,只拍照
    /**
     * 0x7a is 122.
     */
    const val MANAGE_WRITE_REQUEST_CODE = 0x7a  //读写权限请求码

    const val MODIFY_TAG = "from"
    /**
     * Both constants equal 0x65 (101), so a result carrying this code matches either one.
     */
    const val ADDRESS_CHOSE_OK = 0x65
    const val ADDRESS_CHOSE = 0x65
    //打开相机请求权限
    @JvmField
    val CARMERA_PERMISSION = 0x00

    /**
     * CAMERA is a runtime permission and must be granted before capture.
     */
    const val CAMERA = Manifest.permission.CAMERA  //相机权限

    const val WRITE_READE = 0x01 //存储权限的请求码

    /**
     * 0x0a is 10.
     */
    const val ALBUM = 0X0a //相册权限的请求码

    const val BUNDLE_ADDRESS_LIST = "addressList"  // 地址选择列表

    const val LOCATION_ADDRESS_LIST = "locationList"  // 定位城市数据

    const val BUNDLE_PROVINCE = "bundleProvince"  // 省（自动填充）

    const val BUNDLE_CITY = "bundleCity"  // 市（自动填充）

    const val BUNDLE_AREA = "bundleArea"  // 区（自动填充）

    const val MODIFY_USER_NAME = "userName" //修改负责人

    const val BRAND_TYPE = "brandType"


    /**
     * Same text "from" as MODIFY_TAG, so putting both into one Bundle leaves only the last value.
     */
    const val SCAN_FROM: String = "from"  //扫一扫跳转来源


    const val MODIFY_SHOP_NAME = "modifyShopName"


    // 公司的地址信息
    const val COMPANY_ADDRESS = "companyAddress"
    // 省
    const val COMPANY_PROVINCEID = "provinceId"
    // 市
    const val COMPANY_CITYID = "cityId"
    // 区
    const val COMPANY_AREAID = "areaId"

    // 街道
    const val COMPANY_STREETID = "streetId"
    //公司省
    const val COMPANY_PROVINCENAME = "provinceName"
    //公司市
    const val COMPANY_CITYNAME = "cityIdName"
    //公司区
    const val COMPANY_AREANAME = "areaIdName"
    //街道
    const val COMPANY_STREETNAME = "streetIdName"
    //公司名
    const val COMPANY_NAME = "customerName"

    // 纬度
    const val COMPANY_LATITUDE = "latitude"

    // 经度
    const val COMPANY_LONGITUDE = "longitude"


    // 保存数据固定字段
    const val USERNAME = "name"

    /**
     * Renaming any of these strings orphans values already saved under the old name.
     */
    const val TOKEN = "token"

    const val PASSWORD = "user_password"

    const val ANDROID_ID = "android_id"

    const val IS_LOGIN = "isLogin"

    const val ACCOUNT_PHONE = "account_phone"

    const val USER_ID = "user_id"
    // 负责人姓名
    const val BOSS_NAME = "bossName"
    // 负责人信息【rn使用】
    const val BOSS_INFO = "bossInfo"
    const val BOSS_PHONE = "phone"


    const val BOSS_BUNDLE = "bossBundle"

    // 是否需要密钥
    const val USER_KEY = "user_key"

    // 注册密码设置
    const val SET_PASSWORD_STEP = "set_password_step"

    // 需要修改账户信息
    const val CHANGE_PHONE = "account"

    const val REGISTER_EMAIL = "register_email"

    //是否显示通知权限弹窗
    const val IS_SHOW_NOTIFICATION = "isShowNotificationPermission"

    /**
     * Same value 0x02 as LOCATION, so a permission result with code 2 matches both.
     */
    const val NOTIFICATION_CODE = 0x02  //通知权限的请求码

    const val LOGIN_STEP = "login_step"
    // 注册设置授权昵称
    const val SET_AUTH_STEP = "set_auth_step"

    // 注册是否有密码的权限
    const val HASPASSWORD = "hasPwd"

    // 注册是否有授权的权限
    const val HASADDRESS = "hasAuth"

    const val ISACTIVE = "isActive"

    // 跳转H5
    const val TYPE = "type"
    /**
     * The key keeps the spelling "linkAddesss"; reading it through this constant avoids a mismatch
     * from retyping.
     */
    const val PRODUCT_URL = "linkAddesss" // 跳转H5

    // 跳转RN
    const val SKIP_RN = "lcd://"

    /**
     * As a prefix, "http" also matches "https" links.
     */
    const val SKIP_HTTP = "http"

    // 跳转APP
    const val SKIP_APP = "PointDoTask"

    /**
     * CALL_PHONE is a runtime permission and needs a grant before dialing directly.
     */
    const val PHONE_CALLING = Manifest.permission.CALL_PHONE    //拨打电话

    // 保存公司地址的服务商信息
    const val WORK_RANGE = "workRange"
    const val WORK_TYPE = "workType"
    const val WORK_SCOPE = "workScope"
    const val WORK_IVCARD = "workCard"

    // 门店logo拍摄状态
    const val RETAILER_IVSTORE1 = "ivStore1"
    /**
     * Three store photo slots, numbered 1 to 3 in their key text.
     */
    const val RETAILER_IVSTORE2 = "ivStore2"
    const val RETAILER_IVSTORE3 = "ivStore3"

    // 服务条款
    const val SERVICE_SIGN_INFO = "service_version"
    // 点赚条款
    const val POINT_SIGN_INFO = "point_version"
    // 新闻条款
    const val NEWS_SIGN_INFO = "news_version"
    // 转盘条款
    const val LUCKY_WHEEL_INFO = "lucky_version"

    const val INIT_SENSA = "startInitSensa"

    // 邀请好友标记
    const val INVITER_CODE = "inviter_code"
    // 被邀请人名称
    const val INVITER_NAME = "inviter_name"


    // 邀请好友标记
    const val REGISTER_FILL_IN_THE_INVITER = "fillInTheInviter"
    // 注册用户编码
    const val CUSTOMER_CODE = "customerCode"
    // 注册用户等级
    const val CUSTOMER_LEVEL = "customerLevel"

    // 注册用户类型
    const val CUSTOMER_TYPE = "customerType"

    /**
     * Same key text as COMPANY_PROVINCENAME, so both read and write one entry wherever they share
     * storage.
     */
    const val PROVINCE_NAME = "provinceName"//省
    const val PROVINCE_CODE = "provinceCode"//省code

    // 注册用户会员点积分账户
    const val HOME_POINTS = "homePoints"

    // 注册用户任务进度
    const val PERSONAL_TASK_STATUS = "personalTaskStatus"

    // 注册用户增值服务
    const val RN_BIND_AGENTS = "bindAgents"
    // 注册用户绑定购买方编号
    const val BIND_CUSTOMERCODE = "bindUserCode"
    // 注册用户绑定购买方名称
    const val BIND_CUSTOMERNAME = "bindUserName"

    // 注册用户扫一扫店家编号
    const val SHOP_MARK = "shopMark"

    // 店铺名称
    const val SHOP_NAME = "shopName"

    // 店铺类型
    const val SHOP_TYPE = "shopType"

    // 注册用户扫一扫任务编号
    const val TASK_MARK = "taskMark"

    // 注册用户上级编号
    const val PARENT_CUSTOMER_CODE = "parent_customer_code"
    // 注册用户上级名称
    const val PARENT_CUSTOMER_NAME = "parent_customer_name"

    // 通告栏展示时间
    const val NOTICE_TIP_DATE = "noticeTipDate"

    // 本地文件名称
    const val FILE_NAME = "file_name"

    // 新装/迁移
    const val OLDDATA = "data"

    const val ALIPAY_RESULT = "alipayResult"
    //极验开关
    const val GEETEST_SWITCH = "geeTestFlag"
    //隐私声明
    const val IS_NEED_DECLARE_TIP_KEY = "IS_NEED_DECLARE_TIP"
    //是否显示设置，用于系统更新信息
    const val IS_NEED_SHOW_SETTING = "isNeedShowSetting"
    //是否显示热更新的更新时间
    const val IS_NEED_SHOW_UPDATE_TIME = "showUpdateTime"

    // 支付宝授权码
    const val AUTH_RESULT = "AliPayAuthResult"

    // 仅Android11以上才能使用
    const val IS_NEED_SHOW_SETTING_AD11 = "isNeedShowSettingAndroid11"

    const val CLIENT_UA = "client_ua"

    const val AUTH_ADDRESS_LIST = "authList"

    /**
     * Key for a PDF address passed between screens, not the address itself.
     */
    const val PDF_URL = "pdf_url"
    // 是否为IPC测试环境
    @JvmField
    val IPC_IS_TEST = "ipc_is_test"
}
