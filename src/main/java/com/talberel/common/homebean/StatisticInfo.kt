package com.talberel.common.homebean

import java.math.BigDecimal

/**
 * 首页安装统计：安装数量与完成百分比
 */
data class StatisticInfo(val installationQuantity: Int, val percentage: BigDecimal)
