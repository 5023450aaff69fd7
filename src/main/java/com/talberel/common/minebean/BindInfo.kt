/*
 * Serializable parent-customer binding, where only isSelected is mutable and it defaults to false.
 */
package com.talberel.common.minebean

import java.io.Serializable

data class BindInfo(val parentCustomerCode: String,
                    val parentCustomerName: String,
                    val parentCustomerPhone: String,
                    var isSelected: Boolean = false) : Serializable
