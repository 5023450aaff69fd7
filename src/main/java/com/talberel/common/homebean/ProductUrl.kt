/*
 * Holds a single non-null link address string as its only property.
 */
package com.talberel.common.homebean

data class ProductUrl(val linkAddress: String)
