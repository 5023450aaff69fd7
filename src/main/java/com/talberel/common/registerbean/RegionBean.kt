/*
 * Country entries; the list field itself is nullable.
 */
package com.talberel.common.registerbean

/**
 * 国家/地区列表；isRewardEnable 为 1 时开放奖励
 */
data class RegionBean(val list: ArrayList<ModuleList>?) {
    data class ModuleList(val countryCode: String, val isRewardEnable: Int)
}
