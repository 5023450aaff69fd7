/*
 * Mutable holder for list dialog settings, filled through BottomListDialogDSL and read by
 * BottomListDialogUtils.createBuilder. Defaults such as selectedPosition -1 and centered gravity
 * apply to any field left unset.
 */
package com.lc.base.view.dialog.dsl

import android.view.Gravity
import com.lc.base.view.dialog.ListBottomDialog

data class BottomListDialogOptions(
    // 标题
    var title: String = "",
    // 选中item
    var selectedPosition: Int = -1,
    // 内容列表
    var contentList: List<String>? = null,
    // 内容排列
    var itemGravity: Int = Gravity.CENTER,
    // 是否可取消
    var isCancelable: Boolean = true,
    // 列表点击监听,收集value
    var onItemClickListener: ListBottomDialog.OnItemClickListener? = null,
    // 取消监听
    var onCancelListener: ListBottomDialog.OnCancelListener? = null
)
