/*
 * Holds every setting that the middle dialog builder writes. Each field is mutable and has a
 * default, so a bare MiddleCommonDialogOptions() is valid: no text, dialogRatio 0.8, not
 * cancelable, no cancel button, supportAutoCancel on.
 */
package com.lc.base.view.dialog.dsl

import android.widget.TextView
import com.lc.base.BaseDialogFragment
import com.lc.base.view.dialog.EditInfo
import com.lc.base.view.dialog.ImageInfo
import com.lc.base.view.dialog.MiddleCommonDialog
import com.lc.base.view.dialog.entity.CheckboxBean
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo

/**
 * As a data class, copy() and equals work on these fields shallowly, so a copy shares the same
 * lists and lambdas.
 */
data class MiddleCommonDialogOptions(
    var title: String? = null,
    var content: CharSequence? = null,
    var contentTVAction: ((TextView) -> Unit)? = null,
    var contentSpan: ((dialog: MiddleCommonDialog) -> CharSequence)? = null,
    var dialogRatio: Float = 0.8f,
    var images: MutableList<ImageInfo>? = null,
    var editInfo: EditInfo? = null,
    var checkboxBean: CheckboxBean? = null,
    var isCancelable: Boolean = false,
    var hasCancelBtn: Boolean = false,
    var supportAutoCancel: Boolean = true, // 默认true
    var btns: MutableList<CommonDialogBtnInfo>? = null,
    var onCancelListener: ((baseDialogFragment: BaseDialogFragment) -> Unit)? = null
)
