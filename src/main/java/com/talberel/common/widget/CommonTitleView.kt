/*
 * A reusable title bar that inflates its layout into itself and offers a back icon, a centre
 * title, a right-hand text and two right-hand icons. Every constructor runs initView, which binds
 * the child views and makes this view their click listener. onClick then passes the tapped child's
 * id to the single OnClickCommonTitle callback. Most setters return this, so a caller can chain
 * them.
 */
package com.talberel.common.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talberel.common.R

class CommonTitleView : RelativeLayout, View.OnClickListener {

    /**
     * These are assigned only in initView, which every constructor calls, so the setters can use
     * them without null checks.
     */
    private lateinit var mBack: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mTitleRight: TextView
    private lateinit var mImg1: ImageView
    private lateinit var mImg2: ImageView
    private lateinit var mRlTitle: RelativeLayout

    /**
     * If no listener is set, clicks are dropped silently through the safe calls in onClick. Both
     * this public property and setOnClickCommonTitle write it, and a later assignment replaces the
     * earlier one.
     */
    var mOnClickCommonTitle: OnClickCommonTitle? = null

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context?) {
        // Because attachToRoot is true, the layout's views become children of this RelativeLayout
        // and the returned view is this itself, so the lookups below search its own children.
        val view = LayoutInflater.from(context).inflate(R.layout.common_title_view, this, true)
        mBack = view.findViewById(R.id.com_title_back)
        mTitle = view.findViewById(R.id.title)
        mTitleRight = view.findViewById(R.id.right_title)
        mImg1 = view.findViewById(R.id.right_img1)
        mImg2 = view.findViewById(R.id.right_img2)
        mRlTitle = view.findViewById(R.id.rl_common_title)

        // Only these four children report clicks; the centre title and the background container
        // get no listener.
        mTitleRight.setOnClickListener(this)
        mBack.setOnClickListener(this)
        mImg1.setOnClickListener(this)
        mImg2.setOnClickListener(this)
    }

    /**
     * A null view gives a null id, which matches no branch. Each branch forwards the id it
     * matched, so a tap on right_img1 calls callTitleBack(R.id.right_img1), even though the
     * method's name mentions back.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.com_title_back -> mOnClickCommonTitle?.callTitleBack(R.id.com_title_back)
            R.id.right_img1 -> mOnClickCommonTitle?.callTitleBack(R.id.right_img1)
            R.id.right_img2 -> mOnClickCommonTitle?.callTitleBack(R.id.right_img2)
            R.id.right_title -> mOnClickCommonTitle?.callTitleBack(R.id.right_title)
        }
    }

    /**
     * visibility takes a View visibility constant. The image is set even when the icon is hidden,
     * for example setBackImg(icon, View.GONE).setTitle("Home", View.VISIBLE).
     */
    fun setBackImg(resId: Int, visibility: Int): CommonTitleView {
        mBack.visibility = visibility
        mBack.setImageResource(resId)
        return this
    }

    /**
     * The background goes on the inner rl_common_title container, not on this outer layout.
     */
    fun setBackground(resId: Int) {
        mRlTitle.setBackgroundResource(resId)
    }


    fun setOnClickCommonTitle(m: OnClickCommonTitle) {
        this.mOnClickCommonTitle = m
    }

    fun setRightImg1(resId: Int, visibility: Int): CommonTitleView {
        mImg1.visibility = visibility
        mImg1.setImageResource(resId)
        return this
    }

    fun setRightImg2(resId: Int, visibility: Int): CommonTitleView {
        mImg2.visibility = visibility
        mImg2.setImageResource(resId)
        return this
    }

    /**
     * Both right icons share the same visibility, and their images stay as they are.
     */
    fun setRightImgVis(visibility: Int): CommonTitleView {
        mImg1.visibility = visibility
        mImg2.visibility = visibility
        return this
    }

    fun setTitle(title: String, visibility: Int): CommonTitleView {
        mTitle.visibility = visibility
        mTitle.text = title
        return this
    }

    /**
     * This overload keeps any spans, such as colour or size runs, on the title text.
     */
    fun setTitle(title: SpannableString, visibility: Int): CommonTitleView {
        mTitle.visibility = visibility
        mTitle.text = title
        return this
    }

    /**
     * defaultFromStyle uses the default typeface, so any custom font on the title is replaced.
     */
    fun setTitleBold(isBold: Boolean) {
        mTitle.setTypeface(Typeface.defaultFromStyle(if (isBold) Typeface.BOLD else Typeface.NORMAL))
    }

    fun setTitleColor(color: Int): CommonTitleView {
        mTitle.setTextColor(color)
        return this
    }

    fun setTitleRight(title: String, visibility: Int): CommonTitleView {
        mTitleRight.visibility = visibility
        mTitleRight.text = title
        return this
    }

    /**
     * The value is read in sp, as TextView.setTextSize(float) does, so 16f means 16sp.
     */
    fun setTitleRightTextSize(size: Float): CommonTitleView {
        mTitleRight.textSize = size
        return this
    }

    fun setTitleTextSize(size: Float): CommonTitleView {
        mTitle.textSize = size
        return this
    }

    /**
     * Receives the resource id of the tapped child, which is one of the four ids handled in
     * onClick.
     */
    interface OnClickCommonTitle {
        fun callTitleBack(id: Int)
    }
}
