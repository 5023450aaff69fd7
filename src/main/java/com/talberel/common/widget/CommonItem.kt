/*
 * Builds a clickable list row by inflating common_item_view into itself and keeping references to
 * its row container, icon, title, split line and trailing image. Both constructors run initView
 * before any setter can be used, so the lateinit fields are set by then. Taps on the row container
 * reach onClick, which forwards them to one optional OnCallBackClickListener and then reports the
 * click through SensorsDataAutoTrackHelper.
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

open class CommonItem : RelativeLayout, View.OnClickListener {

    private var mOnCallBackClickListener: OnCallBackClickListener? = null;

    private lateinit var mItemRl: RelativeLayout;
    private lateinit var mItemIv: ImageView;
    private lateinit var mItemTv: TextView;
    private lateinit var mLine: View;
    private lateinit var mItemNext: ImageView;

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(mContext: Context?, attributeSet: AttributeSet) : super(mContext, attributeSet) {
        initView(mContext)
    }

    private fun initView(mContext: Context?) {
        // With a root and attachToRoot true, the layout becomes children of this view and the
        // returned view is this, so the lookups below search the new children.
        val view = LayoutInflater.from(mContext).inflate(R.layout.common_item_view, this, true)

        mItemRl = view.findViewById(R.id.item_rl)
        mItemIv = view.findViewById(R.id.iv_item)
        mItemTv = view.findViewById(R.id.tv_item)
        mLine = view.findViewById(R.id.item_split_line)
        mItemNext = view.findViewById(R.id.iv_item_next)

        // Only the inner row container registers this listener, which is why onClick matches on
        // its id.
        mItemRl.setOnClickListener(this)
    }

    fun setOnCallBackClickListener(listener: OnCallBackClickListener) {
        this.mOnCallBackClickListener = listener
    }

    fun setItemPic(resId: Int) {
        mItemIv.setImageResource(resId);
    }

    fun setItemTitle(str: String) {
        mItemTv.text = str;
    }

    /**
     * Takes a View visibility constant such as View.GONE and returns this so calls can chain.
     */
    fun setLineVisiable(value: Int): CommonItem {
        mLine?.let {
            it.visibility = value;
        }
        return this;
    }


    fun setNextPic(resId: Int) {
        mItemNext.setImageResource(resId)
    }


    override fun onClick(v: View?) {
        val id = v?.id;
        when (id) {
            R.id.item_rl -> {
                mOnCallBackClickListener?.let {
                    it.onCallBackClick()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    interface OnCallBackClickListener {
        fun onCallBackClick();
    }

}
