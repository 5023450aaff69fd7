/*
 * Describes one goods item with a BigDecimal integralPrice and Long beginTime, endTime and
 * systemCurrentTime values.
 */
package com.talberel.common.homebean

import java.math.BigDecimal

data class IntegralGoods(
        val beginTime: Long,
        val endTime: Long,
        val systemCurrentTime: Long,
        val goodsName: String,
        val goodsPrimaryPicture: String,
        val id: Int,
        val integralPrice: BigDecimal
)
