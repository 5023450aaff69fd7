/*
 * Builder whose setters each write one field of the shared options object and return the same
 * builder, so calls can chain; the options are changed in place.
 */
package com.lc.base.view.dialog.dsl

import com.lc.base.view.dialog.BottomBtn

/**
 * DSL方式构建底部列表选择器
 */
class BottomListSelectorDialogDSL(val options: BottomListSelectorDialogOptions) {

    fun contentList(contentList: List<String>) =
        runAction { options.contentList = contentList }

    fun position(position: Int) = runAction { options.position = position }

    fun clickListener(clickListener: (position: Int) -> Unit) =
        runAction { options.clickListener = clickListener }

    fun bottomBtn(bottomBtn: BottomBtn) = runAction { options.bottomBtn = bottomBtn }

    fun isCancelable(isCancelable: Boolean) = runAction { options.isCancelable = isCancelable }

    /**
     * Runs the assignment at once and returns this builder, which is what makes every setter
     * chainable.
     */
    fun runAction(action: () -> Unit): BottomListSelectorDialogDSL {
        action.invoke()
        return this
    }
}
