/*
 * A labelled row widget. It reads the LabelView styleable attributes, inflates layout_label_view
 * into itself and caches its child views, then applies text, colours, sizes, visibility and
 * margins from those attributes. The valueEditable flag is fixed during init and decides whether
 * the read-only valueView or the editView shows the value. getValue and setArrowVisible follow
 * that same flag when they pick a view. lineView holds either the top or the bottom divider,
 * chosen once by lv_line_is_top, and later setters change single children after construction.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.lc.btl.lf.helper.ImgHelper;
import com.lc.lib.ui.R;
import com.lc.lib.ui.UILog;
import com.lc.lib.ui.helper.UIHelper;
import com.lc.lib.ui.html.HtmlHelper;
import com.lc.stl.helper.ContextHelper;

/**
 * <p>description：自定义的LabelView</p>
 */
public class LabelView extends RelativeLayout {
    public TextView titleView;
    public TextView valueView;
    // editable value view
    public EditText editView;
    // arrow view
    public ImageView arrowView;
    public ImageView iconView;
    public View lineView;
    /**
     * Read from lv_value_hint, so it is null when the attribute is absent. getValue compares the
     * read-only text against it so that hint-equal text reads as empty.
     */
    public String hint = "";
    /**
     * Set only in init. Every later choice between editView and valueView depends on it, so
     * changing it afterwards would not swap which view is visible.
     */
    public boolean valueEditable = false;
    /**
     * The lv_icon_margin_* attributes are applied to this container, not to iconView;
     * setIconMargin, by contrast, sets margins on iconView itself.
     */
    public View layoutTitle;

    public LabelView(Context context) {
        super(context);
        init(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * All three constructors call this once. When attrs is null, as for views created in code,
     * every read below falls back to its default.
     */
    public final void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelView);
        Drawable lv_icon_imgarrow = typedArray.getDrawable(R.styleable.LabelView_lv_icon_arrow);
        boolean arrowVisible = typedArray.getBoolean(R.styleable.LabelView_lv_icon_arrow_visible, true);
        boolean iconVisible = typedArray.getBoolean(R.styleable.LabelView_lv_icon_visible, false);
        boolean lineVisible = typedArray.getBoolean(R.styleable.LabelView_lv_line_visible, false);
        boolean lineOnTop = typedArray.getBoolean(R.styleable.LabelView_lv_line_is_top, false);
        valueEditable = typedArray.getBoolean(R.styleable.LabelView_lv_value_editable, false);
        Drawable iconSrc = typedArray.getDrawable(R.styleable.LabelView_lv_icon_src);
        int icon_margin_left = typedArray.getDimensionPixelOffset(R.styleable.LabelView_lv_icon_margin_left, 0);
        int icon_margin_right = typedArray.getDimensionPixelOffset(R.styleable.LabelView_lv_icon_margin_right, 0);
        // getDimension already returns pixels, which is why both sizes are applied with
        // COMPLEX_UNIT_PX below; applying them as sp would scale them a second time.
        float titleTextSize = typedArray.getDimension(R.styleable.LabelView_lv_title_text_size, getResources().getDimension(R.dimen.ts_small));
        float valueTextSize = typedArray.getDimension(R.styleable.LabelView_lv_value_text_size, getResources().getDimension(R.dimen.ts_small));
        int valueMaxLength = typedArray.getInt(R.styleable.LabelView_lv_value_max_length, 50);
        int line_margin_right = typedArray.getDimensionPixelOffset(R.styleable.LabelView_lv_line_margin_right, getResources().getDimensionPixelOffset(R.dimen.margin_middle));
        int line_margin_left = typedArray.getDimensionPixelOffset(R.styleable.LabelView_lv_line_margin_left, getResources().getDimensionPixelOffset(R.dimen.margin_middle));
        int title_margin_right = typedArray.getDimensionPixelOffset(R.styleable.LabelView_lv_title_margin_right, getResources().getDimensionPixelOffset(R.dimen.margin_normal));
        int title_margin_left = typedArray.getDimensionPixelOffset(R.styleable.LabelView_lv_title_margin_left, getResources().getDimensionPixelOffset(R.dimen.margin_normal));
        int arrow_margin_right = typedArray.getDimensionPixelOffset(R.styleable.LabelView_lv_arrow_margin_right, getResources().getDimensionPixelOffset(R.dimen.margin_normal));
        int arrow_margin_left = typedArray.getDimensionPixelOffset(R.styleable.LabelView_lv_arrow_margin_left, 0);
        int titleColor = typedArray.getColor(R.styleable.LabelView_lv_title_text_color, getResources().getColor(R.color.color6));
        int valueColor = typedArray.getColor(R.styleable.LabelView_lv_value_text_color, getResources().getColor(R.color.color7));
        int hintColor = typedArray.getColor(R.styleable.LabelView_lv_value_hint_color, getResources().getColor(R.color.color9));
        // -1 is the "unset" marker for both attributes; only values above zero are applied further
        // down.
        int valueEllipsize = typedArray.getInt(R.styleable.LabelView_lv_value_ellipsize, -1);
        int valueLines = typedArray.getInt(R.styleable.LabelView_lv_value_lines, -1);
        Drawable mBackground = typedArray.getDrawable(R.styleable.LabelView_lv_background);
        String titleText = typedArray.getString(R.styleable.LabelView_lv_title_text);
        String valueText = typedArray.getString(R.styleable.LabelView_lv_value_text);
        hint = typedArray.getString(R.styleable.LabelView_lv_value_hint);

        // Inflating with this as the root attaches the layout's views under this RelativeLayout,
        // so the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_label_view, this);
        View root = findViewById(R.id.layout_label_view);
        layoutTitle = findViewById(R.id.layout_title);
        titleView = findViewById(R.id.tv_label_title);
        valueView = findViewById(R.id.tv_label_value);
        editView = findViewById(R.id.edit_label_value);
        arrowView = findViewById(R.id.iv_label_arrow);
        iconView = findViewById(R.id.iv_label_icon);
        // Only the chosen divider is referenced. The other one keeps whatever visibility the
        // layout file gives it, and the line setters never touch it.
        lineView = lineOnTop ? findViewById(R.id.line_top) : findViewById(R.id.line_bottom);

        titleView.setText(titleText);
        valueView.setText(valueText);
        // Both views receive the initial text. getValue then reads whichever one valueEditable
        // marks as active.
        editView.setText(valueText);

        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

        valueView.setTextColor(valueColor);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);

        iconView.setImageDrawable(iconSrc);
        // Without lv_icon_arrow, the arrow keeps the image defined in the layout.
        if (lv_icon_imgarrow != null) {
            arrowView.setImageDrawable(lv_icon_imgarrow);
        }

        arrowView.setVisibility(arrowVisible ? VISIBLE : GONE);
        iconView.setVisibility(iconVisible ? VISIBLE : GONE);
        lineView.setVisibility(lineVisible ? VISIBLE : GONE);
        // Exactly one of valueView and editView is visible, and which one is decided by
        // valueEditable.
        valueView.setVisibility(valueEditable ? GONE : VISIBLE);
        editView.setVisibility(valueEditable ? VISIBLE : GONE);
        // Replaces any filters from the layout and caps input to valueMaxLength characters, which
        // is 50 by default.
        editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(valueMaxLength)});
        editView.setHintTextColor(hintColor);
        editView.setHint(hint);
        // valueView gets the hint too, so an empty read-only value shows the same placeholder as
        // the editor.
        valueView.setHintTextColor(hintColor);
        valueView.setHint(hint);

        // These casts require each child's parent to supply margin-capable LayoutParams; any other
        // params type throws ClassCastException here.
        ViewGroup.MarginLayoutParams iconParams = (ViewGroup.MarginLayoutParams) layoutTitle.getLayoutParams();
        iconParams.setMargins(icon_margin_left, iconParams.topMargin, icon_margin_right, iconParams.bottomMargin);
        layoutTitle.setLayoutParams(iconParams);

        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        titleParams.setMargins(title_margin_left, titleParams.topMargin, title_margin_right, titleParams.bottomMargin);
        titleView.setLayoutParams(titleParams);
        titleView.requestLayout();

        ViewGroup.MarginLayoutParams lineParams = (ViewGroup.MarginLayoutParams) lineView.getLayoutParams();
        lineParams.setMargins(line_margin_left, lineParams.topMargin, line_margin_right, lineParams.bottomMargin);
        lineView.setLayoutParams(lineParams);

        ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();
        arrowParams.setMargins(arrow_margin_left, arrowParams.topMargin, arrow_margin_right, arrowParams.bottomMargin);
        arrowView.setLayoutParams(arrowParams);

        // leave room on the right for the arrow when it is shown
        TextView realView = valueEditable ? editView : valueView;
        // setArrowVisible recomputes this same right margin whenever the arrow's visibility
        // changes later.
        ViewGroup.MarginLayoutParams valueParam = (ViewGroup.MarginLayoutParams) realView.getLayoutParams();
        valueParam.setMargins(valueParam.leftMargin, valueParam.topMargin
                , arrowVisible ? getResources().getDimensionPixelOffset(R.dimen.btn_height) : getResources().getDimensionPixelOffset(R.dimen.margin_middle)
                , valueParam.bottomMargin);

        if (valueEllipsize > 0) {
            // The attribute value indexes this array. For example, lv_value_ellipsize = 2 selects
            // END and 3 selects MARQUEE.
            TextUtils.TruncateAt[] tes = {TextUtils.TruncateAt.START, TextUtils.TruncateAt.MIDDLE, TextUtils.TruncateAt.END, TextUtils.TruncateAt.MARQUEE};
            realView.setEllipsize(tes[valueEllipsize]);
        }
        if (valueLines > 0) {
            realView.setLines(valueLines);
        }
        // Applying the params after ellipsize and lines commits the right margin computed above to
        // the active value view.
        realView.setLayoutParams(valueParam);

        if (mBackground != null) {
            // The background is set on the inflated root child rather than on this view.
            root.setBackground(mBackground);
            UILog.instance.d("LabelView--->background =" + mBackground);
        } else {
            UILog.instance.d("LabelView--->background == null");
        }
        // Recycled only after every attribute read; the TypedArray must not be used after this
        // call.
        typedArray.recycle();
    }

    /**
     * 给editView添加内容变化监听器
     *
     * @param textWatcher
     */
    public void addValueChangedListener(TextWatcher textWatcher) {
        // The watcher also fires when setValue writes editView, not only when the user types, and
        // it does so in read-only mode too.
        if (editView != null) {
            editView.addTextChangedListener(textWatcher);
        }
    }

    public View getLayoutTitle() {
        return layoutTitle;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * Reads the active view. If the view is read-only and its text equals the hint, the result is
     * "". For example, with hint "Select" and valueView showing "Select", this returns an empty
     * string.
     */
    public String getValue() {
        String text = valueEditable ? editView.getText().toString() : valueView.getText().toString();
        if (TextUtils.equals(text, hint) && !valueEditable) {
            return "";
        }
        return text;
    }

    /**
     * Loads the image through ImgHelper and leaves the arrow's visibility unchanged.
     */
    public void setArrow(@DrawableRes int resId) {
        if (arrowView != null) {
            ImgHelper.displayImage(arrowView, resId);
        }
    }

    public void setArrow(String imgUrl) {
        if (arrowView != null) {
            ImgHelper.displayImage(arrowView, imgUrl);
        }
    }

    /**
     * Takes a View visibility constant. Only VISIBLE reserves btn_height on the right of the
     * active value view; INVISIBLE or GONE reserve margin_middle. This mirrors the rule init uses.
     */
    public void setArrowVisible(int visible) {
        if (arrowView != null) {
            arrowView.setVisibility(visible);
            View realView = valueEditable ? editView : valueView;
            LayoutParams valueParam = (LayoutParams) realView.getLayoutParams();
            valueParam.setMargins(valueParam.leftMargin, valueParam.topMargin
                    , visible == VISIBLE ? getResources().getDimensionPixelOffset(R.dimen.btn_height) : getResources().getDimensionPixelOffset(R.dimen.margin_middle)
                    , valueParam.bottomMargin);
            realView.setLayoutParams(valueParam);
        }
    }

    public void setIcon(@DrawableRes int resId) {
        if (iconView != null) {
            ImgHelper.displayImage(iconView, resId);
        }
    }

    public void setIcon(String imgUrl) {
        if (iconView != null) {
            ImgHelper.displayImage(iconView, imgUrl);
        }
    }

    /**
     * Has no null check. It casts to RelativeLayout.LayoutParams, so iconView's parent must be a
     * RelativeLayout.
     */
    public void setIconMargin(int left, int right) {
        LayoutParams iconParams = (LayoutParams) iconView.getLayoutParams();
        iconParams.setMargins(left, iconParams.topMargin, right, iconParams.bottomMargin);
        iconView.setLayoutParams(iconParams);
    }

    public void setIconVisible(int visible) {
        if (iconView != null) {
            iconView.setVisibility(visible);
        }
    }

    /**
     * Changes whichever divider init chose through lv_line_is_top.
     */
    public void setLineMargin(int left, int right) {
        LayoutParams iconParams = (LayoutParams) lineView.getLayoutParams();
        iconParams.setMargins(left, iconParams.topMargin, right, iconParams.bottomMargin);
        lineView.setLayoutParams(iconParams);
    }

    public void setLineVisible(int visible) {
        if (lineView != null) {
            lineView.setVisibility(visible);
        }
    }

    /**
     * Puts the red point on valueView's left side. Hiding it swaps in the transparent colour
     * resource instead of clearing the drawable, and editView is never affected.
     */
    public void setRedPointVisible(boolean visible) {
        if (valueView != null) {
            UIHelper.setLeftDrawable(valueView, visible ? R.drawable.ic_red_point_pic : R.color.transparent);
        }
    }

    /**
     * Matches only Gravity.LEFT, TOP, RIGHT and BOTTOM; any other value, including START or END,
     * does nothing. Only the RIGHT case sets compound padding (margin_mini).
     */
    public void setRedPointVisible(boolean visible, int rerPointLocation) {
        if (valueView != null) {
            switch (rerPointLocation) {
                case Gravity.LEFT:
                    UIHelper.setLeftDrawable(valueView, visible ? R.drawable.ic_red_point_pic : R.color.transparent);
                    break;
                case Gravity.TOP:
                    UIHelper.setTopDrawable(valueView, visible ? R.drawable.ic_red_point_pic : R.color.transparent);
                    break;
                case Gravity.RIGHT:
                    valueView.setCompoundDrawablePadding(ContextHelper.getDimen(R.dimen.margin_mini));
                    UIHelper.setRightDrawable(valueView, visible ? R.drawable.ic_red_point_pic : R.color.transparent);
                    break;
                case Gravity.BOTTOM:
                    UIHelper.setBottomDrawable(valueView, visible ? R.drawable.ic_red_point_pic : R.color.transparent);
                    break;
            }
        }
    }

    public void setTitle(@StringRes int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    /**
     * Unlike the resource overload, the string is parsed as HTML through HtmlHelper before it is
     * shown.
     */
    public void setTitle(String source) {
        if (titleView != null) {
            titleView.setText(HtmlHelper.fromHtml(source));
        }
    }

    /**
     * Expects a colour resource id, not an ARGB value; passing a raw colour int fails the resource
     * lookup.
     */
    public void setTitleColor(@ColorRes int resId) {
        if (titleView != null) {
            titleView.setTextColor(getResources().getColor(resId));
        }
    }

    public void setTitleTextSize(@DimenRes int resId) {
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(resId));
        }
    }

    /**
     * Updates only valueView, so in editable mode neither the visible editor nor getValue sees
     * this text.
     */
    public void setTvValue(@StringRes int resId) {
        if (valueView != null) {
            valueView.setText(resId);
        }
    }

    /**
     * Writes both views so that either mode shows the new value. If either view is null, neither
     * is updated.
     */
    public void setValue(String value) {
        if (valueView != null && editView != null) {
            valueView.setText(value);
            editView.setText(value);
        }
    }

    public void setValueColor(@ColorRes int resId) {
        if (valueView != null) {
            valueView.setTextColor(getResources().getColor(resId));
        }
    }

    /**
     * The right margin becomes right plus margin_bigger pixels on valueView only. A later
     * setArrowVisible call overwrites it.
     */
    public void setValueRightMargin(int right) {
        if (valueView != null) {
            MarginLayoutParams margins = ((MarginLayoutParams) valueView.getLayoutParams());
            margins.rightMargin = right + ContextHelper.getDimen(R.dimen.margin_bigger);
            valueView.setLayoutParams(margins);
        }
    }

    public void setValueTextSize(@DimenRes int resId) {
        if (valueView != null) {
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(resId));
        }
    }

}
