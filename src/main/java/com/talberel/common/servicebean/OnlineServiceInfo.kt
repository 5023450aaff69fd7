/*
 * Pairs a customer code with a service URL in an immutable data class.
 */
package com.talberel.common.servicebean

data class OnlineServiceInfo(
    val customerCode: String,
    val serviceUrl: String
)
