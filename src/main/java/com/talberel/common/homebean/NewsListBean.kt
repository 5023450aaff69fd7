/*
 * Wraps a mutable list of NewsInfo items in one property.
 */
package com.talberel.common.homebean

data class NewsListBean(val list: ArrayList<NewsInfo>)
