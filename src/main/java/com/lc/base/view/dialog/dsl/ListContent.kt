/*
 * Pairs the item strings of a dialog list with its click listener.
 */
package com.lc.base.view.dialog.dsl

import com.lc.base.BaseCommonBtnDialog

data class ListContent(var data: MutableList<String>, var onItemClickListener: BaseCommonBtnDialog.OnItemClickListener)
