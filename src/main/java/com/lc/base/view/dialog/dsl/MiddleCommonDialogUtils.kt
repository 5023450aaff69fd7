/*
 * Turns options gathered through MiddleCommonDialogDSL into a shown MiddleCommonDialog. Each DSL
 * wraps a new MiddleCommonDialogOptions that collects the settings. createBuilder then copies
 * those settings onto a MiddleCommonDialog builder, and showDialog calls show on that builder.
 * Nullable options are applied only when set, while the ratio and the three boolean flags are
 * always passed.
 */
package com.lc.base.view.dialog.dsl

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lc.base.BaseDialogFragment
import com.lc.base.view.dialog.EditInfo
import com.lc.base.view.dialog.ImageInfo
import com.lc.base.view.dialog.MiddleCommonDialog
import com.lc.base.view.dialog.entity.CheckboxBean
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo

object MiddleCommonDialogUtils {

    @JvmStatic
    fun middleCommonDialogConfig(middleCommonDialogDSL: MiddleCommonDialogDSL.() -> Unit): MiddleCommonDialogDSL {
        // Returns the DSL without showing anything, so a configuration can be built once and later
        // passed to the first showDialog overload.
        return MiddleCommonDialogDSL(MiddleCommonDialogOptions()).apply(middleCommonDialogDSL)
    }

    @JvmStatic
    fun showDialog(
        activity: FragmentActivity,
        middleCommonDialogDSL: MiddleCommonDialogDSL = MiddleCommonDialogDSL(MiddleCommonDialogOptions())
    ): MiddleCommonDialog {
        // With the default argument, the dialog is built from untouched options, so its look
        // depends entirely on MiddleCommonDialogOptions defaults.
        return createBuilder(activity, middleCommonDialogDSL.options).show()
    }

    @JvmStatic
    fun showDialog(
        activity: FragmentActivity,
        middleCommonDialogDSL: MiddleCommonDialogDSL.() -> Unit
    ): MiddleCommonDialog {
        // Each call applies the lambda to a new options object, so dialogs shown this way share no
        // configuration state.
        return createBuilder(
            activity,
            MiddleCommonDialogDSL(MiddleCommonDialogOptions())
                .apply(middleCommonDialogDSL).options
        ).show()
    }

    fun createBuilder(
        activity: FragmentActivity,
        options: MiddleCommonDialogOptions
    ): MiddleCommonDialog.Companion.Builder {
        val middleCommonDialogBuilder = MiddleCommonDialog.builder(activity)

        // Null options are skipped rather than forwarded, which leaves the builder's own value for
        // that setting in place.
        options.title?.let { middleCommonDialogBuilder.setTitle(it) }
        options.content?.let { middleCommonDialogBuilder.setContent(it) }
        options.contentTVAction?.let {
            middleCommonDialogBuilder.setContentTVAction(it)
        }
        options.contentSpan?.let {
            middleCommonDialogBuilder.setContentSpan(it)
        }
        // dialogRatio, isCancelable, hasCancelBtn and supportAutoCancel are not nullable, so they
        // are always written and replace whatever the builder held.
        middleCommonDialogBuilder.setDialogRatio(options.dialogRatio)

        options.images?.let {
            middleCommonDialogBuilder.setImages(it)
        }
        options.editInfo?.let {
            middleCommonDialogBuilder.setEditInfo(it)
        }
        options.checkboxBean?.let {
            middleCommonDialogBuilder.setCheckboxBean(it)
        }
        middleCommonDialogBuilder.setCancelable(options.isCancelable)
        middleCommonDialogBuilder.setCancelBtn(options.hasCancelBtn)
        middleCommonDialogBuilder.setSupportAutoCancel(options.supportAutoCancel)

        options.btns?.let {
            middleCommonDialogBuilder.setBtns(it)
        }
        options.onCancelListener?.let {
            middleCommonDialogBuilder.setOnCancelListener(it)
        }
        // The builder is returned without being shown, so a caller can still change it before
        // calling show.
        return middleCommonDialogBuilder
    }
}
