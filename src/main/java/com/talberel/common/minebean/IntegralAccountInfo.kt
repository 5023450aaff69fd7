/*
 * Immutable, Serializable pairing of a customer code with its integral amount as a Double.
 */
package com.talberel.common.minebean

import java.io.Serializable

data class IntegralAccountInfo(

    val customerCode : String,
    val customerIntegral : Double) : Serializable
