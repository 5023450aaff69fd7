package com.lc.base.view.dialog.dsl

import com.lc.base.view.dialog.BottomBtn

/**
 * 描述:底部列表选择器的配置
 */
data class BottomListSelectorDialogOptions(
    var contentList: List<String>? = null,
    var position: Int? = null,
    var clickListener: ((position: Int) -> Unit)? = null,
    var bottomBtn: BottomBtn? = null,
    var isCancelable: Boolean = true
)
