/*
 * Builds and shows bottom common dialogs from a mutable options object. bottomCommonDialogConfig
 * runs a configuration lambda against a DSL wrapper around fresh BottomCommonDialogOptions. The
 * showDialog overloads pass that wrapper's options, or a prebuilt wrapper's, into createBuilder
 * and then call show on the returned builder. createBuilder is the only place where option fields
 * are copied onto BottomCommonDialog's builder, so a new option needs a line there before it has
 * any effect.
 */
package com.lc.base.view.dialog.dsl

import androidx.fragment.app.FragmentActivity
import com.lc.base.view.dialog.BottomCommonDialog

object BottomCommonDialogUtils {

    /**
     * 设置 DialogOptions
     */
    @JvmStatic
    fun bottomCommonDialogConfig(bottomCommonDialogDSL: BottomCommonDialogDSL.() -> Unit): BottomCommonDialogDSL {
        val dialogOptions = BottomCommonDialogOptions()
        val bottomCommonDialogDsl = BottomCommonDialogDSL(dialogOptions)
        // The lambda runs with the DSL as its receiver, so its calls write into dialogOptions
        // before the wrapper is returned.
        bottomCommonDialogDsl.run(bottomCommonDialogDSL)
        return bottomCommonDialogDsl
    }

    /**
     * 通过 DialogOptions 设置 Dialog 属性并展示
     */
    @JvmStatic
    fun showDialog(
        activity: FragmentActivity,
        bottomCommonDialogDSL: BottomCommonDialogDSL = BottomCommonDialogDSL(BottomCommonDialogOptions())
    ): BottomCommonDialog {
        // With the default argument a fresh, untouched options object is used, so only the option
        // defaults reach the builder.
        val builder = createBuilder(activity, bottomCommonDialogDSL.options)
        return builder.show()
    }

    /**
     * 通过 DSL 方式直接设置 Dialog 属性并展示
     */
    @JvmStatic
    fun showDialog(
        activity: FragmentActivity,
        bottomCommonDialogDSL: BottomCommonDialogDSL.() -> Unit
    ): BottomCommonDialog {
        val builder = createBuilder(
            activity,
            bottomCommonDialogConfig(bottomCommonDialogDSL).options
        )
        return builder.show()
    }

    fun createBuilder(activity: FragmentActivity, options: BottomCommonDialogOptions): BottomCommonDialog.Companion.Builder {
        val builder = BottomCommonDialog.builder(activity)
        // Nullable fields are copied only when set, so an unset field leaves the builder's own
        // value in place instead of passing null.
        options.title?.let { builder.setTitle(it) }
        options.content?.let { builder.setContent(it) }
        options.contentSpan?.let { builder.setContentSpan(it) }
        options.contentTVAction?.let { builder.setContentTVAction(it) }
        options.dialogRatio.let { builder.setDialogRatio(it) }
        options.subContent?.let { builder.setSubContent(it) }
        options.subContentSpan?.let { builder.setSubContentSpan(it) }
        options.subContentTVAction?.let { builder.setSubContentTVAction(it) }
        options.imgUrl?.let { builder.setImgUrl(it) }
        options.imgConfig?.let { builder.setImgConfig(it) }
        options.images?.let { builder.setImages(it) }
        options.checkboxBean?.let { builder.setCheckboxBean(it) }
        // These flags are non-null and are always applied, which overrides whatever value the
        // builder started with.
        builder.setVerticalBtn(options.isVerticalBtn)
        builder.setCustomBtn(options.isCustomBtn)
        options.btns?.let { builder.setBtns(it) }
        builder.setCancelable(options.isCancelable)
        builder.setCancelBtn(options.hasCancelBtn)

        options.positiveBtn?.let { builder.setPositiveBtn(it.content, it.action) }
        options.negativeBtn?.let { builder.setNegativeBtn(it.content, it.action) }
        options.onCancelListener?.let { builder.setOnCancelListener(it) }
        return builder
    }

}
