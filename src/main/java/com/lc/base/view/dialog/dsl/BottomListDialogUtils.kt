/*
 * Turns BottomListDialogOptions into a shown ListBottomDialog. bottomListDialogConfig applies a
 * configuration lambda to a DSL over fresh options. The showDialog overloads pass either that
 * result or a prebuilt DSL to createBuilder, and then call show on the returned builder.
 */
package com.lc.base.view.dialog.dsl

import androidx.fragment.app.FragmentActivity
import com.lc.base.view.dialog.ListBottomDialog

object BottomListDialogUtils {

    /**
     * 设置 DialogOptions
     */
    @JvmStatic
    fun bottomListDialogConfig(bottomListDialogDSL: BottomListDialogDSL.() -> Unit): BottomListDialogDSL {
        val dialogOptions = BottomListDialogOptions()
        val bottomListDialogDsl = BottomListDialogDSL(dialogOptions)
        // run executes the caller's setters with the DSL as receiver, and they change
        // dialogOptions in place.
        bottomListDialogDsl.run(bottomListDialogDSL)
        return bottomListDialogDsl
    }

    /**
     * 通过 DialogOptions 设置 Dialog 属性并展示
     */
    @JvmStatic
    fun showDialog(
        activity: FragmentActivity,
        bottomListDialogDSL: BottomListDialogDSL = BottomListDialogDSL(BottomListDialogOptions())
    ): ListBottomDialog {
        val builder = createBuilder(activity, bottomListDialogDSL.options)
        return builder.show()
    }

    /**
     * 通过 DSL 方式直接设置 Dialog 属性并展示
     */
    @JvmStatic
    fun showDialog(
        activity: FragmentActivity,
        bottomListDialogDSL: BottomListDialogDSL.() -> Unit
    ): ListBottomDialog {
        val builder = createBuilder(
            activity,
            bottomListDialogConfig(bottomListDialogDSL).options
        )
        return builder.show()
    }

    fun createBuilder(
        activity: FragmentActivity,
        options: BottomListDialogOptions
    ): ListBottomDialog.Builder {
        val builder = ListBottomDialog.builder(activity)
        // Title, selected position, gravity and cancelable always have values, so they are written
        // without a check; with the defaults, the builder receives -1 as the selected position.
        builder.setTitle(options.title)
        builder.setSelectedPosition(options.selectedPosition)
        // Only the nullable fields are guarded, so a null list or listener keeps the builder's
        // default.
        options.contentList?.let { builder.setContentList(it) }
        builder.setItemGravity(options.itemGravity)
        builder.setCancelable(options.isCancelable)
        options.onItemClickListener?.let { builder.setOnItemClickListener(it) }
        options.onCancelListener?.let { builder.setOnCancelListener(it) }
        return builder
    }

}
