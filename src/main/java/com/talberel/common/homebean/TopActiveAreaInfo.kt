package com.talberel.common.homebean

/**
 * 首页/我的 顶部入口：id、名称与图标资源
 */
data class TopActiveAreaInfo(val id: Int, val fullName: String, val icon: Int)
