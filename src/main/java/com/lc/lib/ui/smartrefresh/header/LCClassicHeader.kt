/*
 * Header view for a SmartRefresh layout that shows a text tip and arrow/progress icons while the
 * user pulls down to refresh. The constructor inflates a layout, gives its views to the
 * ClassicsAbstract base fields and applies XML overrides for the texts, tip colour and size, icons
 * and visibility switches. The layout then drives it through onStateChanged, which swaps the tip
 * text and turns the arrow, and onFinish, which shows the success or failure text.
 */
package com.lc.lib.ui.smartrefresh.header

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
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class LCClassicHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ClassicsAbstract<LCClassicHeader>(context, attrs, 0), RefreshHeader {

    /**
     * 下拉刷新
     */
    private var pullRefreshText = "下拉可以刷新"

    /**
     * 松开立即刷新
     */
    private var releaseRefreshText = "松开立即刷新"

    /**
     * 正在刷新
     */
    private var refreshingText = "正在刷新数据中..."

    /**
     * 刷新成功
     */
    private var refreshSuccessText = "刷新成功"

    /**
     * 刷新失败
     */
    private var refreshFailText = "刷新失败"

    /**
     * 正在刷新Loading图标
     */
    private var refreshIcon: Int = R.drawable.loading_gray_icon

    /**
     * 下拉/松开刷新Icon
     */
    private var arrowIcon: Int = R.drawable.loading_gray_icon

    /**
     * 启动/禁止 Progress转圈
     */
    private var enableProgress = true

    /**
     * 启动/禁止 Tips文字
     */
    private var enableTips = true

    /**
     * The first, second and fourth are also assigned to mProgressView, mArrowView and mTitleText,
     * so each pair refers to one view.
     */
    private val progressImage: ImageView
    private val arrowImage: ImageView
    private val textLayout: LinearLayout
    private val titleView: TextView
    private val imageContainer: FrameLayout

    init {
        val rootView = View.inflate(context, R.layout.lc_classic_header_layout, this)
        progressImage = rootView.findViewById(R.id.iv_progress)
        mProgressView = progressImage
        arrowImage = rootView.findViewById(R.id.iv_arrow)
        mArrowView = arrowImage
        textLayout = rootView.findViewById(R.id.ll_text)
        titleView = rootView.findViewById(R.id.tv_title)
        mTitleText = titleView
        imageContainer = rootView.findViewById(R.id.fl_image_container)
        // A null attrs yields an empty array, so every read below keeps or returns its default.
        val itemStyle =
            context.obtainStyledAttributes(attrs, R.styleable.LCClassicHeader)
        // A text attribute replaces its default only when set; a null read keeps the built-in
        // string.
        val pullRefreshTextStr =
            itemStyle.getString(R.styleable.LCClassicHeader_lc_pull_refresh_text)
        if (pullRefreshTextStr != null) {
            pullRefreshText = pullRefreshTextStr
        }

        val releaseRefreshTextStr =
            itemStyle.getString(R.styleable.LCClassicHeader_lc_release_refresh_text)
        if (releaseRefreshTextStr != null) {
            releaseRefreshText = releaseRefreshTextStr
        }

        val refreshingTextStr =
            itemStyle.getString(R.styleable.LCClassicHeader_lc_refreshing_text)
        if (refreshingTextStr != null) {
            refreshingText = refreshingTextStr
        }

        val refreshSuccessTextStr =
            itemStyle.getString(R.styleable.LCClassicHeader_lc_refresh_success_text)
        if (refreshSuccessTextStr != null) {
            refreshSuccessText = refreshSuccessTextStr
        }

        val refreshFailTextStr =
            itemStyle.getString(R.styleable.LCClassicHeader_lc_refresh_fail_text)
        if (refreshFailTextStr != null) {
            refreshFailText = refreshFailTextStr
        }

        // 0xff8f8f8f is a Long literal narrowed to Int because it exceeds Int.MAX_VALUE; as ARGB
        // it is an opaque grey.
        mTitleText.setTextColor(
            itemStyle.getColor(
                R.styleable.LCClassicHeader_lc_tips_text_color,
                0xff8f8f8f.toInt()
            )
        )
        // getDimension returns pixels, hence COMPLEX_UNIT_PX; the fallback is what
        // UIUtil.dp2px(11f) returns.
        mTitleText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            itemStyle.getDimension(
                R.styleable.LCClassicHeader_lc_tips_text_size,
                UIUtil.dp2px(11f).toFloat()
            )
        )

        refreshIcon = itemStyle.getResourceId(
            R.styleable.LCClassicHeader_lc_refresh_icon,
            R.drawable.loading_gray_icon
        )
        arrowIcon =
            itemStyle.getResourceId(
                R.styleable.LCClassicHeader_lc_arrow_icon,
                R.drawable.loading_gray_icon
            )

        enableProgress =
            itemStyle.getBoolean(R.styleable.LCClassicHeader_lc_enable_progress, true)
        enableTips = itemStyle.getBoolean(R.styleable.LCClassicHeader_lc_enable_tips, true)
        itemStyle.recycle()

        progressImage.setImageResource(refreshIcon)
        arrowImage.setImageResource(arrowIcon)
        // enableProgress and enableTips are read only here; the setters below change visibility
        // without touching them.
        imageContainer.visibility = if (enableProgress) View.VISIBLE else View.GONE
        textLayout.visibility = if (enableTips) View.VISIBLE else View.GONE

        // A null interpolator makes animations started through this view's animator run with
        // linear timing.
        progressImage.animate().apply {
            interpolator = null
        }
        // Both icons start hidden; only the arrow is shown again, when pulling begins.
        progressImage.visibility = View.GONE
        arrowImage.visibility = View.GONE
    }

    fun setEnableProgress(enable: Boolean) {
        imageContainer.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setEnableTips(enable: Boolean) {
        textLayout.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Text setters only store the string; it is shown the next time onStateChanged or onFinish
     * uses it.
     */
    fun setPullRefreshText(text: String) {
        pullRefreshText = text
    }

    fun setReleaseRefreshText(text: String) {
        releaseRefreshText = text
    }

    fun setRefreshingText(text: String) {
        refreshingText = text
    }

    fun setRefreshSuccessText(text: String) {
        refreshSuccessText = text
    }

    fun setRefreshFailText(text: String) {
        refreshFailText = text
    }

    /**
     * Sets the view's drawable directly; the refreshIcon field is not updated.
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
     * size is in pixels, not sp: 33f gives 33 px text at any density.
     */
    fun setTipsTextSize(size: Float) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * The arrow turns the opposite way to the footer's: pull-down shows it at 0 degrees,
     * release-to-refresh turns it to 180, and released or refreshing hides it and shows the
     * refreshing text; other states leave the view unchanged.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                mTitleText.text = pullRefreshText
                arrowImage.visibility = View.VISIBLE
                arrowImage.animate().rotation(0f)
            }
            // RefreshReleased shares the branch with Refreshing, so the refreshing text appears as
            // soon as the finger lifts.
            RefreshState.RefreshReleased,
            RefreshState.Refreshing -> {
                mTitleText.text = refreshingText
                arrowImage.visibility = View.GONE
            }
            RefreshState.ReleaseToRefresh -> {
                mTitleText.text = releaseRefreshText
                arrowImage.animate().rotation(180f)
            }
            else -> {
            }
        }
    }

    /**
     * The result text is set before delegating, and the base class's return value goes back to the
     * layout unchanged.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        mTitleText.text =
            if (success) refreshSuccessText
            else refreshFailText
        return super.onFinish(refreshLayout, success)
    }

}
