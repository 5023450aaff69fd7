/*
 * Holds every endpoint address the app's network code uses: base hosts for test and production,
 * full event-collection URLs, and a long list of relative API paths that are constants. A
 * companion init runs once, when a non-const member is first read, and reads the "ipc_is_test"
 * preference to pick the test or production H5 root. It then builds each page URL from that root
 * by string concatenation. Const values are inlined where they are used, so reading them never
 * triggers the init. PreferencesUtil must be usable before the first read of HOME_URL or any page
 * URL.
 */
package com.talberel.common.net

import com.talberel.base.preference.PreferencesUtil

class AppUrl {
    companion object {

        /**
         * Neither host ends in a slash, while every relative path below starts with one, so
         * joining them by plain concatenation gives exactly one separator.
         */
        const val BASE_TEST_URL = "https://routeapi-test.example"
        const val BASE_URL = "https://routeapi.example"
        /**
         * Unlike the paths below, both collect URLs are complete, with their own port 30470, so
         * they must not be prefixed with a base host.
         */
        const val EVENT_COLLECT_TEST = "https://routeapi-test.example:30470/api/event-track/collect"
        const val EVENT_COLLECT = "https://routeapi.example:30470/api/event-track/collect"
        /**
         * Not every path shares the /retailer/ prefix: this one sits under /lcd/, MEET_SIGNIN
         * under /visit/ and GET_SERVICE_URL under /info/, so each routes to a different service
         * prefix.
         */
        const val GET_PRIVIATE_URL = "/lcd/base/api/system/file/getExternalPrivateFileSignedUrl"
        const val GET_PRODUCT_URL = "/retailer/api/base/product/getProductLinkAddress"
        const val USER_CODE_LOGIN = "/retailer/api/user/account/loginBySmS"
        const val USER_REGISTER = "/retailer/api/user/account/register"
        const val SETTING_PASSWORD = "/retailer/api/user/account/setSecret"
        const val GET_EMAIL_CODE = "/retailer/api/user/account/getSMSCode"
        const val GET_USER_INFO= "/retailer/api/user/account/getUserInfo"
        const val MODIFY_USER_INFO= "/retailer/api/user/account/modifyUserInfo"
        const val VALID_CODE = "/retailer/api/user/account/verifySMSCode"
        const val MODIFY_EMAIL_ADDRESS = "/retailer/api/user/account/modifyPhone"
        const val REMOVE_ACCOUNT = "/retailer/api/user/account/removeAccount"
        const val LOGOUT = "/retailer/api/user/account/logout"
        const val MODIFY_PWD = "/retailer/api/user/account/modifyPassword"
        const val FORGET_PASSWORD = "/retailer/api/user/account/forgetSecret"
        const val GET_BANNER_DATA = "/retailer/api/banner/app/list"
        const val REPORT_BANNER_DATA = "/retailer/api/banner/app/click"
        const val GET_HOME_DATA = "/retailer/api/base/home/getHomeInfo"
        const val GET_ONLINE_SERVICE_URL = "/retailer/api/installer/data/statistics"
        const val INFO_REGISTER = "/retailer/api/customer/info/customerRegister"
        const val GET_WORK_TYPE = "/retailer/api/customer/info/getWorkType"
        const val GET_SHOP_TYPE = "/retailer/api/customer/info/getShopType"
        const val GET_AGENT = "/retailer/api/customer/info/getParentNameByCode"
        const val GET_BRAND_TYPE = "/retailer/api/customer/info/getBrandType"
        const val BIND_SECOND_AGENT = "/retailer/api/customer/info/checkParentCustomer"
        const val QUERY_COUNTRY_INFO = "/retailer/api/common/country/queryCountryList"
        const val GET_ADDRESS_INFO = "/retailer/api/common/area/queryArea"
        const val FILE_UPLOAD = "/retailer/api/common/file/upload"
        const val MODIFY_CUSTOMER_INFO = "/retailer/api/customer/info/modifyCustomer"
        /**
         * An absolute address to an external site rather than an API path, so it is opened as is
         * and never joined to a base host.
         */
        const val GO_RECORD_SYSTEM = "https://beian.miit.gov.cn"
        const val GET_RN_INFO = "/retailer/api/base/rn/getRnPackageInfo"
        const val GET_BOSS_INFO = "/retailer/api/user/installer/getParent"
        const val GET_USER_CODE = "/retailer/api/base/mine/getUserInfoQRCode"
        const val GET_INFORMATION_INFO = "/retailer/api/information/promotional/getInformationInfo"
        const val GET_INFORMATION_LIST = "/retailer/api/information/promotional/queryInformationList"
        const val GET_INFORMATION_TYPE = "/retailer/api/information/type/search"
        const val GET_DIRECTORY_LIST = "/retailer/api/information/directory/queryDirectoryList"
        const val GET_DIRECTORY_PRODUCT_LIST =
            "/retailer/api/information/product/queryDirectoryProductList"
        const val GET_SYSTEM_MESSAGE_DETAIL =
            "/retailer/api/user/message/GetSystemMessageDetail"
        const val ADVERTISEMENT_CLICK = "/retailer/api/advertisement/advertisementClick"
        const val GET_ADVERTISEMENT_POP = "/retailer/api/advertisement/getAdvertisementPop"
        const val GET_MINE_INFO = "/retailer/api/base/mine/getMineInfo"
        const val GET_STATISTIC_DATA = "/retailer/api/integral/installer/data/statistics"
        const val GET_POINT_INTEGRAL_ACCOUNT = "/retailer/api/integral/account/getIntegralAccount"
        const val GET_POINT_TASK_INFO = "/retailer/api/base/integral/task/list"
        const val GET_MESSAGE_LIST = "/retailer/api/user/message/GetSystemMessageList"
        const val GET_UNREAD_MESSAGES = "/retailer/api/user/message/GetUnreadMessages"
        const val READ_MESSAGE = "/retailer/api/user/message/ReadMessage"
        const val CLEAR_UNREAD_MESSAGES = "/retailer/api/user/message/ClearUnreadMessages"
        const val COMPLETE_POINT_TASK = "/retailer/api/base/integral/task/complete"
        const val GET_POINT_GOODS_TYPE = "/retailer/api/integral/manage/queryGoodsCateList"
        const val GET_POINT_GOODS_LIST = "/retailer/api/integral/goods/queryGoodsList"
        const val GET_INVITER_INFORMATION = "/retailer/api/user/installer/inviting/search"
        const val BIND_DEVICE = "/retailer/api/integral/installer/scan/execute"
        const val GET_ACCOUNT_SCANINFO = "/retailer/api/deviceScan/listScanRecord"
        const val GET_SCAN_ITEM_DETAILS = "/retailer/api/deviceScan/getScanDetail"
        const val GET_BOSS_INFORMATION_LIST = "/retailer/api/user/installer/listParentByPhone"
        const val BIND_BOSS_BY_CUSTOMERCODE = "/retailer/api/user/installer/bindParent"
        const val UNBIND_BOSS = "/retailer/api/user/installer/unbindParent"
        const val MEET_SIGNIN = "/visit/api/salon/sign/addSalonSign"
        const val SET_CLIENT_PUSH_CONFIG = "/retailer/api/user/push/setClientPushConfig"
        const val GET_CLIENT_PUSH_CONFIG = "/retailer/api/user/push/GetClientPushConfig"

        const val SEND_VERIFICATION_CODE =
            "/retailer/api/user/installer/sendVerificationCode"
        const val CUSTOMER_SERVICE_LINK = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"

        const val GET_SERVICE_URL = "/info/api/service/online/getServiceUrl"

        /**
         * 获取用户是否绑定过渠道商
         */
        const val CHECK_PHONE_LOGIN = "/retailer/api/user/installer/checkPhoneLogin"

        /**
         * 验证邀请人验证码是否有效
         */
        const val CHECK_VERIFICATION_CODE =
            "/retailer/api/user/installer/checkVerificationCode"

        /**
         * 用户绑定
         */
        const val ONE_CLICK = "/retailer/api/user/installer/oneClick"

        /**
         * 使用密码登录(安装师)
         */
        const val USE_PASSWORD_LOGIN = "/retailer/api/user/installer/installerLogin"

        /**
         * 通过手机号注册安装师
         */
        const val INSTALLER_REGISTER = "/retailer/api/user/installer/installerRegister"

        /**
         * 设置安装师密码
         */
        const val INSTALLER_SET_SECRET =
            "/retailer/api/user/installer/installerSetSecret"

        /**
         * 验证安装师认证类型
         */
        const val INSTALLER_SET_AUTH = "/retailer/api/user/installer/installerSetAuth"

        const val MODIFY_AUTH = "/retailer/api/user/installer/installerModifyAuth"

        /**
         * These are declared without initializers, which Kotlin allows only because the init block
         * below assigns each one. HOME_URL is a val, but the rest are vars, so code elsewhere may
         * replace a page URL at runtime. Such a change does not affect the other URLs or HOME_URL.
         */
        var OPSOURCE_URL: String
        val HOME_URL: String
        var POLICY_URL: String
        var ABSTRACT_URL: String
        var PERSIONALINFO_URL: String
        var THIRDSHARING_URL: String
        var SERVICE_URL: String
        var OS_URL: String
        var PERMISSION_URL: String

        init {
            // The flag defaults to false, so a missing preference selects the production root. It
            // is read only once per process, so toggling it later does not change any URL until
            // the class is loaded again.
            HOME_URL = if (PreferencesUtil.getInstance()
                    .getAppStatusBoolean("ipc_is_test", false)
            ) {
                "https://resource-public-test.example/webFront/lcyh5"
            } else {
                "https://resource-public.example/webFront/lcyh5"
            }

            // Each page URL is HOME_URL plus a fixed suffix, so HOME_URL must be assigned first.
            // For example, with the flag true, POLICY_URL becomes the test root followed by
            // "/PrivacyPolicy/".
            OPSOURCE_URL = HOME_URL + "/OpenSource/"
            ABSTRACT_URL = HOME_URL + "/PrivacyAbstract/"
            PERSIONALINFO_URL = HOME_URL + "/PersonalInfo/"
            POLICY_URL = HOME_URL + "/PrivacyPolicy/"
            THIRDSHARING_URL = HOME_URL + "/ThirdPartySharing/"
            SERVICE_URL = HOME_URL + "/TermsofUse/"
            // This ends in "customerCode=" with no value, so callers append the code. For example,
            // the code "C001" yields HOME_URL + "/customerService.html?customerCode=C001".
            OS_URL = HOME_URL + "/customerService.html?customerCode="
            PERMISSION_URL = HOME_URL + "/MTPermissions/"
        }
    }
}
