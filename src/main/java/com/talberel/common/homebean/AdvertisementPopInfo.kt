/*
 * Describes one pop-up advertisement: its image, title, and where its link leads.
 */
package com.talberel.common.homebean

data class AdvertisementPopInfo(
    val id: Long,
    val title: String,
    val imgUrl: String,
    val linkType: String,
    val linkContent: String,
)
