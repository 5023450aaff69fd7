/*
 * Callback for a tapped row, given its item and adapter position.
 */
package com.talberel.base.adapter

interface OnItemClickListener {
    fun onItemClick(obj: Any?, position: Int)
}
