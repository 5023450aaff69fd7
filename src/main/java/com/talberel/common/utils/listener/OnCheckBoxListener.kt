/*
 * A single callback that receives an untyped, possibly null object on confirm.
 */
package com.talberel.common.utils.listener

interface OnCheckBoxListener {
    fun onConfirmClick(obj: Any?)
}
