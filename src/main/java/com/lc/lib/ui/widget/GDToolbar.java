/*
 * Builds a toolbar from the widget_toolbar layout. afterViewBind looks up the back button, the
 * title and the left and right LinearLayout containers. The add methods then create text or image
 * views and append them to those containers. Text is rendered as HTML, and remote images are
 * loaded through ImgHelper. While the shared static titleGravity is CENTER, each right-side
 * addition recomputes the title alignment and the minimum widths of both containers. The add
 * methods return null and add nothing until afterViewBind has assigned the containers.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.lc.btl.lf.helper.ImgHelper;
import com.lc.lib.ui.R;
import com.lc.lib.ui.helper.UIHelper;
import com.lc.lib.ui.html.HtmlHelper;
import com.lc.lib.ui.lc.LCToolBar;
import com.lc.stl.helper.ContextHelper;

public class GDToolbar extends LCToolBar {
    /**
     * Assigned in afterViewBind, like mRootView, mTitle, mBack and mRight; null before that.
     */
    public LinearLayout mLeft;
    public Toolbar mRootView;
    public TextView mTitle;
    /**
     * Static, so one value is shared by every instance. afterViewBind and the right-side add
     * methods read it, and only CENTER or LEFT changes anything there.
     */
    public static int titleGravity = Gravity.CENTER;
    public ImageView mBack;
    public LinearLayout mRight;
    public View mLine;

    public GDToolbar(Context context) {
        super(context);
    }

    public GDToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在右边添加文字
     */
    @Override
    public TextView addText(int id, View.OnClickListener listener) {
        // Resolves the string resource first, so the new view is built exactly as the String
        // overload builds it, including the title re-alignment.
        String text = ContextHelper.getString(id);
        return addText(text, listener);
    }

    /**
     * 在右边添加文字
     */
    @Override
    public TextView addText(String text, View.OnClickListener listener) {
        // Stays null, and is returned as null, when mRight is not bound yet; the alignment step
        // below still runs.
        TextView textView = null;

        // 右边视图
        if (null != mRight) {
            // 文字
            textView = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(layoutParams);
            // At least 44dp wide with 10dp on each side; at density 3 that is 132px wide with 30px
            // padding.
            textView.setMinWidth(dp(44));
            textView.setPadding(dp(10), 0, dp(10), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(UIHelper.getColor(R.color.color2));
            textView.setOnClickListener(listener);
            textView.setBackgroundResource(R.drawable.item_selector);
            // The dimen is read in pixels and turned into a dp value by UIHelper.px2dp before
            // setTextSize applies it.
            textView.setTextSize(UIHelper.px2dp(ContextHelper.getDimen(R.dimen.ts_small)));
            // The text is treated as HTML markup rather than plain text.
            UIHelper.showHtmlContent(textView, text);
            mRight.addView(textView);
        }


        // 修正左右控件和标题局中显示
        if (titleGravity == Gravity.CENTER) {
            // More than two right-side children switch the title to left alignment; two or fewer
            // keep it centered, which also resizes both containers. Only the view's gravity
            // changes, so titleGravity stays CENTER and later additions repeat this check.
            if (mRight != null && mRight.getChildCount() > 2) {
                setTitleGravity(Gravity.LEFT);
            } else {
                setTitleGravity(Gravity.CENTER);
            }
        }

        return textView;
    }

    /**
     * 在右边添加图片
     */
    @Override
    public ImageView addImage(@DrawableRes int id, View.OnClickListener listener) {
        ImageView imageView = null;

        // 右边视图
        if (null != mRight) {
            imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(id);
            imageView.setMinimumWidth(dp(44));
            imageView.setBackgroundColor(ContextHelper.getColor(R.color.red_price));
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setOnClickListener(listener);
            mRight.addView(imageView);
        }


        // 修正左右控件和标题局中显示
        if (titleGravity == Gravity.CENTER) {
            // Same rule as in addText: a third right-side child switches the title to left
            // alignment.
            if (mRight != null && mRight.getChildCount() > 2) {
                setTitleGravity(Gravity.LEFT);
            } else {
                setTitleGravity(Gravity.CENTER);
            }
        }

        return imageView;
    }

    /**
     * 在右边添加网络图片
     */
    @Override
    public ImageView addImage(String url, View.OnClickListener listener) {
        ImageView imageView = null;

        // 右边视图
        if (null != mRight) {
            imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundColor(ContextHelper.getColor(R.color.red_price));
            imageView.setMinimumWidth(dp(44));
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setOnClickListener(listener);
            mRight.addView(imageView);
            ImgHelper.displayImage(imageView, url);
        }


        // 修正左右控件和标题局中显示
        if (titleGravity == Gravity.CENTER) {
            if (mRight != null && mRight.getChildCount() > 2) {
                setTitleGravity(Gravity.LEFT);
            } else {
                setTitleGravity(Gravity.CENTER);
            }
        }

        return imageView;
    }

    /**
     * 添加文字到左侧
     */
    @Override
    public TextView addLeftText(int id, View.OnClickListener listener) {
        String text = ContextHelper.getString(id);
        return addLeftText(text, listener);
    }

    /**
     * 添加文字到左侧
     */
    @Override
    public TextView addLeftText(String text, View.OnClickListener listener) {
        // Left-side additions never re-align the title or resize the containers; only right-side
        // additions do.
        TextView textView = null;

        // 左边视图
        if (null != mLeft) {
            // 文字
            textView = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(layoutParams);
            textView.setMinWidth(dp(44));
            textView.setPadding(dp(10), 0, dp(10), 0);
            textView.setGravity(Gravity.CENTER);
            // Unlike right-side text, which uses color2, left text is always black.
            textView.setTextColor(Color.BLACK);
            textView.setOnClickListener(listener);
            textView.setBackgroundResource(R.drawable.item_selector);
            textView.setTextSize(UIHelper.px2dp(ContextHelper.getDimen(R.dimen.ts_small)));
            UIHelper.showHtmlContent(textView, text);
            mLeft.addView(textView);
        }


        return textView;
    }

    /**
     * 添加图片到左侧
     */
    @Override
    public ImageView addLeftImage(int id, View.OnClickListener listener) {
        ImageView imageView = null;

        // 左边视图
        if (null != mLeft) {
            imageView = new ImageView(getContext());
            // Unlike the other image methods, this one has a fixed 48dp width, so with 10dp
            // padding on each side the icon gets 28dp. Its scale type is left at the ImageView
            // default.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp(48), LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setMaxWidth(dp(48));
            imageView.setMinimumWidth(dp(44));
            imageView.setBackgroundColor(ContextHelper.getColor(R.color.red_price));
            imageView.setPadding(dp(10), 0, dp(10), 0);
            imageView.setOnClickListener(listener);
            imageView.setImageResource(id);
            mLeft.addView(imageView);
        }


        return imageView;
    }

    /**
     * 添加网络图片到左侧
     */
    @Override
    public ImageView addLeftImage(String url, View.OnClickListener listener) {
        ImageView imageView = null;

        // 左边视图
        if (null != mLeft) {
            imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setMinimumWidth(dp(44));
            imageView.setBackgroundColor(ContextHelper.getColor(R.color.red_price));
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setOnClickListener(listener);
            mLeft.addView(imageView);
            ImgHelper.displayImage(imageView, url);
        }


        return imageView;
    }

    @Override
    public ViewGroup getLeftView() {
        return mLeft;
    }

    @Override
    public ViewGroup getRightView() {
        return mRight;
    }

    @Override
    public void setBottomLineVisible(boolean b) {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.widget_toolbar;
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {

        // Every lookup reads from the given rootView; a missing id leaves that field null, and the
        // add methods then create nothing for that side.
        mRootView = rootView.findViewById(R.id.lc_toolbar);

        mLeft = rootView.findViewById(R.id.toolbar_left);
        mTitle = rootView.findViewById(R.id.toolbar_title);
        mBack = rootView.findViewById(R.id.toolbar_back);
        mRight = rootView.findViewById(R.id.toolbar_right);

        // 配置标题对齐
        if (titleGravity == Gravity.CENTER || titleGravity == Gravity.LEFT) {
            mTitle.setGravity(titleGravity | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public void setOnBackClick(View.OnClickListener onClickListener) {
        if (mBack != null) {
            mBack.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setBackVisible(boolean isVisible) {
        // mBack is used without a null check here, so afterViewBind must already have run; GONE
        // also removes the button's space from the layout.
        mBack.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBackIcon(Drawable icon) {
        if (mBack != null) {
            mBack.setImageDrawable(icon);
        }
    }

    @Override
    public void setBackIcon(String url) {
        if (mBack != null) {
            ImgHelper.displayImage(mBack, url);
        }
    }

    public void setBackGround(Drawable background) {
        if (mRootView != null) {
            mRootView.setBackground(background);
        }
    }

    @Override
    public void setTitleColor(@ColorInt int color) {
        if (mTitle != null) {
            mTitle.setTextColor(color);
        }
    }

    @Override
    public void setToolBarTitle(@NonNull CharSequence content) {
        // toString drops any spans on the input, and the resulting string is parsed as HTML, so
        // markup in the text becomes styling. mTitle must already be bound.
        mTitle.setText(HtmlHelper.fromHtml(content.toString()));
    }

    @Override
    public void setToolBarTitle(@StringRes int strId) {
        // The resource text is shown as-is, without HTML parsing.
        mTitle.setText(strId);
    }


    @Override
    public void setTitleGravity(int gravity) {
        // Both containers get the same minimum width, 48dp times the larger child count, which
        // gives the title equal space on each side. For example, 1 child on the left and 2 on the
        // right give both containers 96dp.
        if (gravity == Gravity.CENTER) {
            if (mTitle != null) {
                mTitle.setGravity(gravity | Gravity.CENTER_VERTICAL);
            }
            int count = 0;
            if (mLeft != null) {
                count = mLeft.getChildCount();
            }
            if (mRight != null) {
                count = Math.max(mRight.getChildCount(), count);
            }
            if (mLeft != null) {
                mLeft.setMinimumWidth(dp(48) * count);
            }
            if (mRight != null) {
                mRight.setMinimumWidth(dp(48) * count);
            }
        } else if (gravity == Gravity.LEFT) {
            if (mTitle != null) {
                mTitle.setGravity(gravity | Gravity.CENTER_VERTICAL);
            }
            if (mLeft != null) {
                mLeft.setMinimumWidth(mLeft.getChildCount() <= 1 ? dp(48) : dp(96));
            }
            if (mRight != null) {
                mRight.setMinimumWidth(mRight.getChildCount() <= 1 ? dp(48) : dp(96));
            }
        }
    }

    public final int dp(int dpValue) {
        // Multiplies by the display density and truncates toward zero; at density 2.625, dp(44) is
        // 115.5 and becomes 115.
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

}
