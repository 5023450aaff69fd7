/*
 * Pairs a bottom button's label, which defaults to the cancel string, with an optional callback
 * that receives the dialog.
 */
package com.lc.base.view.dialog

import com.lc.base.BaseDialogFragment
import com.lc.base.R
import com.lc.stl.helper.ContextHelper

data class BottomBtn(
    val text:String = ContextHelper.getString(R.string.ck_cancel),
    val clickListener:((BaseDialogFragment)->Unit)? = null
){
}
