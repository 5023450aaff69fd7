/*
 * Builds the options for a bottom check-list dialog through a receiver lambda, then shows that
 * dialog on a FragmentActivity. The lambda forms first call bottomCheckListDialogConfig. It wraps
 * fresh default options in a BottomCheckListDialogDSL and applies the lambda to it. The DSL's
 * options are then passed to BottomCheckListDialog.show. The common overloads fix the type
 * parameters to CommonCheckItem and CommonCheckListAdapter and go down the same path.
 */
package com.lc.base.view.dialog.dsl

import androidx.fragment.app.FragmentActivity
import com.lc.base.view.dialog.BottomCheckListDialog
import com.lc.base.view.dialog.CommonCheckItem
import com.lc.base.view.dialog.CommonCheckListAdapter

object BottomCheckListDialogUtils {

    /**
     * Returns the configured DSL, not a dialog, so it can be built once and shown later. Each call
     * starts from a new options instance.
     */
    @JvmStatic
    fun <CustomList, CustomAdapter> bottomCheckListDialogConfig(
        bottomCheckListDialogDsl: BottomCheckListDialogDSL<CustomList, CustomAdapter>.() -> Unit
    ) = BottomCheckListDialogDSL(BottomCheckListDialogOptions<CustomList, CustomAdapter>()).apply(bottomCheckListDialogDsl)

    /**
     * Shows whatever the DSL's options hold at the time of this call, and returns the dialog that
     * BottomCheckListDialog.show returns.
     */
    @JvmStatic
    fun <CustomList, CustomAdapter> showDialog(
        activity: FragmentActivity,
        bottomCheckListDialogDsl: BottomCheckListDialogDSL<CustomList, CustomAdapter>
    ): BottomCheckListDialog<CustomList, CustomAdapter> =
        BottomCheckListDialog.show(activity, bottomCheckListDialogDsl.options)

    /**
     * Builds and shows in one step. The lambda runs before the dialog is created.
     */
    @JvmStatic
    fun <CustomList, CustomAdapter> showDialog(
        activity: FragmentActivity,
        bottomCheckListDialogDsl: BottomCheckListDialogDSL<CustomList, CustomAdapter>.() -> Unit
    ): BottomCheckListDialog<CustomList, CustomAdapter> =
        showDialog(activity, bottomCheckListDialogConfig(bottomCheckListDialogDsl))

    /** The common list: checkList rows in a CommonCheckListAdapter. */
    @JvmStatic
    fun showCommonDialog(
        activity: FragmentActivity,
        bottomCheckListDialogDsl: BottomCheckListDialogDSL<CommonCheckItem, CommonCheckListAdapter>
    ): BottomCheckListDialog<CommonCheckItem, CommonCheckListAdapter> =
        showDialog(activity, bottomCheckListDialogDsl)

    @JvmStatic
    fun showCommonDialog(
        activity: FragmentActivity,
        bottomCheckListDialogDsl: BottomCheckListDialogDSL<CommonCheckItem, CommonCheckListAdapter>.() -> Unit
    ): BottomCheckListDialog<CommonCheckItem, CommonCheckListAdapter> =
        showDialog(activity, bottomCheckListDialogConfig(bottomCheckListDialogDsl))
}
