/*
 * Pairs a fixed name with a state flag that can be changed in place.
 */
package com.talberel.common.minebean

data class CheckBox (val name: String, var state: Boolean)
