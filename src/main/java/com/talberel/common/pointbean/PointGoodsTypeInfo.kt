/*
 * Data class for one category entry, whose equality and copy cover all nine fields.
 */
package com.talberel.common.pointbean

data class PointGoodsTypeInfo(
    val id: Int,
    val countryCode: String,
    val countryName: String,
    val cateName: String,
    val description: String,
    val sortCode: Int,
    val goodsNum: Int,
    val operator: String,
    val createTime: String
)
