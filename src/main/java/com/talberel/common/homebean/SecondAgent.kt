package com.talberel.common.homebean

import java.io.Serializable

/**
 * 绑定的老板（上级客户）；parentCustomerBindTime 为毫秒时间戳
 */
data class SecondAgent(
    val parentCustomerName: String?,
    val parentCustomerPhone: String?,
    val parentCustomerBindTime: String
) : Serializable
