/*
 * Mutable settings read by showLoading; null animation or color keeps the layout's own, and
 * isBottomHorizontal selects the bottom layout and gravity.
 */
package com.lc.lib.ui.helper

import androidx.annotation.ColorRes
import androidx.annotation.RawRes

data class LoadingOptions(
    @RawRes var loadingJson: Int? = null,
    @ColorRes var colorRes: Int? = null,
    var tipContent: String? = null,
    var cancelable: Boolean = true,
    var canceledOnTouchOutside: Boolean = false,
    var isBottomHorizontal: Boolean = false,
)
