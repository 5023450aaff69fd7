/*
 * Immutable value holding an id, sn, outerModel, online state, result flag and two time strings.
 */
package com.talberel.common.minebean

data class Info(

    val id : String,
    val sn : String,
    val outerModel : String,
    val onlineState : Int,
    val scanTime : String,
    val result : Boolean,
    val onlineTime : String
)
