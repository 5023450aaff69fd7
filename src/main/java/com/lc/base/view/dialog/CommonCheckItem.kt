/*
 * Mutable row data that CommonCheckListAdapter draws and whose isCheck flag it rewrites when a row
 * is tapped.
 */
package com.lc.base.view.dialog

import com.lc.btl.image.impl.util.LcImageConfigDsl

data class CommonCheckItem(
    var icon: String?,
    var config: LcImageConfigDsl?,
    var content: String,
    var isCheck: Boolean,
    var hasBtns: Boolean = true
)
