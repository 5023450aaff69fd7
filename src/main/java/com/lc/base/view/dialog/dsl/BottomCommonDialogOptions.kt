/*
 * Holds the mutable settings for a bottom dialog: title and content text with optional span
 * builders and TextView hooks, images, a checkbox, either a custom button list or a
 * positive/negative pair, and cancel behaviour. Every field is a var with a default, so a caller
 * can create it empty and set only what it needs.
 */
package com.lc.base.view.dialog.dsl

import android.widget.TextView
import com.lc.base.view.dialog.BottomCommonDialog
import com.lc.base.view.dialog.ImageInfo
import com.lc.base.view.dialog.entity.CheckboxBean
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo
import com.lc.btl.image.impl.util.LcImageConfigDsl

/**
 * @description 底部弹窗的配置
 */
data class BottomCommonDialogOptions(
    var title: String? = null,
    var content: CharSequence? = null,
    var contentTVAction: ((TextView) -> Unit)? = null,
    var contentSpan: ((BottomCommonDialog) -> CharSequence)? = null,
    /** 弹窗显示宽度（针对宽度）**/
    var dialogRatio: Float = 0.8f,
    var subContent: CharSequence? = null,
    var subContentSpan: ((BottomCommonDialog) -> CharSequence)? = null,
    var subContentTVAction: ((TextView) -> Unit)? = null,
    var imgUrl: String? = null,
    var imgConfig: LcImageConfigDsl? = null,
    var images: List<ImageInfo>? = null,
    var checkboxBean: CheckboxBean? = null,
    /** 按钮排列模式：竖向 横向**/
    var isVerticalBtn: Boolean = true,
    var isCustomBtn: Boolean = false,
    var btns: List<CommonDialogBtnInfo>? = null,
    /** 正负按钮模式 **/
    var hasCancelBtn: Boolean = false,
    var isCancelable: Boolean = true,
    var positiveBtn: Button? = null,
    var negativeBtn: Button? = null,
    var onCancelListener: ((BottomCommonDialog) -> Unit)? = null
) {
    /**
     * Pairs a label, empty by default, with an optional action whose receiver is
     * BottomCommonDialog, so the action's body can call the dialog's members directly.
     */
    data class Button(
        var content: String = "",
        var action: (BottomCommonDialog.() -> Unit)? = null
    )
}
