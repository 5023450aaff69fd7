/*
 * Describes one button of the shared bottom dialogs: its label, text color, background drawable,
 * typeface, enabled flag and click callback. There are three callback slots: one receives only the
 * dialog, one also receives an Int index, and one receives a nullable map. Each companion factory
 * fills exactly one slot and leaves the other two null. The companion also holds the shared colors
 * and backgrounds. Nine factories combine the negative, positive and warn styles with the three
 * callback kinds. This class only carries the callbacks and never invokes them.
 */
package com.lc.base.view.dialog.entity

import android.graphics.Color
import android.graphics.Typeface
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.lc.base.BaseDialogFragment
import com.lc.base.R

/**
 * 通用弹框按钮实体
 */
data class CommonDialogBtnInfo(
    val title: String,
    @ColorInt
    val textColor: Int,
    @DrawableRes
    val btnBg: Int,
    val typeFace: Typeface = Typeface.DEFAULT,
    val isEnable: Boolean = true,  //用于控制按钮是否可点击后的实现样式
    val action: ((BaseDialogFragment) -> Unit)? = null,//单内容弹框点击事件
    val indexAction: ((indexDialog: BaseDialogFragment, index: Int) -> Unit)? = null,//多内容弹框点击事件
    val mapAction: ((mapDialog: BaseDialogFragment, valueMap: Map<*, *>?) -> Unit)? = null//多内容弹框点击事件
) {
    // 不指定字体时使用默认字体
    constructor(
        title: String,
        @ColorInt
        textColor: Int,
        @DrawableRes
        btnBg: Int,
        isEnable: Boolean = true,
        action: ((BaseDialogFragment) -> Unit)? = null,
        indexAction: ((indexDialog: BaseDialogFragment, index: Int) -> Unit)? = null,
        mapAction: ((mapDialog: BaseDialogFragment, valueMap: Map<*, *>?) -> Unit)? = null
    ) : this(title, textColor, btnBg, Typeface.DEFAULT, isEnable, action, indexAction, mapAction)

    /**
     * These values are computed once, when the companion is first accessed, and every factory
     * below reads them.
     */
    companion object {
        val textColorWhite = Color.parseColor("#FFFFFF")
        val textColorDark = Color.parseColor("#2C2C2C")
        val textColorWarn = Color.parseColor("#FF4F4F")

        // These are resource IDs from R, not drawables, so they go straight into the @DrawableRes
        // btnBg field.
        val posBtnBg = R.drawable.bottom_dialog_pos_btn_bg
        val negaBtnBg = R.drawable.bottom_dialog_nega_btn_bg
        // Warn buttons reuse the negative background, so warn and negative buttons differ only in
        // text color (textColorWarn instead of textColorDark). Changing negaBtnBg changes both.
        val warnBtnBg = negaBtnBg

        // Negative style uses dark text, the negative background, the default typeface and
        // isEnable true. Only action is set. Passing null for clickAction gives a button with no
        // callback in any slot.
        fun getDefaultNegaBtn(
            content: String,
            clickAction: ((BaseDialogFragment) -> Unit)?
        ): CommonDialogBtnInfo {
            return CommonDialogBtnInfo(
                title = content,
                textColor = textColorDark,
                btnBg = negaBtnBg,
                action = clickAction
            )
        }

        // The positive style is the only one with bold text, and it draws white text on posBtnBg.
        fun getDefaultPosBtn(
            content: String,
            clickAction: ((BaseDialogFragment) -> Unit)?
        ): CommonDialogBtnInfo {
            return CommonDialogBtnInfo(
                title = content,
                textColor = textColorWhite,
                typeFace = Typeface.DEFAULT_BOLD,
                btnBg = posBtnBg,
                action = clickAction
            )
        }

        // Same as the negative button except for the warn text color, because the background
        // resolves to the same drawable.
        fun getDefaultWarnBtn(
            content: String,
            clickAction: ((BaseDialogFragment) -> Unit)?
        ): CommonDialogBtnInfo {
            return CommonDialogBtnInfo(
                title = content,
                textColor = textColorWarn,
                btnBg = warnBtnBg,
                action = clickAction
            )
        }

        // The index variants repeat the three styles above but store the callback in indexAction
        // and leave action null. They suit dialogs that report which entry was chosen.
        fun getDefaultIndexNegaBtn(
            content: String,
            clickAction: ((indexDialog: BaseDialogFragment, index: Int) -> Unit)?
        ): CommonDialogBtnInfo {
            return CommonDialogBtnInfo(
                title = content,
                textColor = textColorDark,
                btnBg = negaBtnBg,
                indexAction = clickAction
            )
        }

        // Same styling as getDefaultPosBtn, with bold white text on the positive background.
        fun getDefaultIndexPosBtn(
            content: String,
            clickAction: ((indexDialog: BaseDialogFragment, index: Int) -> Unit)?
        ): CommonDialogBtnInfo {
            return CommonDialogBtnInfo(
                title = content,
                textColor = textColorWhite,
                typeFace = Typeface.DEFAULT_BOLD,
                btnBg = posBtnBg,
                indexAction = clickAction
            )
        }

        fun getDefaultIndexWarnBtn(
            content: String,
            clickAction: ((indexDialog: BaseDialogFragment, index: Int) -> Unit)?
        ): CommonDialogBtnInfo {
            return CommonDialogBtnInfo(
                title = content,
                textColor = textColorWarn,
                btnBg = warnBtnBg,
                indexAction = clickAction
            )
        }

        // The map variants do the same with mapAction. The map argument is nullable, so handlers
        // must cope with receiving null.
        fun getDefaultMapNegaBtn(
            content: String,
            clickAction: ((mapDialog: BaseDialogFragment, valueMap: Map<*, *>?) -> Unit)?
        ): CommonDialogBtnInfo {
            return CommonDialogBtnInfo(
                title = content,
                textColor = textColorDark,
                btnBg = negaBtnBg,
                mapAction = clickAction
            )
        }

        fun getDefaultMapPosBtn(
            content: String,
            clickAction: ((mapDialog: BaseDialogFragment, valueMap: Map<*, *>?) -> Unit)?
        ): CommonDialogBtnInfo {
            return CommonDialogBtnInfo(
                title = content,
                textColor = textColorWhite,
                typeFace = Typeface.DEFAULT_BOLD,
                btnBg = posBtnBg,
                mapAction = clickAction
            )
        }

        // This is the last style and slot combination. It matches getDefaultWarnBtn except that
        // the callback is stored in mapAction.
        fun getDefaultMapWarnBtn(
            content: String,
            clickAction: ((mapDialog: BaseDialogFragment, valueMap: Map<*, *>?) -> Unit)?
        ): CommonDialogBtnInfo {
            return CommonDialogBtnInfo(
                title = content,
                textColor = textColorWarn,
                btnBg = warnBtnBg,
                mapAction = clickAction
            )
        }
    }

}
