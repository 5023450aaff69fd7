/*
 * Turns a configuration lambda into a shown CommonDialog. commonDialogConfig applies the lambda to
 * a CommonDialogDSL wrapping fresh CommonDialogOptions, createBuilder copies those options onto a
 * CommonDialog.Builder, and showDialog calls show on that builder. getBtnInstance wraps a label
 * and an optional callback into a dialog button for the btns option.
 */
package com.lc.base.view.dialog.dsl

import android.app.Activity
import com.lc.base.BaseCommonBtnDialog
import com.lc.base.view.dialog.CommonDialog
import com.lc.btl.lf.view.IDialog
import com.lc.lib.ui.adapter.SimpleTextAdapter

object CommonDialogUtils {
    @JvmStatic
    fun commonDialogConfig(commonDialogDSL: CommonDialogDSL.() -> Unit): CommonDialogDSL {
        val options = CommonDialogOptions()
        // apply runs the lambda with the DSL as receiver and returns that same DSL, whose options
        // now hold the settings.
        return CommonDialogDSL(options).apply(commonDialogDSL)
    }

    @JvmStatic
    fun getBtnInstance(btnText: String, onClick: ((IDialog?) -> Unit)?): BaseCommonBtnDialog.DialogBtn {
        val btn = object : BaseCommonBtnDialog.DialogBtn {
            override fun getBtnText(): String {
                return btnText
            }

            override fun needTrack(): Boolean {
                return false
            }

            // The callback runs before dismiss, so the dialog closes on every click even when
            // onClick is null.
            override fun onBtnClick(dialog: IDialog?): Boolean {
                onClick?.invoke(dialog)
                dialog?.dismiss()
                return true
            }
        }
        return btn
    }

    @JvmStatic
    fun showDialog(activity: Activity, commonDialogDSL: CommonDialogDSL = CommonDialogDSL(CommonDialogOptions())): CommonDialog {
        return createBuilder(activity, commonDialogDSL.options).show()
    }

    @JvmStatic
    fun showDialog(activity: Activity, commonDialogDSL: CommonDialogDSL.() -> Unit): CommonDialog {
        return createBuilder(activity, commonDialogConfig(commonDialogDSL).options).show()
    }

    /**
     * Cancelable, ratio, title, gravity and the cancel-button flag are set every time; each
     * nullable option calls its setter only when it is non-null.
     */
    fun createBuilder(activity: Activity, options: CommonDialogOptions): CommonDialog.Builder {
        val builder = CommonDialog.builder(activity).apply {
            setCancelable(options.cancelable)
            options.content?.let {
                setContent(it)
            }
            options.contentSpan?.let {
                setContentSpan(it)
            }
            setDialogRatio(options.dialogRatio)
            setTitle(options.title)
            setGravity(options.gravity)
            options.listContent?.let { listContent ->
                setListContent(SimpleTextAdapter(activity, listContent.data), listContent.onItemClickListener)
            }
            options.btns?.let {
                // Spread operator, because setBtns takes the buttons as varargs.
                setBtns(*it)
            }
            options.checkboxBean?.let {
                setCheckboxBean(it)
            }
            options.imageUrl?.let {
                setImageUrl(it)
            }
            options.config?.let {
                setImageConfig(it)
            }
            setCancelBtn(options.hasCancelBtn)
            options.onCancelListener?.let {
                setOnCancelListener(it)
            }
        }
        return builder
    }
}
