/*
 * Footer view for a SmartRefresh layout that shows a text tip and arrow/progress icons while the
 * user pulls up to load more. The constructor inflates a layout, hands its views to the
 * ClassicsAbstract base fields, then reads XML attributes that can override the default strings,
 * tip colour and size, icons and two visibility switches. While loading, the layout calls
 * onStateChanged to swap the tip text and turn the arrow, and onFinish to show success or failure.
 * setNoMoreData sets a flag that makes onStateChanged do nothing, so the no-more-data text stays
 * until the flag is cleared.
 */
package com.lc.lib.ui.smartrefresh.footer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.lc.lib.ui.pullrefresh.R
import com.lc.lib.ui.smartrefresh.util.UIUtil
import com.scwang.smart.refresh.classics.ClassicsAbstract
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class LCClassicFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ClassicsAbstract<LCClassicFooter>(context, attrs, 0), RefreshFooter {

    /**
     * 下拉加载更多
     */
    private var pullLoadText = "下拉加载更多"

    /**
     * 松开立即加载
     */
    private var releaseLoadText = "松开立即加载"

    /**
     * 正在加载中
     */
    private var loadingText = "正在加载数据中..."

    /**
     * 加载成功
     */
    private var loadSuccessText = "加载成功"

    /**
     * 加载失败
     */
    private var loadFailText = "加载失败"

    /**
     * 没有数据
     */
    private var noMoreDataText = "没有更多数据了"

    /**
     * 正在刷新Loading图标
     */
    private var loadingIcon: Int = R.drawable.loading_gray_icon

    /**
     * 下拉/松开刷新Icon
     */
    private var arrowIcon: Int = R.drawable.loading_gray_icon

    /**
     * 已到结尾
     */
    private var noMoreData = false

    /**
     * 启动/禁止 Progress转圈
     */
    private var enableProgress = true

    /**
     * 启动/禁止 Tips文字
     */
    private var enableTips = true

    /**
     * The first, second and fourth are also assigned to the base fields mProgressView, mArrowView
     * and mTitleText, so each pair names the same view.
     */
    private val progressImage: ImageView
    private val arrowImage: ImageView
    private val textLayout: LinearLayout
    private val titleView: TextView
    private val imageContainer: FrameLayout

    init {
        val rootView = View.inflate(context, R.layout.lc_classic_footer_layout, this)
        progressImage = rootView.findViewById(R.id.iv_progress)
        mProgressView = progressImage
        arrowImage = rootView.findViewById(R.id.iv_arrow)
        mArrowView = arrowImage
        textLayout = rootView.findViewById(R.id.ll_text)
        titleView = rootView.findViewById(R.id.tv_title)
        mTitleText = titleView
        imageContainer = rootView.findViewById(R.id.fl_image_container)
        // With a null attrs the array holds no values, so every read below falls back to its
        // default or leaves the field unchanged.
        val itemStyle =
            context.obtainStyledAttributes(attrs, R.styleable.LCClassicFooter)
        // Each text attribute replaces its built-in string only when present; a missing attribute
        // reads as null and the default stays.
        val pullLoadTextStr =
            itemStyle.getString(R.styleable.LCClassicFooter_lc_pull_load_text)
        if (pullLoadTextStr != null) {
            pullLoadText = pullLoadTextStr
        }

        val releaseLoadTextStr =
            itemStyle.getString(R.styleable.LCClassicFooter_lc_release_load_text)
        if (releaseLoadTextStr != null) {
            releaseLoadText = releaseLoadTextStr
        }

        val loadingTextStr =
            itemStyle.getString(R.styleable.LCClassicFooter_lc_loading_text)
        if (loadingTextStr != null) {
            loadingText = loadingTextStr
        }

        val loadSuccessTextStr =
            itemStyle.getString(R.styleable.LCClassicFooter_lc_load_success_text)
        if (loadSuccessTextStr != null) {
            loadSuccessText = loadSuccessTextStr
        }

        val loadFailTextStr =
            itemStyle.getString(R.styleable.LCClassicFooter_lc_load_fail_text)
        if (loadFailTextStr != null) {
            loadFailText = loadFailTextStr
        }

        val noMoreDataTextStr =
            itemStyle.getString(R.styleable.LCClassicFooter_lc_no_more_data_text)
        if (noMoreDataTextStr != null) {
            noMoreDataText = noMoreDataTextStr
        }

        // 0xff8f8f8f is larger than Int.MAX_VALUE, so it is a Long literal narrowed to Int; as
        // ARGB it is an opaque grey.
        mTitleText.setTextColor(
            itemStyle.getColor(
                R.styleable.LCClassicFooter_lc_tips_text_color,
                0xff8f8f8f.toInt()
            )
        )
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX; the
        // fallback is the value UIUtil.dp2px(11f) returns.
        mTitleText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            itemStyle.getDimension(
                R.styleable.LCClassicFooter_lc_tips_text_size,
                UIUtil.dp2px(11f).toFloat()
            )
        )

        loadingIcon = itemStyle.getResourceId(
            R.styleable.LCClassicFooter_lc_loading_icon,
            R.drawable.loading_gray_icon
        )
        arrowIcon =
            itemStyle.getResourceId(
                R.styleable.LCClassicFooter_lc_arrow_icon,
                R.drawable.loading_gray_icon
            )

        enableProgress =
            itemStyle.getBoolean(R.styleable.LCClassicFooter_lc_enable_progress, true)
        enableTips = itemStyle.getBoolean(R.styleable.LCClassicFooter_lc_enable_tips, true)
        itemStyle.recycle()

        progressImage.setImageResource(loadingIcon)
        arrowImage.setImageResource(arrowIcon)
        // The enable flags are read only here; later changes go through the setters below.
        imageContainer.visibility = if (enableProgress) View.VISIBLE else View.GONE
        textLayout.visibility = if (enableTips) View.VISIBLE else View.GONE

        // A null interpolator gives linear timing to animations started through this view's
        // animator.
        progressImage.animate().apply {
            interpolator = null
        }
        // Both icons start hidden; nothing in this class makes the progress image visible again.
        progressImage.visibility = View.GONE
        arrowImage.visibility = View.GONE
    }

    /**
     * Changes only the container's visibility; the enableProgress field keeps its value from XML.
     */
    fun setEnableProgress(enable: Boolean) {
        imageContainer.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setEnableTips(enable: Boolean) {
        textLayout.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * The text setters only store the string; it appears the next time onStateChanged, onFinish or
     * setNoMoreData picks that text, not right away.
     */
    fun setPullLoadText(text: String) {
        pullLoadText = text
    }

    fun setReleaseLoadText(text: String) {
        releaseLoadText = text
    }

    fun setLoadingText(text: String) {
        loadingText = text
    }

    fun setLoadSuccessText(text: String) {
        loadSuccessText = text
    }

    fun setLoadFailText(text: String) {
        loadFailText = text
    }

    /**
     * Sets the drawable on the view directly; the loadingIcon field is not updated.
     */
    fun setProgressIcon(@DrawableRes resId: Int) {
        mProgressView.setImageResource(resId)
    }

    fun setArrowIcon(@DrawableRes resId: Int) {
        mArrowView.setImageResource(resId)
    }

    fun setTipsTextColor(@ColorInt color: Int) {
        mTitleText.setTextColor(color)
    }

    /**
     * size is in pixels, not sp: 33f gives 33 px text at any screen density.
     */
    fun setTipsTextSize(size: Float) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setNoMoreDataText(text: String) {
        noMoreDataText = text
    }

    /**
     * Pull-up shows the pull text and turns the arrow to 180 degrees, release-to-load shows the
     * release text and turns it back to 0, and released or loading shows the loading text and
     * hides the arrow; other states leave the view as it is.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // While noMoreData is true, every state change is ignored, so pulling cannot overwrite the
        // text set by setNoMoreData.
        if (!noMoreData) {
            when (newState) {
                RefreshState.PullUpToLoad -> {
                    mTitleText.text = pullLoadText
                    arrowImage.visibility = View.VISIBLE
                    arrowImage.animate().rotation(180f)
                }
                RefreshState.LoadReleased,
                RefreshState.Loading -> {
                    mTitleText.text = loadingText
                    arrowImage.visibility = View.GONE
                }
                RefreshState.ReleaseToLoad -> {
                    mTitleText.text = releaseLoadText
                    arrowImage.animate().rotation(0f)
                }
                else -> {
                }
            }
        }
    }

    /**
     * The result text is set first, then the base class's return value is passed back to the
     * layout unchanged.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        mTitleText.text =
            if (success) loadSuccessText
            else loadFailText
        return super.onFinish(refreshLayout, success)
    }

    /**
     * Acts only when the value changes: true shows the no-more-data text and hides the arrow,
     * false restores the pull text and shows the arrow; repeating the same value does nothing.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData
            if (noMoreData) {
                mTitleText.text = noMoreDataText
                mArrowView.visibility = View.GONE
            } else {
                mTitleText.text = pullLoadText
                mArrowView.visibility = View.VISIBLE
            }
        }
        // Returns true whether or not the flag changed.
        return true
    }

}
