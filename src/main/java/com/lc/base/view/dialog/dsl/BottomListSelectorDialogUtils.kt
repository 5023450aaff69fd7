/*
 * Turns a builder lambda or a ready builder into a displayed dialog: the lambda is applied to a
 * fresh builder, createBuilder copies the resulting options onto the dialog builder, and show is
 * called on it. JvmStatic lets Java call these as static methods.
 */
package com.lc.base.view.dialog.dsl

import androidx.fragment.app.FragmentActivity
import com.lc.base.view.dialog.BottomListSelectorDialog

object BottomListSelectorDialogUtils {

    @JvmStatic
    fun bottomListSelectorDialogConfig(bottomListSelectorDialogDSL: BottomListSelectorDialogDSL.() -> Unit) =
        BottomListSelectorDialogDSL(BottomListSelectorDialogOptions()).apply(bottomListSelectorDialogDSL)

    @JvmStatic
    fun showDialog(
        activity: FragmentActivity,
        bottomListSelectorDialogDSL: BottomListSelectorDialogDSL = BottomListSelectorDialogDSL(BottomListSelectorDialogOptions()))
            : BottomListSelectorDialog =
        createBuilder(activity, bottomListSelectorDialogDSL.options).show()

    @JvmStatic
    fun showDialog(
        activity: FragmentActivity,
        bottomListSelectorDialogDSL: BottomListSelectorDialogDSL.() -> Unit)
            : BottomListSelectorDialog =
        createBuilder(activity, bottomListSelectorDialogConfig(bottomListSelectorDialogDSL).options).show()

    /**
     * Setters are called only for non-null options, so unset fields are never passed on;
     * cancelable is always applied because it is non-null and defaults to true.
     */
    fun createBuilder(
        activity: FragmentActivity,
        options: BottomListSelectorDialogOptions) =
        BottomListSelectorDialog.builder(activity)
            .apply {
                // toMutableList hands the builder a new list, separate from the one the caller
                // gave.
                options.contentList?.let { setContentList(it.toMutableList()) }
                options.position?.let { setPosition(it) }
                options.clickListener?.let { setClickListener(it) }
                options.bottomBtn?.let { setBottomBtn(it) }
                setCancelable(options.isCancelable)
            }
}
