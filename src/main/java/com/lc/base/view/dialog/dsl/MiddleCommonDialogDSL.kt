/*
 * Collects settings for a MiddleCommonDialog into one shared MiddleCommonDialogOptions object
 * through chained setter calls. Each setter writes one field of options and returns this same
 * builder, so calls can be chained or made inside a receiver lambda. Calling a setter twice keeps
 * only the last value. Options is held by reference, so any other holder of it sees every change.
 */
package com.lc.base.view.dialog.dsl

import android.widget.TextView
import com.lc.base.BaseDialogFragment
import com.lc.base.view.dialog.EditInfo
import com.lc.base.view.dialog.ImageInfo
import com.lc.base.view.dialog.MiddleCommonDialog
import com.lc.base.view.dialog.entity.CheckboxBean
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo

class MiddleCommonDialogDSL(val options: MiddleCommonDialogOptions) {

    /**
     * Runs the block at once and, through apply, returns this builder instead of the block's
     * result; every setter below gets its chainable return value this way.
     */
    fun applyAction(action: () -> Unit) = apply { action() }

    fun title(title: String) = applyAction {
        options.title = title
    }

    fun content(content: CharSequence) = applyAction {
        options.content = content
    }

    fun contentTVAction(contentTVAction: (TextView) -> Unit) = applyAction {
        options.contentTVAction = contentTVAction
    }

    /**
     * Stores a function of the dialog, not ready text, so the text can be built from the dialog
     * instance.
     */
    fun contentSpan(contentSpan: (dialog: MiddleCommonDialog) -> CharSequence) = applyAction {
        options.contentSpan = contentSpan
    }

    fun dialogRatio(dialogRatio: Float) = applyAction {
        options.dialogRatio = dialogRatio
    }

    /**
     * The list is stored by reference, not copied, so later edits to the caller's list show up in
     * options; btns behaves the same way.
     */
    fun images(images: MutableList<ImageInfo>) = applyAction {
        options.images = images
    }

    fun editInfo(editInfo: EditInfo) = applyAction {
        options.editInfo = editInfo
    }

    fun checkboxBean(checkboxBean: CheckboxBean) = applyAction {
        options.checkboxBean = checkboxBean
    }

    fun isCancelable(isCancelable: Boolean) = applyAction {
        options.isCancelable = isCancelable
    }

    fun hasCancelBtn(hasCancelBtn: Boolean) = applyAction {
        options.hasCancelBtn = hasCancelBtn
    }

    fun supportAutoCancel(supportAutoCancel: Boolean) = applyAction {
        options.supportAutoCancel = supportAutoCancel
    }

    fun btns(btns: MutableList<CommonDialogBtnInfo>) = applyAction {
        options.btns = btns
    }

    fun onCancelListener(onCancelListener: (baseDialogFragment: BaseDialogFragment) -> Unit) =
        applyAction {
            options.onCancelListener = onCancelListener
        }
}
