package com.talberel.common.pointbean

/**
 * 积分账户
 */
data class PointAccountBean(val integral: String)
