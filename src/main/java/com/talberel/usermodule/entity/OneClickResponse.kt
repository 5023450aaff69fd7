package com.talberel.usermodule.entity

import java.io.Serializable

/**
 * 一键登录接口返回
 */
data class OneClickResponse(
    val secretMark: Boolean,
    val authMark: Boolean,
    val sessionId: String?,
    val userKey: String?,
    val phone: String?,
    val customerLevel: Int?
) : Serializable
