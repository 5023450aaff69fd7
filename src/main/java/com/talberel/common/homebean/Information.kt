package com.talberel.common.homebean

/**
 * 资讯数据
 * createTime 时间
 */
data class Information(
        val createTime: String,
        val id: Int,
        val pictureUrl: String,
        val title: String
)
