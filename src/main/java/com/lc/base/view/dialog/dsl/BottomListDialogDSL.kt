/*
 * Fluent configuration wrapper where each method writes one field of the shared
 * BottomListDialogOptions and returns the same DSL instance. Calls can be chained or issued inside
 * a receiver lambda, and the options are read later when the dialog is built.
 */
package com.lc.base.view.dialog.dsl

import com.lc.base.view.dialog.ListBottomDialog

class BottomListDialogDSL(val options: BottomListDialogOptions) {

    /**
     * Runs the given assignment immediately and returns this, which keeps every setter a one-line
     * chain step.
     */
    fun runAction(function: () -> Unit): BottomListDialogDSL {
        function.invoke()
        return this
    }

    fun title(title: String): BottomListDialogDSL {
        return runAction { options.title = title }
    }

    fun selectedPosition(selectedPosition: Int): BottomListDialogDSL {
        return runAction { options.selectedPosition = selectedPosition }
    }

    /**
     * Passing null clears the list.
     */
    fun contentList(contentList: List<String>?): BottomListDialogDSL {
        return runAction { options.contentList = contentList }
    }

    fun itemGravity(itemGravity: Int): BottomListDialogDSL {
        return runAction { options.itemGravity = itemGravity }
    }

    fun isCancelable(isCancelable: Boolean): BottomListDialogDSL {
        return runAction { options.isCancelable = isCancelable }
    }

    fun onItemClickListener(onItemClickListener: ListBottomDialog.OnItemClickListener?): BottomListDialogDSL {
        return runAction { options.onItemClickListener = onItemClickListener }
    }

    fun onCancelListener(onCancelListener: ListBottomDialog.OnCancelListener?): BottomListDialogDSL {
        return runAction { options.onCancelListener = onCancelListener }
    }
}
