/*
 * Immutable record of one news item; every value is non-null except videoUrl, so only that one
 * needs a null check.
 */
package com.talberel.common.homebean

data class NewsInfo(val id: Int,
                    val countryCode: String,
                    val countryName: String,
                    val title: String,
                    val pictureUrl: String,
                    val pageView: Int,
                    val detail: String,
                    val typeId: String,
                    val likeCount: Int,
                    val createTime: String,
                    val videoUrl: String?)
