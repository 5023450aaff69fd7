/*
 * Builds a list row with a title, a subtitle, a split line and a trailing arrow image by inflating
 * common_address_view into itself. Each of the three constructors calls initView, which binds the
 * child views and makes this the click listener of the row container. Most setters change one
 * child and return this so a caller can chain them. A tap on the row runs the listener set by
 * setOnClickCommonListener, if any, and is then reported through SensorsDataAutoTrackHelper.
 */
package com.talberel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talberel.common.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CommonItemAddress : RelativeLayout, View.OnClickListener{

    /**
     * Public and nullable; with no listener set, a tap still reaches the tracking call.
     */
    var mOnClickTxtCommmonListener: OnClickTxtCommmonListener? = null;

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private lateinit var mRl: RelativeLayout;
    private lateinit var mTitle: TextView;
    private lateinit var mSubTitle: TextView;
    private lateinit var mLine: View;
    private lateinit var mArrow: ImageView;

    private fun initView(context: Context?) {
        val view = LayoutInflater.from(context).inflate(R.layout.common_address_view, this, true);
        mRl = view.findViewById(R.id.txt_rl);
        mTitle = view.findViewById(R.id.title_name);
        mSubTitle = view.findViewById(R.id.sub_title);
        mLine = view.findViewById(R.id.line);
        mArrow = view.findViewById(R.id.iv_next);
        mRl.setOnClickListener(this);
    }

    fun setLineColor(color: Int): CommonItemAddress {
        mLine?.let {
            it.setBackgroundColor(color)
        }
        return this;
    }

    fun setSubTitleColor(color: Int): CommonItemAddress {
        mSubTitle.setTextColor(color)
        return this;
    }

    fun setOnClickCommonListener(m: OnClickTxtCommmonListener) {
        mOnClickTxtCommmonListener = m;
    }

    fun setTxtTitle(str: String): CommonItemAddress {
        mTitle.text = str;
        return this;
    }

    /**
     * Same effect as setSubTitle in this class; the row height is not changed here.
     */
    fun updateSubTitle(str: String) :CommonItemAddress{
        mSubTitle.text = str;
        return this;
    }

    /**
     * Reads back the subtitle as currently shown, converted from CharSequence to String.
     */
    fun getSubTitle() :String{
        return mSubTitle.text.toString();
    }

    fun setSubTitle(str: String): CommonItemAddress {
        mSubTitle.text = str;
        return this;
    }

    /**
     * Takes a View visibility constant; View.GONE removes the subtitle from layout, while
     * View.INVISIBLE keeps its space.
     */
    fun setSubTileVisiable(value: Int): CommonItemAddress {
        mSubTitle?.let {
            it.visibility = value;
        }
        return this;
    }

    fun setLineVisiable(value: Int): CommonItemAddress {
        mLine?.let {
            it.visibility = value;
        }
        return this;
    }

    fun setArrowVisiable(value: Int): CommonItemAddress {
        mArrow?.let {
            it.visibility = value;
        }
        return this;
    }

    fun setRightImageSource(value: Int): CommonItemAddress {
        mArrow?.let {
            it.setImageResource(value);
        }
        return this;
    }

    /**
     * No id check: only the row container registers this listener, so every call comes from a row
     * tap.
     */
    override fun onClick(v: View?) {
        mOnClickTxtCommmonListener?.let {
            it.onClickTxtCommon()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    fun interface OnClickTxtCommmonListener {
        fun onClickTxtCommon()
    }

}
