/*
 * Deprecated chainable builder for a common dialog: every setter stores one value in the shared
 * CommonDialogOptions and returns this builder, so a configuration lambda or a call chain fills
 * the options before they are passed on for display.
 */
package com.lc.base.view.dialog.dsl

import com.lc.base.BaseCommonBtnDialog
import com.lc.base.view.dialog.CommonDialog
import com.lc.base.view.dialog.entity.CheckboxBean
import com.lc.btl.image.impl.util.LcImageConfigDsl

/**
 * DSL方式构建通用弹窗
 */
@Deprecated("弃用")
class CommonDialogDSL(val options: CommonDialogOptions) {

    fun contentSpan(contentSpan: CommonDialog.IContentSpan) =
        runAction { options.contentSpan = contentSpan }

    fun title(title: CharSequence) = runAction { options.title = title }

    /**
     * Accepts null, which overwrites any content set earlier.
     */
    fun content(content: CharSequence?) = runAction { options.content = content }

    fun listContent(listContent: ListContent?) =
        runAction { options.listContent = listContent }

    fun btns(btns: Array<BaseCommonBtnDialog.DialogBtn>?) = runAction { options.btns = btns }

    fun dialogRatio(dialogRatio: Float) = runAction { options.dialogRatio = dialogRatio }

    fun hasCancelBtn(hasCancelBtn: Boolean) = runAction { options.hasCancelBtn = hasCancelBtn }

    fun imageConfig(config: LcImageConfigDsl) = runAction { options.config = config }

    fun checkboxBean(checkboxBean: CheckboxBean?) =
        runAction { options.checkboxBean = checkboxBean }

    fun gravity(gravity: Int) = runAction { options.gravity = gravity }

    fun imageUrl(imageUrl: String?) = runAction { options.imageUrl = imageUrl }

    fun cancelable(cancelable: Boolean) = runAction { options.cancelable = cancelable }

    fun onCancelListener(onCancelListener: BaseCommonBtnDialog.OnCancelListener?) =
        runAction { options.onCancelListener = onCancelListener }

    /**
     * Being private and inline, the lambda body is inlined into each setter and the helper cannot
     * be called from outside, unlike the public runAction of the list selector builder.
     */
    private inline fun runAction(action: () -> Unit): CommonDialogDSL {
        action.invoke()
        return this
    }
}
