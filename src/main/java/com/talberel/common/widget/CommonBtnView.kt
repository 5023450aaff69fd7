/*
 * A LinearLayout that inflates a layout holding one Button and exposes it as a reusable control.
 * Taps on that button go through onClick to an optional callback and are also reported to Sensors
 * Data tracking. setTextDesc changes the button label.
 */
package com.talberel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.talberel.common.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * @Description  封装的通用Button
 */
class CommonBtnView : LinearLayout, View.OnClickListener {

    private lateinit var mBtnView: Button
    private var mOnCallBackClickListener: OnCallBackClickListener? = null

    /**
     * Both constructors run initView, so mBtnView is assigned before any public method can use it.
     */
    constructor(context: Context?) : super(context) {
        initView(context)

    }

    constructor(mContext: Context?, attributeSet: AttributeSet) : super(mContext, attributeSet) {
        initView(mContext)
    }


    /**
     * 初始化布局
     */
    private fun initView(mContext: Context?) {
        // With attachToRoot true, the layout's views become children of this view, and the lookup
        // below finds the button among them.
        val view = LayoutInflater.from(mContext)
                .inflate(R.layout.common_btn_view, this, true)
        mBtnView = view.findViewById(R.id.common_btn) as Button
        mBtnView.setOnClickListener(this)
    }


    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val id: Int? = v?.id
        // The callback receives the fixed id R.id.common_btn, not the id of the clicked view.
        if (id!=null&&id == R.id.common_btn) {
            mOnCallBackClickListener?.onCallBackClick(R.id.common_btn)
        }
        // The click is tracked even when no callback is registered.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    /**
     * Only one callback is held, and a new one replaces the old.
     */
    fun setOnCallBackClickListener(listener: OnCallBackClickListener ) {
        mOnCallBackClickListener = listener
    }

    /**
     * 设置按钮文字
     */
    fun setTextDesc(str:String){
        mBtnView.text = str
    }


    interface OnCallBackClickListener {
        fun onCallBackClick(id: Int)
    }


}
