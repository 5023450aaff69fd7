/*
 * Holds one result record as read-only values, mostly strings, with result as a boolean and
 * onlineState as an integer.
 */
package com.talberel.common.minebean

data class ScanResultDetails(
    val id: String,
    val sn: String,
    val outerModel: String,
    val scanTime: String,
    val result: Boolean,
    val failMessage: String,
    val onlineTime: String,
    val price: String,
    val onlineState: Int,
    val province: String,
    val city: String
)
