package com.talberel.common.homebean

/**
 * web菜单数据
 * menuCode 菜单码,menuUrl 跳转链接地址,menuName 名称
 */
data class HomeMenu(
        val menuCode: String,
        val menuName: String,
        val menuUrl: String
)
