package com.talberel.common.homebean

/**
 * 资讯类型信息:countryCode 地区码, name 分类名称,description 描述,weight 权重,id
 */
data class InformationTypeInfo(
        val countryCode: String,
        val name: String,
        val description: String,
        val weight: Int,
        val id: Int
)
