/*
 * Groups a customer name, a feedback email, two BigDecimal amounts, and lists of HomeMenu,
 * Information and IntegralGoods entries into one data class.
 */
package com.talberel.common.homebean

import java.math.BigDecimal

data class HomeDataBean(
        val customerName: String,
        val homeMenuList: ArrayList<HomeMenu>,
        val informationList: ArrayList<Information>,
        val integral: BigDecimal,
        val balance: BigDecimal,
        val integralGoodsList: ArrayList<IntegralGoods>,
        val feedBackEmail: String

)
