/*
 * A reusable row widget: it inflates its own layout into itself and shows a tappable row with a
 * background image, a title and a description. Every constructor calls initView, which binds the
 * child views and makes this view the row's click listener. Row taps are passed to the optional
 * OnClickCommonServiceView callback. The setters return this, so they can be chained after
 * construction.
 */
package com.talberel.servicemodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talberel.servicemodule.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CommonServiceView:RelativeLayout,View.OnClickListener {
    private lateinit var mItemTitle:TextView
    private lateinit var mBackground:ImageView
    private lateinit var mItemDesc:TextView
    private lateinit var mServiceItem:RelativeLayout
    /**
     * This is public and nullable. While it is null, a row tap is only recorded by the analytics
     * helper and nothing else happens.
     */
    var mOnclickCommonServiceView:OnClickCommonServiceView?=null

    interface OnClickCommonServiceView{
        fun callServiceItemBack()
    }
    constructor(context: Context?) : super(context) {
        initView(context)
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }


    fun initView(context: Context?){
        // Because attachToRoot is true, the returned view is this layout itself, so the lookups
        // below search the children that were just added.
        val view= LayoutInflater.from(context).inflate(R.layout.common_service_view,this,true)
        mServiceItem=view.findViewById(R.id.common_service_rl)
        mBackground=view.findViewById(R.id.service_item_bg)
        mItemTitle=view.findViewById(R.id.service_item_title)
        mItemDesc=view.findViewById(R.id.service_item_desc)
        mServiceItem.setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Only the row's id triggers the callback. The analytics tracking below runs for every
        // click that reaches this method.
        if(v?.id==R.id.common_service_rl){
            mOnclickCommonServiceView?.callServiceItemBack()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
    /**
     * The visibility argument is a View constant such as View.VISIBLE or View.GONE. Returning this
     * allows chains like setItemBackground(res, View.VISIBLE).setItemTitle(text, View.VISIBLE).
     */
    fun setItemBackground(resId:Int,visibility:Int):CommonServiceView{
        mBackground.visibility=visibility
        mBackground.setImageResource(resId)
        return this
    }

    /**
     * Despite the parameter name, this sets the description text, not the title.
     */
    fun setItemDesc(title:String,visibility:Int):CommonServiceView{
        mItemDesc.visibility=visibility
        mItemDesc.text=title
        return this
    }
    fun setItemTitle(title:String,visibility:Int):CommonServiceView{
        mItemTitle.visibility=visibility
        mItemTitle.text=title
        return this
    }

    fun setOnclickServiceItemListener(listener: OnClickCommonServiceView){
        this.mOnclickCommonServiceView=listener
    }
}
