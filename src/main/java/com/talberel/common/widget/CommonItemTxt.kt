/*
 * Builds a list row with a title, a subtitle, a split line and a trailing arrow by inflating
 * common_txt_view into itself, and gives the row container the N7 background color. The three
 * constructors all call initView, which binds the children and sets this as the container's click
 * listener. Setters change one child and return this for chaining; updateSubTitle also resizes the
 * row after layout, while setSubTitle only sets text. Taps notify the optional listener and are
 * then reported through SensorsDataAutoTrackHelper.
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
import com.talberel.common.utils.photoutil.UIUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CommonItemTxt : RelativeLayout, View.OnClickListener{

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
        val view = LayoutInflater.from(context).inflate(R.layout.common_txt_view, this, true);
        mRl = view.findViewById(R.id.txt_rl);
        mTitle = view.findViewById(R.id.title_name);
        mSubTitle = view.findViewById(R.id.sub_title);
        mLine = view.findViewById(R.id.line);
        mArrow = view.findViewById(R.id.iv_next);
        mRl.setOnClickListener(this);
        mRl.setBackgroundColor(resources.getColor(R.color.N7));
    }

    fun setLineColor(color: Int): CommonItemTxt {
        mLine?.let {
            it.setBackgroundColor(color)
        }
        return this;
    }

    fun setSubTitleColor(color: Int): CommonItemTxt {
        mSubTitle.setTextColor(color)
        return this;
    }

    fun setOnClickCommonListener(m: OnClickTxtCommmonListener) {
        mOnClickTxtCommmonListener = m;
    }

    fun setTxtTitle(str: String): CommonItemTxt {
        mTitle.text = str;
        return this;
    }

    fun getSubTitle(): String {
        return mSubTitle.text.toString()
    }

    fun updateSubTitle(str: String) :CommonItemTxt{
        mSubTitle.text = str;
        // once laid out, make the row taller when the subtitle wraps
        mSubTitle.post {
            // For example, a subtitle that wraps to two lines gives a 70dp row, and one that fits
            // on one line gives 50dp.
            if (mSubTitle.lineCount > 1) {
                // The existing params object is cast to RelativeLayout.LayoutParams and changed in
                // place, which holds only while the container's parent is a RelativeLayout; the
                // new height takes effect only after requestLayout.
                var layoutParams = mRl.layoutParams as RelativeLayout.LayoutParams;
                layoutParams.height = UIUtils.dip2px(context, 70f);
            } else {
                var layoutParams = mRl.layoutParams as RelativeLayout.LayoutParams;
                layoutParams.height = UIUtils.dip2px(context, 50f);
            }
            mRl.requestLayout();
        }
        return this;
    }

    fun updateSubTitleHint(str: String) :CommonItemTxt{
        mSubTitle.hint = str;
        // The hint shows only while the text is empty, in the N4 color; setting it does not resize
        // the row.
        mSubTitle.setHintTextColor(resources.getColor(R.color.N4));
        return this;
    }

    fun setSubTitle(str: String): CommonItemTxt {
        mSubTitle.text = str;
        return this;
    }

    fun setSubTileVisiable(value: Int): CommonItemTxt {
        mSubTitle?.let {
            it.visibility = value;
        }
        return this;
    }

    fun setLineVisiable(value: Int): CommonItemTxt {
        mLine?.let {
            it.visibility = value;
        }
        return this;
    }

    fun setArrowVisiable(value: Int): CommonItemTxt {
        mArrow?.let {
            it.visibility = value;
        }
        return this;
    }

    fun setRightImageSource(value: Int): CommonItemTxt {
        mArrow?.let {
            it.setImageResource(value);
        }
        return this;
    }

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
