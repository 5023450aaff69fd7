/*
 * Mutable settings for a time period dialog, each with a default; a DSL block edits them and
 * TimePeriodDialogUtils passes them to the dialog builder.
 */
package com.lc.base.view.dialog.dsl

import com.lc.base.view.dialog.TimePeriodDialog
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo

data class TimePeriodDialogOptions(
    var title: String? = null,
    var initBeginHour: Int = 0,
    var initBeginMin: Int = 0,
    var initEndHour: Int = 0,
    var initEndMin: Int = 0,
    var initItemsVisibleCount: Int = 5,
    var positiveBtn: PositiveButton = PositiveButton(),
    var negativeButton: NegativeButton = NegativeButton(),
    var btns: List<CommonDialogBtnInfo>? = null,
    var hasCancelBtn: Boolean = false,
    var isCancelable: Boolean = true
) {
    /**
     * Both fields stay null unless set; the action receives the dialog and the chosen period as a
     * map of named integers.
     */
    data class PositiveButton(
        var content: String? = null,
        var action: ((TimePeriodDialog, timePeriod: Map<String, Int>) -> Unit)? = null
    )

    /**
     * The action receives only the dialog, with no period.
     */
    data class NegativeButton(
        var content: String? = null,
        var action: ((TimePeriodDialog) -> Unit)? = null
    )
}
