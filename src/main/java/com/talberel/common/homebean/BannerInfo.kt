/*
 * Describes one banner. linkType is the only nullable field, so readers must handle a missing
 * type.
 */
package com.talberel.common.homebean

data class BannerInfo(val id: Long,
                      val targetUrl: String,
                      val imageUrl: String,
                      val linkType: String?,
                      val internalPageUrl: String,
                      val informationId: Int)
