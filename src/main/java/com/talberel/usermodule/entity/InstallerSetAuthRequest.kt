package com.talberel.usermodule.entity

import java.io.Serializable

/**
 * 安装商账号设置个人信息
 */
data class InstallerSetAuthRequest(
    val provinceId: String,
    val province: String,
    val cityId: String,
    val city: String,
    val areaId: String,
    val area: String,
    val address: String,
    val streetId: String,
    val street: String,
    val longitude: String?,
    val latitude: String?
) : Serializable
