package com.talberel.usermodule.entity

import java.io.Serializable

/**
 * 安装商账号设置密码请求
 */
data class InstallerSetSecretRequest(
    val phone: String,
    val secret: String,
    val verificationCode: String
) : Serializable
