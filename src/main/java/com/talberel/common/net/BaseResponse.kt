package com.talberel.common.net

/**
 * 独立的网络返回结果
 **/
class BaseResponse<T>(
    var code: String,
    var desc: String,
    var data: T,
    var total: Int,
)
