/*
 * Holds the settings for a wheel picker dialog: title, start index, visible rows, cyclic
 * scrolling, item strings and buttons. WheelViewDialogUtils.createBuilder copies them onto the
 * dialog builder.
 */
package com.lc.base.view.dialog.dsl

import com.lc.base.view.dialog.WheelViewDialog
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo

data class WheelViewDialogOptions(
    var title: String? = null,
    var initIndex: Int = 0,
    var visibleCount: Int = 1,
    var isCyclic: Boolean = false,
    var data: MutableList<String> = ArrayList(),

    var hasCancelBtn: Boolean = false,
    var positiveBtn: PositiveButton? = null,
    var negativeButton: NegativeButton? = null,
    var btns: MutableList<CommonDialogBtnInfo>? = null
) {

    /**
     * The action receives the dialog and an index as its second argument.
     */
    data class PositiveButton(
        var content: String? = null,
        var action: ((dialog: WheelViewDialog, index: Int) -> Unit)? = null
    )

    data class NegativeButton(
        var content: String? = null,
        var action: ((dialog: WheelViewDialog) -> Unit)? = null
    )
}
