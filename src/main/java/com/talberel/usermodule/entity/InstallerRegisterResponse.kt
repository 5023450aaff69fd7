package com.talberel.usermodule.entity

import java.io.Serializable

/**
 * 安装商账号注册返回值
 */
data class InstallerRegisterResponse(
    val secretMark: Boolean,
    val authMark: Boolean,
    val sessionId: String?,
    val userKey: String?,
    val customerLevel: Int?
) : Serializable
