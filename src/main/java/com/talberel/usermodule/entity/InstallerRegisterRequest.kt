package com.talberel.usermodule.entity

import java.io.Serializable

/**
 * 安装商账号注册请求体
 */
data class InstallerRegisterRequest(
    val phone: String,
    val verificationCode: String
) : Serializable
