/*
 * Carries only the order code string as one immutable property.
 */
package com.talberel.common.homebean

data class OrderCheckResult(val orderCode: String)
