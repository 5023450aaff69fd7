/*
 * Builds a titled single-line input row by inflating a layout into itself, then keeps a delete
 * icon in step with the field: the icon shows only while the field holds text, and after a focus
 * change only while it is focused and non-empty. Clicks on the container row go to an optional
 * listener and are reported to the analytics helper. Setters write straight to the inflated
 * children and return this so calls can be chained. Each setter needs the inflation that every
 * constructor runs first.
 */
package com.talberel.common.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talberel.common.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CommonEditTextView : RelativeLayout, View.OnClickListener {

    private lateinit var mRl: RelativeLayout

    private lateinit var mTitle: TextView
    private lateinit var mEditView: EditText
    private lateinit var mLine: View
    private lateinit var mDeleteIv: ImageView

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Public, and also set by setOnClickCommonEditListener; while null, row clicks are only
     * tracked.
     */
    var mOnClickEditTextViewListener: OnClickEditTextViewListener? = null

    interface OnClickEditTextViewListener {
        fun onClickTxtCommon()
    }

    /**
     * Property initializers run before any secondary constructor body, so this watcher exists when
     * initView registers it. afterTextChanged reads the field, not s: typing "ab" (length 2) shows
     * the icon, and clearing to "" (length 0) hides it. It also fires on setText, so the icon can
     * show while the field is unfocused.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            mDeleteIv.visibility = if (mEditView.editableText.length >= 1) View.VISIBLE else View.GONE
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    private fun initListener() {
        mEditView.addTextChangedListener(textWatcher)
        mDeleteIv.setOnClickListener {
            // Clearing through setText fires the watcher, which then hides the icon.
            mEditView.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mEditView.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                mDeleteIv.visibility = if (hasFocus && mEditView.editableText.length >= 1) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The fields must be bound before initListener, which uses mEditView and mDeleteIv. With
     * attachToRoot true, the returned view is this layout itself.
     */
    private fun initView(context: Context?) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.common_edittext_view, this, true)
        mRl = inflate.findViewById(R.id.edit_rl)
        mTitle = inflate.findViewById(R.id.title_name)
        mEditView = inflate.findViewById(R.id.et_item)
        mLine = inflate.findViewById(R.id.edit_line)
        mDeleteIv = inflate.findViewById(R.id.input_del)
        initListener()
        mRl.setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        mOnClickEditTextViewListener?.onClickTxtCommon()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun setTitleText(str: String): CommonEditTextView {
        mTitle.text = str
        return this
    }

    fun setEditText(str: String): CommonEditTextView {
        mEditView.setText(str)
        return this
    }

    fun setEditTextHint(str: String): CommonEditTextView {
        mEditView.hint = str
        return this
    }

    fun setLineVisiable(value: Int): CommonEditTextView {
        mLine.visibility = value
        return this
    }

    fun updateEditText(str: String): CommonEditTextView {
        mEditView.setText(str)
        return this
    }

    fun getEditText(): String {
        return mEditView.text.toString()
    }

    fun setOnClickCommonEditListener(m: OnClickEditTextViewListener) {
        mOnClickEditTextViewListener = m
    }

    /**
     * 修改 edittext 文本颜色
     */
    fun setEditTextColor(color:Int): CommonEditTextView {
        mEditView.setTextColor(color)
        return this
    }
}
