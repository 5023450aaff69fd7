/*
 * Collects bottom check-list dialog settings into a BottomCheckListDialogOptions object through
 * chainable setters, then hands them to BottomCheckListDialogUtils. Each setter writes one options
 * field inside applyAction and returns the same builder, so calls chain and later calls overwrite
 * earlier ones. Top-level functions take either a ready builder or a configuration lambda, and
 * either build a configuration or show the dialog from a FragmentActivity. The common variants fix
 * the type parameters to CommonCheckItem and CommonCheckListAdapter.
 */
package com.lc.base.view.dialog.dsl

import androidx.fragment.app.FragmentActivity
import com.lc.base.BaseDialogFragment
import com.lc.base.view.dialog.BottomCheckListDialog
import com.lc.base.view.dialog.CommonCheckItem
import com.lc.base.view.dialog.CommonCheckListAdapter
import com.lc.base.view.dialog.CustomCheckList
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo

/**
 * The builder keeps no state of its own, and every setter below changes the options instance it
 * was given, so two builders over one options object affect each other.
 */
class BottomCheckListDialogDSL<CustomList, CustomAdapter> constructor(
	val options: BottomCheckListDialogOptions<CustomList, CustomAdapter>
) {
	// 应用操作
	fun applyAction(function: () -> Unit): BottomCheckListDialogDSL<CustomList, CustomAdapter> {
		// The action runs at once rather than being stored, so options have already changed by the
		// time this returns.
		function.invoke()
		return this
	}
	
	fun btns(
		btns: List<CommonDialogBtnInfo>
	) = applyAction { options.btns = btns }
	
	fun checkAction(
		checkAction: (dialog: BaseDialogFragment, checkItem: CommonCheckItem, checkPosition: Int) -> Unit
	) = applyAction { options.checkAction = checkAction }
	
	fun checkList(checkList: List<CommonCheckItem>) = applyAction { options.checkList = checkList }
	
	fun customList(customCheckList: CustomCheckList<CustomList, CustomAdapter>)
		= applyAction { options.customCheckList = customCheckList }
	
	fun hasCancelBtn(hasCancelBtn: Boolean)
		= applyAction { options.hasCancelBtn = hasCancelBtn }
	
	/**
	 * isCancelable and setCancelable write the same cancelable field, so whichever is called last
	 * wins.
	 */
	fun isCancelable(isCancelable: Boolean)
		= applyAction { options.cancelable = isCancelable }
	
	/**
	 * The listener receives a dialog typed with this builder's own type parameters.
	 */
	fun onCancelListener(onCancelListener: (BottomCheckListDialog<CustomList, CustomAdapter>) -> Unit)
	= applyAction { options.onCancelListener = onCancelListener }
	
	fun positiveBtn(positiveBtn: BottomCheckListDialogOptions.Button<CustomList, CustomAdapter>)
		= applyAction { options.positiveBtn = positiveBtn }
	
	
	fun setCancelable(isCancelable: Boolean)
		= applyAction { options.cancelable = isCancelable }
	
	fun title(title: String) = applyAction { options.title = title }
	
	
}

/******************************************* 常用类型 **************************************************************/

fun <CustomList, CustomAdapter> bottomCheckListDialogConfig(
	bottomCheckListDialogDsl: BottomCheckListDialogDSL<CustomList, CustomAdapter>.() -> Unit
) = BottomCheckListDialogUtils.bottomCheckListDialogConfig(bottomCheckListDialogDsl)

/**
 * Fixes the type arguments so callers need not spell them out, and passes the lambda unchanged to
 * the generic function above.
 */
fun bottomCommonCheckListDialogConfig(
	bottomCheckListDialogDsl: BottomCheckListDialogDSL<CommonCheckItem, CommonCheckListAdapter>.() -> Unit
) = bottomCheckListDialogConfig(bottomCheckListDialogDsl)



/********************************************* 显示自定义对话框 *******************************************************/

fun <CustomList, CustomAdapter> FragmentActivity.showBottomCheckListDialog(
	bottomCheckListDialogDsl: BottomCheckListDialogDSL<CustomList, CustomAdapter>
		= BottomCheckListDialogDSL(BottomCheckListDialogOptions())): BottomCheckListDialog<CustomList, CustomAdapter>
	= BottomCheckListDialogUtils.showDialog(this, bottomCheckListDialogDsl)

/**
 * Passes the configuration lambda unapplied to BottomCheckListDialogUtils.showDialog, whereas the
 * overload above defaults to a builder over fresh default options.
 */
fun <CustomList, CustomAdapter> FragmentActivity.showBottomCheckListDialog(
	bottomCheckListDialogDsl: BottomCheckListDialogDSL<CustomList, CustomAdapter>.() -> Unit)
	: BottomCheckListDialog<CustomList, CustomAdapter> =
	BottomCheckListDialogUtils.showDialog(this, bottomCheckListDialogDsl)

/******************************************* 显示通用对话框 ************************************************************/

fun FragmentActivity.showBottomCommonCheckListDialog(
	bottomCheckListDialogDsl: BottomCheckListDialogDSL<CommonCheckItem, CommonCheckListAdapter>
		= BottomCheckListDialogDSL(BottomCheckListDialogOptions()))
	: BottomCheckListDialog<CommonCheckItem, CommonCheckListAdapter>
	= BottomCheckListDialogUtils.showCommonDialog(this, bottomCheckListDialogDsl)

/**
 * Splits the same way as the custom overloads, but goes through showCommonDialog with the common
 * item and adapter types.
 */
fun FragmentActivity.showBottomCommonCheckListDialog(
	bottomCheckListDialogDsl: BottomCheckListDialogDSL<CommonCheckItem, CommonCheckListAdapter>.() -> Unit
) : BottomCheckListDialog<CommonCheckItem, CommonCheckListAdapter> =
	BottomCheckListDialogUtils.showCommonDialog(this, bottomCheckListDialogDsl)
