/*
 * Holds the server result codes as constants on a companion object, so callers use them as
 * ResponseCode.X without an instance. The values are mixed: some are String and others Int, so a
 * code must be compared with a constant of matching type. requestNet compares a response's code
 * against the String RESPONSE_SUCCESS.
 */
package com.talberel.common.net

/**
 * 服务器返回码
 */
class ResponseCode {

    companion object {

        /**
         * 成功
         */
        const val RESPONSE_SUCCESS = "100000"

        /**
         * 失败
         */
        const val RESPONSE_FAILED = 100001


        /**
         * 登陆失效返回码
         */
        const val RESPONSE_AUTH_FAILED = 100002

        /**
         * 请求参数错误
         */
        const val RESPONSE_PARM_ERROR = 100003

        /**
         * /请求异常
         */
        const val RESPONSE_TIMEOUT = 100004

        /**
         * 返回结果为空
         */
        const val RESPONSE_RESULT_NULL = 100005

        /**
         * 版本任何异常
         */
        const val RESPONSE_VERSION_ERROR = 100007

        /**
         * 获取验证码错误
         */
        const val RESPONSE_CODE_ERROR = "100015"

        /**
         * 验证码错误
         */
        const val RESPONSE_CODE_ERROR_PLUS = "100016"

        /**
         * Values from here move into the 110000 range and are Int, while 110008 to 110010 further
         * down are String.
         */
        const val RESPONSE_ACC_EXIST = 110000

        const val RESPONSE_ACC_NULL = 110001

        const val RESPONSE_INPUT_ERROR = 110002

        const val RESPONSE_ACC_LOCK = 110003

        const val RESPONSE_NO_PERMISSION = 110004

        const val RESPONSE_PASSWORD_ERROR = 110005

        const val RESPONSE_PASSWORD_NO_SAME = 110006

        /**
         * The 120000 range begins here; all its constants are Int.
         */
        const val RESPONSE_USERNAME_EXIST = 120001

        /**
         * 邮箱已存在
         */
        const val RESPONSE_EMAIL_EXIST = 120002

        const val RESPONSE_EMAIL_REGISTED = 120003

        /**
         * 联系号码已存在
         */
        const val RESPONSE_PHONE_EXIST = 120005

        /**
         * 发送重置密码邮件失败
         */
        const val RESPONSE_SEND_PASSWORD_EMAIL = 120006

        /**
         * 公司已存在
         */
        const val RESPONSE_COMPANY_EXIST = 120007

        /**
         * 绑定客服失败
         */
        const val RESPONSE_BINDING_CUSTOMER = 120008

        /**
         * String constants again, so only a String code can equal them.
         */
        const val RESPONSE_HAS_LOGIN = "110008"

        const val RESPONSE_HAS_LOGOUT = "110009"

        /**
         * 已注册
         */
        const val RESPONSE_REGIST_EMAIL = "110010"


    }

}
