/*
 * A pull-to-refresh header for SmartRefreshLayout made of a 63dp column that holds a grey title
 * above a frame-animated icon, both built in code by initViews. After the refresh layout passes
 * its kernel to onInitialized, it calls onStateChanged on each state change and onFinish when
 * refreshing ends. onStateChanged switches the title text and starts or stops the icon animation.
 * onFinish slides the icon down, restores it and hides it. The chained setters adjust colours,
 * text size, title, style and finish time, and contact the kernel only once it has been stored.
 */
package com.lc.lib.ui.smartrefresh.header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.lc.lib.ui.pullrefresh.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 描述：下拉刷新Header
 */
public class GDHeader extends RelativeLayout implements RefreshHeader {
    public String KEY_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";

    //<editor-fold desc="Field">
    public static String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "松开立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新数据中…";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    public TextView mTitleText;
    public ImageView refreshImg;

    /**
     * Milliseconds handed back by onFinish; the default exceeds the 600 ms icon slide by 100 ms.
     */
    public int mFinishDuration = 700;
    /**
     * Returned from getSpinnerStyle, Translate unless setSpinnerStyle changes it.
     */
    public SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    /**
     * Stays null until onInitialized, which is why each setter tests it first.
     */
    public RefreshKernel mRefreshKernel;
    /**
     * Defaults to 0, which is transparent; it is passed to the kernel in onInitialized and again
     * on each setPrimaryColor call.
     */
    public int mBackgroundColor;

    public int mPaddingTop = 20;
    public int mPaddingBottom = 20;
    public boolean mEnableLastTime = true;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public GDHeader(Context context) {
        super(context);
        initViews(context, null);
    }

    public GDHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public GDHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GDHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        new DensityUtil();
        // Vertical column that stacks the title above the icon, with its content pushed to the
        // bottom and centred horizontally.
        LinearLayout view = new LinearLayout(context);
        // Given the framework widget_frame id so the column can be looked up by that id.
        view.setId(android.R.id.widget_frame);
        view.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        view.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 5dp gap between the title and the icon below it.
        lpText.setMargins(0, 0, 0, DensityUtil.dp2px(5));
        mTitleText = new TextView(context);
        mTitleText.setText(REFRESH_HEADER_PULLDOWN);
        // Default grey title at 11sp; setAccentColor and setTextSizeTitle override these values.
        mTitleText.setTextColor(0xffb2b2b2);
        mTitleText.setTextSize(11);
        view.addView(mTitleText, lpText);
        // The icon box is 36 by 20 dp, for example 108 by 60 px at density 3.
        RelativeLayout.LayoutParams lpImg = new RelativeLayout.LayoutParams(DensityUtil.dp2px(36), DensityUtil.dp2px(20));
        refreshImg = new ImageView(context);
        view.addView(refreshImg, lpImg);
        // With no vertical rule the 63dp column sits at the top of this header, and its bottom
        // gravity keeps the text and icon at the column's lower edge.
        LayoutParams lpLayout = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(63));
        lpLayout.addRule(CENTER_HORIZONTAL);
        addView(view, lpLayout);
        refreshImg.setImageResource(R.drawable.pull_refresh_animlist);
        // Stored for onStateChanged, whose casts rely on refreshImg still holding this animation
        // list.
        animDrawable = (AnimationDrawable) refreshImg.getDrawable();
        //</editor-fold>

        if (isInEditMode()) {
            refreshImg.setVisibility(VISIBLE);
            mTitleText.setText(REFRESH_HEADER_REFRESHING);
        }
    }

    public ImageView getRefreshImg() {
        return refreshImg;
    }

    public TextView getTitleText() {
        return mTitleText;
    }

    //<editor-fold desc="RefreshHeader">
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        mRefreshKernel = kernel;
        // Passes on any colour stored before the kernel existed, so an earlier setPrimaryColor
        // call is not lost.
        mRefreshKernel.requestDrawBackgoundForHeader(mBackgroundColor);
    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onRefreshReleased(@NonNull RefreshLayout layout, int height, int extendHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    /**
     * Moves the icon down by its measured height over 600 ms with an accelerating curve, then
     * resets it and makes it invisible, and returns mFinishDuration as the finish time. For a 60
     * px tall icon the offset runs from 0 to 60 px, with most of the movement in the last part.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        refreshImg.setVisibility(VISIBLE);
        // Read once before starting, so every frame offsets from the same origin and the end
        // listener can restore it.
        int top = refreshImg.getTop(), bottom = refreshImg.getBottom();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, refreshImg.getMeasuredHeight());
        valueAnimator.setDuration(600);
        valueAnimator.setInterpolator(new AccelerateInterpolator(3));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (Integer) animation.getAnimatedValue();
                // layout() shifts the view in place without requesting layout; a full layout pass
                // would reset it.
                refreshImg.layout(refreshImg.getLeft(), top + offset, refreshImg.getRight(), bottom + offset);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Puts the icon back in its original bounds before hiding it, ready for the next
                // pull.
                refreshImg.layout(refreshImg.getLeft(), top, refreshImg.getRight(), bottom);
                refreshImg.setVisibility(INVISIBLE);
            }
        });
        valueAnimator.start();
        return mFinishDuration;
    }

    /**
     * The icon's frame animation, fetched from refreshImg again before each start or stop.
     */
    public AnimationDrawable animDrawable;

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here keep the current text and animation.
        switch (newState) {
            case None:
                animDrawable = (AnimationDrawable) refreshImg.getDrawable();
                // Halts the frame animation when the header returns to rest.
                animDrawable.stop();
                break;
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLDOWN);
                refreshImg.setVisibility(View.VISIBLE);
                animDrawable = (AnimationDrawable) refreshImg.getDrawable();
                // The animation starts as soon as pulling begins and runs until the None state
                // stops it.
                animDrawable.start();
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            // Shows the same text as the Refreshing state.
            case RefreshReleased:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Loading:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="API">
    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // An empty array does nothing; a single colour picks the accent for contrast: grey
        // 0xff666666 for white, white for any other colour.
        if (colors.length > 0) {
            // Keeps a bitmap background instead of replacing it with the primary colour.
            if (!(getBackground() instanceof BitmapDrawable)) {
                setPrimaryColor(colors[0]);
            }
            if (colors.length > 1) {
                setAccentColor(colors[1]);
            } else {
                setAccentColor(colors[0] == Color.WHITE ? 0xff666666 : 0xffffffff);
            }
        }
    }

    /**
     * 设置主题颜色
     */
    public GDHeader setPrimaryColor(@ColorInt int primaryColor) {
        mBackgroundColor = primaryColor;
        setBackgroundColor(mBackgroundColor);
        // Without a kernel the colour is kept in mBackgroundColor until onInitialized passes it
        // on.
        if (mRefreshKernel != null) {
            mRefreshKernel.requestDrawBackgoundForHeader(mBackgroundColor);
        }
        return this;
    }

    /**
     * 设置主题颜色
     */
    public GDHeader setPrimaryColorId(@ColorRes int id) {
        return setPrimaryColor(ContextCompat.getColor(getContext(), id));
    }

    /**
     * 设置强调颜色
     */
    public GDHeader setAccentColor(@ColorInt int accentColor) {
        // Only the title is recoloured; the icon keeps its own colours.
        mTitleText.setTextColor(accentColor);
        return this;
    }

    /**
     * 设置强调颜色
     */
    public GDHeader setAccentColorId(@ColorRes int id) {
        return setAccentColor(ContextCompat.getColor(getContext(), id));
    }

    /**
     * 设置指示器显示样式
     */
    public GDHeader setSpinnerStyle(SpinnerStyle mode) {
        this.mSpinnerStyle = mode;
        return this;
    }

    /**
     * 设置完成动画的时长
     */
    public GDHeader setFinishDuration(int delay) {
        // Affects only onFinish's return value; the icon slide stays at 600 ms.
        this.mFinishDuration = delay;
        return this;
    }

    /**
     * 设置标题字体大小
     */
    public GDHeader setTextSizeTitle(float size) {
        mTitleText.setTextSize(size);
        // Requests a new height measurement once the kernel exists.
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightForHeader();
        }
        return this;
    }

    /**
     * 设置标题字体大小
     */
    public GDHeader setTextSizeTitle(int unit, float size) {
        // unit takes a TypedValue unit constant, while the single-argument overload works in sp.
        mTitleText.setTextSize(unit, size);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightForHeader();
        }
        return this;
    }

    /**
     * 设置标题文本
     */
    public GDHeader setTextTitle(String title) {
        // A null or empty title leaves the text unchanged, but the remeasure request still
        // follows.
        if (!TextUtils.isEmpty(title)) mTitleText.setText(title);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightForHeader();
        }
        return this;
    }

    /**
     * 启用上次更新时间
     */
    public GDHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightForHeader();
        }
        return this;
    }
    //</editor-fold>
}
