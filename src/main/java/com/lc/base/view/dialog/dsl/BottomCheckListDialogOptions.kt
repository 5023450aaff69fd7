package com.lc.base.view.dialog.dsl

import com.lc.base.BaseDialogFragment
import com.lc.base.view.dialog.BottomCheckListDialog
import com.lc.base.view.dialog.CommonCheckItem
import com.lc.base.view.dialog.CustomCheckList
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo

/**
 * 描述:底部勾选列表弹窗的配置。A customCheckList (its list with its own RecyclerView adapter)
 * replaces checkList, which is shown with CommonCheckListAdapter.
 */
data class BottomCheckListDialogOptions<CustomList, CustomAdapter>(
    var title: String? = null,
    var checkList: List<CommonCheckItem>? = null,
    var customCheckList: CustomCheckList<CustomList, CustomAdapter>? = null,
    var checkAction: ((dialog: BaseDialogFragment, checkItem: CommonCheckItem, checkPosition: Int) -> Unit)? = null,
    var btns: List<CommonDialogBtnInfo>? = null,
    var positiveBtn: Button<CustomList, CustomAdapter>? = null,
    var hasCancelBtn: Boolean = false,
    var cancelable: Boolean = true,
    var onCancelListener: ((BottomCheckListDialog<CustomList, CustomAdapter>) -> Unit)? = null
) {
    /**
     * A button under the list; its action receives the dialog, which stays open unless the action
     * closes it.
     */
    data class Button<CustomList, CustomAdapter>(
        val title: String,
        val action: ((BottomCheckListDialog<CustomList, CustomAdapter>) -> Unit)? = null
    )
}
