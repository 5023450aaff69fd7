/*
 * Inflates a layout into this LinearLayout and exposes setters for a title label and for an
 * editable field's text and hint. Each setter relies on the inflation that both constructors run
 * first.
 */
package com.talberel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.talberel.common.R

/**
 * 自定义view
 * CommonEditView(context)
 */
class CommonEditView : LinearLayout {

    private lateinit var mItemLinearLayout: LinearLayout
    private lateinit var mItemTv: TextView
    private lateinit var mItemEditText: EditText
    private lateinit var mItemLine: View

    /**
     * 设置提示内容
     */
    fun setItemHint(str:String){
        mItemEditText.hint = str
    }

    /**
     * 设置 edit 文案
     */
    fun setItemText(str:String){
        mItemEditText.setText(str)
    }

    /**
     * 设置标题
     */
    fun setItemTitle(str:String){
        mItemTv.text = str
    }

    constructor(mContext: Context?) : super(mContext) {
        initView(mContext)
    }

    /**
     * The attribute set is declared non-null here, unlike in the other widgets' constructors.
     */
    constructor(mContext: Context?, attributeSet: AttributeSet) : super(mContext, attributeSet) {
        initView(mContext)
    }

    private fun initView(mContext: Context?) {
        // With attachToRoot true, the inflater adds the layout under this view and returns this,
        // so the lookups below search this view's own tree.
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.common_edit_view, this, true)
        mItemLinearLayout = inflate.findViewById(R.id.item_liner)

        mItemTv = inflate.findViewById(R.id.tv_item)
        mItemEditText = inflate.findViewById(R.id.et_item)
        mItemLine = inflate.findViewById(R.id.line_item)
    }
}
