/*
 * Holds a customer's level, name, integral and balance with a list of MenuInfo entries; every
 * property is var, so each can be reassigned after construction.
 */
package com.talberel.common.minebean

import java.math.BigDecimal
import java.util.ArrayList

data class MineInfo(
    var customerLevel: Int,
    var customerName: String,
    var integral: BigDecimal,
    var balance: BigDecimal,
    var munuList: ArrayList<MenuInfo>
)
