/*
 * Wraps a mutable list of banner entries for the advertisement banner.
 */
package com.talberel.common.homebean

import java.util.ArrayList

data class AdBannerInfo(
    val bannerInfoList: ArrayList<BannerInfo>
)
