package com.talberel.common.net.exception

// 约定异常
object ErrorStatus {

    /**
     * 请求成功
     */
    const val SUCCESS = 0

    /**
     * 未知错误
     */
    @JvmField
    val UNKNOW_ERROR = 1002

    /**
     * 服务器错误
     */
    @JvmField
    val SERVER_ERROR = 1003

    /**
     * 网络错误
     */
    @JvmField
    val NETWORK_ERROR = 1004

    /**
     * API解析错误
     */
    @JvmField
    val API_ERROR = 1005

}
