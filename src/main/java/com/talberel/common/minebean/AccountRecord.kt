/*
 * Immutable Serializable record of one account entry, linking a customer code and type to a
 * business type, device serial, model, order details, time and integral count.
 */
package com.talberel.common.minebean

import java.io.Serializable

data class AccountRecord(val customerCode: String,
                         val type: Int,
                         val bussinessType: String,
                         val equipmentSn: String,
                         val outerModel: String,

                         val orderCode: String,
                         val orderStatus: String,
                         val time: String,
                         val integral: Int) : Serializable
