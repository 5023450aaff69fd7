/*
 * Turns a WheelViewDialogOptions object into a shown WheelViewDialog. The lambda form first runs
 * the caller's block on a new WheelViewDialogDSL through wheelViewDialogConfig and then reads its
 * options. Both showDialog forms pass those options to createBuilder, which copies them onto the
 * dialog builder, and then call show on the result.
 */
package com.lc.base.view.dialog.dsl

import androidx.fragment.app.FragmentActivity
import com.lc.base.view.dialog.WheelViewDialog

object WheelViewDialogUtils {
    @JvmStatic
    fun showDialog(
        activity: FragmentActivity,
        wheelViewDialogDSL: WheelViewDialogDSL = WheelViewDialogDSL(WheelViewDialogOptions())
    ): WheelViewDialog {
        // The default argument wraps fresh default options, so a call without a DSL shows a dialog
        // with an empty data list.
        return createBuilder(activity, wheelViewDialogDSL.options).show()
    }

    @JvmStatic
    fun showDialog(
        activity: FragmentActivity,
        wheelViewDialogDSL: (dsl: WheelViewDialogDSL) -> Unit
    ): WheelViewDialog {
        return createBuilder(
            activity,
            wheelViewDialogConfig(wheelViewDialogDSL).options
        ).show()
    }

    /**
     * 创建弹框DSL
     */
    @JvmStatic
    fun wheelViewDialogConfig(wheelViewDialogDSL: (dsl: WheelViewDialogDSL) -> Unit): WheelViewDialogDSL {
        val wheelViewDialogDSL1 = WheelViewDialogDSL(WheelViewDialogOptions())
        // Each call starts from new default options, so settings from one configuration never
        // carry into the next.
        wheelViewDialogDSL.invoke(wheelViewDialogDSL1)
        return wheelViewDialogDSL1
    }

    /**
     * 通过DSL创建弹框
     */
    fun createBuilder(
        fragmentActivity: FragmentActivity,
        options: WheelViewDialogOptions
    ): WheelViewDialog.Companion.Builder {
        // 创建 WheelViewDialog 的 Builder 对象
        val builder = WheelViewDialog.Companion.builder(fragmentActivity)
        /** 设置标题 */
        options.title?.let {
            builder.setTitle(it)
        }
        // These five setters always run, so unset fields still push their defaults (index 0, one
        // visible row, not cyclic, empty list, no cancel button). Only a null title or null
        // buttons are skipped.
        builder.setInitIndex(options.initIndex)
        builder.setVisibleCount(options.visibleCount)
        builder.setCyclic(options.isCyclic)
        builder.setData(options.data)
        builder.setHasCancelBtn(options.hasCancelBtn)
        /** 设置按钮 */
        options.positiveBtn?.let {
            builder.setPositiveBtn(it.content, action = it.action)
        }
        options.negativeButton?.let {
            builder.setNegativeBtn(it.content, action = it.action)
        }
        /** 通用按钮 */
        options.btns?.let {
            builder.setBtns(it)
        }

        return builder
    }
}
