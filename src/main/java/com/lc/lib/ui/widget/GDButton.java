/*
 * Draws a button whose background is built in code from color, stroke and corner fields, not taken
 * from a drawable resource. The constructor reads those fields from XML attributes.
 * onAttachedToWindow, setEnabled and postInvalidate each call updateBackground, which asks
 * getColorDrawable for a new drawable: a disabled fill, a ripple, or a pressed/focused state list.
 * createDrawable turns the shared fields into each GradientDrawable and shades defaultColor
 * through adjustColor when no explicit color is given; getShape supplies a matching ripple mask.
 * Most setters store a value and call postInvalidate so the new background appears at once.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.lc.lib.ui.R;
import com.lc.lib.ui.helper.UIHelper;

public class GDButton extends AppCompatButton {
    /**
     * Set when any per-corner radius is non-zero in XML or any corner setter runs. While true,
     * createDrawable and getShape ignore roundRadius. Nothing here resets it to false, so calling
     * setRoundRadius after a corner setter does not change the shape.
     */
    public boolean customCorners = false;

    /**
     * Static accessors read by the anonymous shape in getShape at draw time, so the mask follows
     * the current field values rather than those at creation.
     */
    public static boolean isCustomCorners(GDButton instance) {return instance.customCorners;}
    public static float getRoundRadius(GDButton instance) {return instance.roundRadius;}
    public static float getTopLeftRadius(GDButton instance) {return instance.topLeftRadius;}
    public static float getTopRightRadius(GDButton instance) {return instance.topRightRadius;}
    public static float getBottomRightRadius(GDButton instance) {return instance.bottomRightRadius;}
    public static float getBottomLeftRadius(GDButton instance) {return instance.bottomLeftRadius;}

    public Context context;

    private int defStyleAttr;

    public GDButton(Context context) {
        this(context, null);
    }

    public GDButton(Context context, AttributeSet attrs) {
        // Passes R.attr.lcButtonDefaultStyle as defStyleAttr, so attributes missing from the XML
        // can come from the style that theme attribute points to.
        this(context, attrs, R.attr.lcButtonDefaultStyle);
    }

    public GDButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both fields must be set before readAttributes, which resolves resources through context
        // and uses defStyleAttr as the default style.
        this.context = context;
        this.defStyleAttr = defStyleAttr;
        setGravity(Gravity.CENTER);
        this.readAttributes(attrs);
    }

    /**
     * Shading factor for the pressed fill, doubled for focus, used when pressedColor is 0; read
     * from XML with default 0.2. A value of 0 sends createDrawable into its resting branch, so the
     * pressed state then looks like the default.
     */
    public float parameter;

    /**
     * Resting fill. A value of 0 leaves the GradientDrawable fill unset, and this is also the base
     * color that adjustColor shades when a pressed or disabled color is 0.
     */
    public int defaultColor;

    /**
     * Border width in pixels; 0 means no stroke is set in any state.
     */
    public int strokeWidth;
    // 默认描边颜色
    public int strokeColor;
    // 选中时描边颜色
    public int selectStrokeColor;

    /**
     * Uniform corner radius in pixels, used only while customCorners is false.
     */
    public float roundRadius;

    /**
     * Ripple color, and the pressed/focused fill in the state-list branch, where 0 means derive
     * the fill from defaultColor.
     */
    public int pressedColor;

    /**
     * Fill for the disabled background; if 0, createDrawable derives it from defaultColor with
     * factor 0.2.
     */
    public int disEnableColor;

    /**
     * Text colors swapped by setEnabled; enabledTextColor is captured once, in readAttributes.
     */
    public int disabledTextColor;
    public int enabledTextColor;

    public boolean ripple;

    public float topLeftRadius;

    public float topRightRadius;

    public float bottomLeftRadius;

    public float bottomRightRadius;

    /**
     * Disabled goes through createDrawable's non-zero-factor branch with disEnableColor, so a
     * disabled button draws its border in selectStrokeColor when one is set. Enabled uses a ripple
     * or a state list.
     */
    private Drawable getColorDrawable() {
        if (!isEnabled()) {
            return createDrawable(disEnableColor, 0.2);
        } else {
            // SDK_INT greater than LOLLIPOP means API 22 and up; API 21 and lower always get the
            // state list.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && ripple) {
                ColorStateList csl = ColorStateList.valueOf(pressedColor);
                // The ripple's content is the resting drawable (factor 0), so parameter and
                // selectStrokeColor play no part here; getShape is the mask that keeps the ripple
                // inside the corners.
                return new RippleDrawable(csl, createDrawable(0, 0), getShape());
            } else {
                // StateListDrawable uses the first entry whose states match, so pressed must
                // precede focused, and the empty catch-all entry must stay last or it would match
                // every state.
                StateListDrawable sld = new StateListDrawable();
                sld.addState(new int[]{android.R.attr.state_pressed}, createDrawable(pressedColor, parameter));
                // Focus doubles the factor, e.g. parameter 0.2 gives 0.4, which adjustColor then
                // clamps to at most 1.
                sld.addState(new int[]{android.R.attr.state_focused}, createDrawable(pressedColor, parameter * 2));
                sld.addState(new int[]{}, createDrawable(0, 0));
                return sld;
            }
        }
    }

    /**
     * Ripple mask drawn from the same corner fields as createDrawable, so the ripple is clipped to
     * the visible outline.
     */
    private Drawable getShape() {
        return new ShapeDrawable(new RectShape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // Inside the anonymous RectShape these calls return the shape's own size, which
                // ShapeDrawable sets from its bounds, not the button's size.
                float width = getWidth();
                float height = getHeight();
                RectF rect = new RectF(0, 0, width, height);

                if (!isCustomCorners(GDButton.this)) {
                    // 如果没有自定义的四角半径，使用圆角矩形的 drawRoundRect 方法
                    canvas.drawRoundRect(rect, getRoundRadius(GDButton.this), getRoundRadius(GDButton.this), paint);
                } else {
                    // 如果有自定义的四角半径，创建圆角矩形路径
                    if (getTopLeftRadius(GDButton.this) == 0 && getTopRightRadius(GDButton.this) == 0 &&
                        getBottomRightRadius(GDButton.this) == 0 && getBottomLeftRadius(GDButton.this) == 0) {
                        // 如果所有圆角半径都为0，使用普通矩形的 drawRect 方法
                        canvas.drawRect(rect, paint);
                    } else {
                        // addRoundRect takes an x and a y radius per corner, clockwise from
                        // top-left, so each radius appears twice.
                        Path path = new Path();
                        path.addRoundRect(rect, new float[]{
                                getTopLeftRadius(GDButton.this), getTopLeftRadius(GDButton.this),
                                getTopRightRadius(GDButton.this), getTopRightRadius(GDButton.this),
                                getBottomRightRadius(GDButton.this), getBottomRightRadius(GDButton.this),
                                getBottomLeftRadius(GDButton.this), getBottomLeftRadius(GDButton.this)},
                            Path.Direction.CW);
                        canvas.drawPath(path, paint);
                    }
                }
            }
        });
    }

    /**
     * Scales the channel by 1 + factor and caps it at 255, e.g. 200 with 0.2 gives 240; a channel
     * of 0 stays 0.
     */
    public final int lightenChannel(int channel, double factor) {
        return (int) Math.min((channel + (factor * channel)), 255);
    }

    /**
     * Scales the channel by 1 - factor and floors it at 0, e.g. 200 with 0.5 gives 100.
     */
    public final int darkenChannel(int channel, double factor) {
        return (int) Math.max((channel - (factor * channel)), 0);
    }

    /**
     * True only if all three channels stay strictly below 255 after lightening; alpha is not
     * checked. For rgb(255, 200, 100) with 0.5, red would reach 382.5, so the result is false.
     */
    public final boolean canLighten(int color, double factor) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return ((r + (factor * r)) < 255 &&
            (g + (factor * g)) < 255 &&
            (b + (factor * b)) < 255);
    }

    /**
     * Darkens each color channel and keeps the original alpha.
     */
    public final int darkenColor(int color, double factor) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        r = darkenChannel(r, factor);
        g = darkenChannel(g, factor);
        b = darkenChannel(b, factor);
        int alpha = Color.alpha(color);
        return Color.argb(alpha, r, g, b);
    }

    /**
     * Lightens each color channel and keeps the original alpha.
     */
    public final int lightenColor(int color, double factor) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        r = lightenChannel(r, factor);
        g = lightenChannel(g, factor);
        b = lightenChannel(b, factor);

        int alpha = Color.alpha(color);
        return Color.argb(alpha, r, g, b);
    }

    /**
     * The pressedColor argument shadows the field. Factor 0 builds the resting look; any other
     * factor builds the selected look, whose fill is the given color or, if that is 0, a shade of
     * defaultColor. Both branches then apply the same corner rule.
     */
    public final Drawable createDrawable(int pressedColor, double factor) {
        GradientDrawable drawable = new GradientDrawable();
        if (factor == 0) {
            if (strokeWidth != 0) {
                drawable.setStroke(strokeWidth, strokeColor == 0 ? Color.TRANSPARENT : strokeColor);
            }
            if (defaultColor != 0) {
                drawable.setColor(defaultColor);
            }
        } else {
            if (strokeWidth != 0) {
                // The stroke color falls back from selectStrokeColor to strokeColor, then to
                // transparent.
                drawable.setStroke(strokeWidth, selectStrokeColor != 0 ? selectStrokeColor :
                    (strokeColor != 0 ? strokeColor : Color.TRANSPARENT));
            }
            if (pressedColor == 0) {
                // Worked case: defaultColor rgb(255, 200, 100) with factor 0.5 cannot be
                // lightened, so the fill becomes rgb(127, 100, 50).
                pressedColor = adjustColor(defaultColor, factor);
            }
            drawable.setColor(pressedColor);
        }

        // Mirrors getShape so the fill and the ripple mask share one outline. With customCorners
        // set and all four radii 0, no radius is applied and the corners stay square.
        if (!customCorners) {
            // 如果没有自定义的四角半径，则使用统一的圆角半径
            drawable.setCornerRadius(roundRadius);
        } else {
            // 如果自定义了四角半径，则使用自定义的半径
            if (topLeftRadius != 0 || topRightRadius != 0 || bottomRightRadius != 0 || bottomLeftRadius != 0) {
                drawable.setCornerRadii(new float[]{
                    topLeftRadius, topLeftRadius,        // 左上角水平和垂直半径
                    topRightRadius, topRightRadius,        // 右上角水平和垂直半径
                    bottomRightRadius, bottomRightRadius,    // 右下角水平和垂直半径
                    bottomLeftRadius, bottomLeftRadius         // 左下角水平和垂直半径
                });
            }
        }
        return drawable;
    }

    /**
     * Lightens when every channel can rise without reaching 255 and darkens otherwise, e.g.
     * rgb(100, 150, 200) with 0.2 becomes rgb(120, 180, 240).
     */
    public final int adjustColor(int color, double factor) {
        // Ensure factor is within [0,1]
        factor = factor < 0 ? 0 : factor > 1 ? 1 : factor;
        if (canLighten(color, factor)) {
            return lightenColor(color, factor);
        } else {
            return darkenColor(color, factor);
        }
    }


    /**
     * Runs once, from the constructor. The derived steps after recycle depend on the values read
     * here, so they must stay below the reads.
     */
    public final void readAttributes(AttributeSet attrs) {
        // 读取配置
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GDButton, defStyleAttr, 0);
        // Dimensions come back as whole pixels.
        strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.GDButton_strokeWidth, 0);
        strokeColor = typedArray.getColor(R.styleable.GDButton_strokeColor, 0);
        selectStrokeColor = typedArray.getColor(R.styleable.GDButton_selectStrokeColor, 0);
        defaultColor = typedArray.getColor(R.styleable.GDButton_defaultColor, getColor(R.color.color_standard_brand));
        pressedColor = typedArray.getColor(R.styleable.GDButton_pressedColor, 0);
        disabledTextColor = typedArray.getColor(R.styleable.GDButton_disabledTextColor, getColor(R.color.color_standard_sub));
        disEnableColor = typedArray.getColor(R.styleable.GDButton_disEnableColor, getColor(R.color.color_standard_deliver));
        ripple = typedArray.getBoolean(R.styleable.GDButton_isRipple, true);
        parameter = typedArray.getFloat(R.styleable.GDButton_parameter, 0.2f);

        roundRadius = typedArray.getDimensionPixelOffset(R.styleable.GDButton_roundRadius, UIHelper.dip2px(getContext(), 2f));

        topLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.GDButton_topLeftRadius, 0);
        topRightRadius = typedArray.getDimensionPixelOffset(R.styleable.GDButton_topRightRadius, 0);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.GDButton_bottomLeftRadius, 0);
        bottomRightRadius = typedArray.getDimensionPixelOffset(R.styleable.GDButton_bottomRightRadius, 0);
        // recycle releases the TypedArray, so no read may follow it.
        typedArray.recycle();

        // Captured after the superclass constructor has applied any XML text color; a current text
        // color of 0 falls back to white. setEnabled(true) restores this value.
        enabledTextColor = getCurrentTextColor() == 0 ? getColor(R.color.white) : getCurrentTextColor();
        // Handles a button that is already disabled at construction; a disabledTextColor of 0
        // keeps the XML text color.
        if (!isEnabled() && disabledTextColor != 0) {
            setTextColor(disabledTextColor);
        }

        if (pressedColor == 0) {
            // Picks a pressed color when none was given: one resource when defaultColor equals the
            // brand color, another otherwise. Because pressedColor is then normally non-zero, the
            // parameter-derived shade is used only after setPressedColor sets it back to 0.
            pressedColor = getColor(defaultColor == getColor(R.color.color_standard_brand) ? R.color.blue_p_10 : R.color.white_p_10);
        }

        // Any non-zero per-corner radius switches to per-corner mode and drops the uniform radius,
        // e.g. topLeftRadius 8 with roundRadius 4 leaves only the top-left corner rounded.
        if (topLeftRadius != 0 || topRightRadius != 0 || bottomLeftRadius != 0 || bottomRightRadius != 0) {
            customCorners = true;
            roundRadius = 0.0f;
        }
    }

    /**
     * Resolves a color resource id against the stored context; the result is a color value, not an
     * id.
     */
    public int getColor(int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * Returns 0 for null, empty or unparseable strings, and other code reads 0 as unset.
     * setPressedColor with a bad string therefore makes the state-list pressed fill derive from
     * defaultColor.
     */
    public final int parseColor(String colorString) {
        if (TextUtils.isEmpty(colorString)) {
            return 0;
        }
        int color = 0;
        try {
            color = Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The background is first built on attach, so values set before attach still take effect.
        updateBackground();
    }

    /**
     * Builds a new drawable from the current fields on each call and replaces the old background
     * entirely.
     */
    public final void updateBackground() {
        Drawable drawable = getColorDrawable();
        if (drawable != null) {
            setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void postInvalidate() {
        // Most setters go through here, so the background is rebuilt before the redraw is
        // scheduled; any other caller of postInvalidate also triggers a rebuild.
        updateBackground();
        super.postInvalidate();
    }

    /**
     * 禁用颜色
     */
    public void setDisEnableColor(@ColorInt int disEnableColor) {
        // Only stores the value; the disabled background picks it up on the next updateBackground,
        // such as from setEnabled(false).
        this.disEnableColor = disEnableColor;
    }

    /**
     * 禁用颜色
     */
    public void setDisEnableColor(String disEnableColor) {
        this.disEnableColor = parseColor(disEnableColor);
    }

    /**
     * 禁用状态的文字颜色
     */
    public void setDisabledTextColor(@ColorInt int disabledTextColor) {
        // Only stores the value; the next setEnabled(false) applies it.
        this.disabledTextColor = disabledTextColor;
    }

    /**
     * 禁用状态的文字颜色
     */
    public void setDisabledTextColor(String disabledTextColor) {
        this.disabledTextColor = parseColor(disabledTextColor);
    }

    /**
     * 调节明暗参数
     *
     * @param parameter 明暗参数 pressedColor为0时生效
     */
    public void setParameter(float parameter) {
        this.parameter = parameter;
        postInvalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super.setEnabled must run first, because getColorDrawable reads isEnabled to choose the
        // disabled branch.
        super.setEnabled(enabled);
        updateBackground();
        if (enabled) {
            setTextColor(enabledTextColor);
        } else if (disabledTextColor != 0) {
            setTextColor(disabledTextColor);
        }
    }

    /**
     * 选中颜色
     */
    public void setPressedColor(@ColorInt int pressedColor) {
        this.pressedColor = pressedColor;
        postInvalidate();
    }

    /**
     * 选中颜色
     */
    public void setPressedColor(String pressedColor) {
        this.pressedColor = parseColor(pressedColor);
        postInvalidate();
    }

    /**
     * 默认背景颜色
     */
    public void setDefaultColor(@ColorInt int defaultColor) {
        this.defaultColor = defaultColor;
        postInvalidate();
    }

    /**
     * 默认背景颜色
     */
    public void setDefaultColor(String defaultColor) {
        this.defaultColor = parseColor(defaultColor);
        postInvalidate();
    }

    /**
     * 是否设置波纹效果
     */
    public void setRipple(boolean ripple) {
        this.ripple = ripple;
        postInvalidate();
    }

    /**
     * 默认状态边框颜色（非选中状态）
     */
    public void setStrokeColor(@ColorInt int strokeColor) {
        this.strokeColor = strokeColor;
        postInvalidate();
    }

    /**
     * 默认状态边框颜色（非选中状态）
     */
    public void setStrokeColor(String strokeColor) {
        this.strokeColor = parseColor(strokeColor);
        postInvalidate();
    }

    /**
     * 选中边框颜色
     * 当selectStrokeColor和strokeColor都为0时，边框透明
     */
    public void setSelectStrokeColor(@ColorInt int selectStrokeColor) {
        this.selectStrokeColor = selectStrokeColor;
        postInvalidate();
    }

    /**
     * 选中边框颜色
     */
    public void setSelectStrokeColor(String selectStrokeColor) {
        this.selectStrokeColor = parseColor(selectStrokeColor);
        postInvalidate();
    }

    /**
     * 圆角半径
     */
    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        postInvalidate();
    }

    /**
     * 边框宽度
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        postInvalidate();
    }

    /**
     * Any corner setter turns on per-corner mode, even for 0. The other corners keep their stored
     * radii, which default to 0, giving square corners.
     */
    public void setBottomLeftRadius(float bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
        customCorners = true;
        roundRadius = 0.0f;
        postInvalidate();
    }

    public void setBottomRightRadius(float bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        customCorners = true;
        roundRadius = 0.0f;
        postInvalidate();
    }

    public void setTopLeftRadius(float topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        customCorners = true;
        roundRadius = 0.0f;
        postInvalidate();
    }

    public void setTopRightRadius(float topRightRadius) {
        this.topRightRadius = topRightRadius;
        customCorners = true;
        roundRadius = 0.0f;
        postInvalidate();
    }
}
