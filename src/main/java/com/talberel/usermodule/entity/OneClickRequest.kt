package com.talberel.usermodule.entity

import java.io.Serializable

/**
 * 一键登录请求体
 */
data class OneClickRequest(
    val token: String,
    val phoneType: String = "Android",
    val requestId: String
) : Serializable
