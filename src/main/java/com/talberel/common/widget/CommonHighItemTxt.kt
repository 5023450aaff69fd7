/*
 * Builds a clickable row with a title, a subtitle and a divider line by inflating a layout into
 * itself. Tapping the inner container calls the optional listener and then reports the click to
 * the analytics helper. Setters change the text, color or visibility of the subtitle and line, and
 * return this for chaining. All of them rely on the constructors having run initView.
 */
package com.talberel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.talberel.common.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 自定义textview
 */
class CommonHighItemTxt : RelativeLayout, View.OnClickListener {

    private lateinit var mRl: RelativeLayout

    private lateinit var mTitle: TextView
    private lateinit var mSubContent: TextView
    private lateinit var mLine: View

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
     * Public, and also set through setOnClickCommonListener; when null, a tap is only tracked.
     */
    var mOnClickTxtCommonListener: OnClickTxtCommonListener? = null

    interface OnClickTxtCommonListener {
        fun onClickTxtCommon()
    }

    private fun initView (context: Context?) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.common_high_txt_view, this, true)
        mRl = inflate.findViewById(R.id.txt_rl)
        mTitle = inflate.findViewById(R.id.title_name)
        mSubContent = inflate.findViewById(R.id.sub_content)
        mLine = inflate.findViewById(R.id.line)
        // This view is the handler for its own inner container, so onClick receives the container,
        // not this view, as v.
        mRl.setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        mOnClickTxtCommonListener?.onClickTxtCommon()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun setTxtTitle(str:String): CommonHighItemTxt {
        mTitle.text = str
        return this
    }

    /**
     * Same effect as updateSubTitle; both replace the whole subtitle text.
     */
    fun setSubTitle(str: String): CommonHighItemTxt {
        mSubContent.text = str
        return this
    }

    fun setOnClickCommonListener(m: OnClickTxtCommonListener) {
        mOnClickTxtCommonListener = m
    }

    /**
     * 动态改变副标题显示隐藏
     */
    fun setSubTileVisible(value:Int): CommonHighItemTxt {
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE; GONE also removes the subtitle's
        // space from the layout.
        mSubContent.visibility = value
        return this
    }

    /**
     * 动态改变line 值
     */
    fun setLineVisible(value:Int): CommonHighItemTxt {
        mLine.visibility = value
        return this
    }

    fun updateSubTitle(str: String): CommonHighItemTxt {
        mSubContent.text = str
        return this
    }

    /**
     * 获取副标题的值
     */
    fun getSubTitle() :String{
        return mSubContent.text.toString()
    }

    /**
     * 修改副标题色值
     */
    fun setSubTitleColor(color:Int): CommonHighItemTxt {
        // Takes a packed ARGB color int, not a color resource id.
        mSubContent.setTextColor(color)
        return this
    }

    /**
     * 修改line色值
     */
    fun setLineColor(color:Int): CommonHighItemTxt {
        mLine.setBackgroundColor(color)
        return this
    }

}
