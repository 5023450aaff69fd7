/*
 * Builds stand-alone background drawables with the same color and stroke rules as GDButton, but
 * with no view and no disabled state. Callers set fields on a Builder through chained setters and
 * then call getDrawable. That returns either a RippleDrawable over the resting GradientDrawable or
 * a pressed/focused/default StateListDrawable. createDrawable turns the fields into each
 * GradientDrawable and shades defaultColor with adjustColor when no pressed color is given;
 * createShape supplies the ripple mask. Each getDrawable call builds new drawables, so one builder
 * can produce several.
 */
package com.lc.lib.ui.widget;

import android.content.res.ColorStateList;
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

import androidx.annotation.ColorInt;

public class GDDrawable {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields are public and can be written directly; each setter only assigns and returns this for
     * chaining.
     */
    public static class Builder {

        /**
         * Shading factor for the pressed fill when pressedColor is 0; it is doubled for focus.
         */
        public float parameter = 0.2f;

        /**
         * Field initializers run in declaration order and call parseColor, which reads no fields,
         * so it works here.
         */
        public int defaultColor = parseColor("#FFD72D");

        public int strokeWidth = 0;
        // 默认描边颜色
        public int strokeColor;
        // 选中时描边颜色
        public int selectStrokeColor = strokeColor = parseColor("#666666");

        public float roundRadius = 0;

        /**
         * 0 by default, so the state list derives pressed and focused fills from defaultColor,
         * while the ripple branch uses the value as given, with no derived shade.
         */
        public int pressedColor = 0;

        public boolean ripple = true;

        public float topLeftRadius = 0;

        public float topRightRadius = 0;

        public float bottomLeftRadius = 0;

        public float bottomRightRadius = 0;

        /**
         * Same choice as GDButton's enabled path. API levels above 21 with ripple get a
         * RippleDrawable whose content is the resting drawable; the others get a state list where
         * the first match wins, so the empty catch-all state stays last.
         */
        public Drawable getDrawable() {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && ripple) {
                ColorStateList csl = ColorStateList.valueOf(pressedColor);
                return new RippleDrawable(csl, createDrawable(0, 0), createShape());
            } else {
                StateListDrawable sld = new StateListDrawable();
                sld.addState(new int[]{android.R.attr.state_pressed}, createDrawable(pressedColor, parameter));
                // Focus uses twice the factor, e.g. 0.2 becomes 0.4, which adjustColor clamps to
                // at most 1.
                sld.addState(new int[]{android.R.attr.state_focused}, createDrawable(pressedColor, parameter * 2));
                sld.addState(new int[]{}, createDrawable(0, 0));
                return sld;
            }
        }

        /**
         * The mask reads the builder's fields at draw time, while createDrawable copies them when
         * called. Changing the builder after getDrawable therefore alters the mask but not the
         * fill's corners.
         */
        public final Drawable createShape() {
            return new ShapeDrawable(new RectShape() {
                @Override
                public void draw(Canvas canvas, Paint paint) {
                    // These are the shape's own size, set by ShapeDrawable from its bounds.
                    float width = getWidth();
                    float height = getHeight();
                    RectF rect = new RectF(0, 0, width, height);

                    // Per-corner radii win whenever any is non-zero. roundRadius is used only when
                    // all four are 0, and a roundRadius of 0 or less draws a plain rectangle.
                    if (getTopLeftRadius(Builder.this) == 0 && getTopRightRadius(Builder.this) == 0
                            && getBottomRightRadius(Builder.this) == 0 && getBottomLeftRadius(Builder.this) == 0) {
                        // 如果没有自定义四角半径，则使用原来的圆角
                        if (getRoundRadius(Builder.this) > 0) {
                            // 如果设置的圆角大于0，则绘制圆角矩形
                            canvas.drawRoundRect(rect, getRoundRadius(Builder.this), getRoundRadius(Builder.this), paint);
                        } else {
                            // 否则，绘制普通矩形
                            canvas.drawRect(rect, paint);
                        }
                    } else {
                        // 如果有自定义四角半径，使用路径绘制圆角矩形
                        Path path = new Path();
                        // Radii go as x, y pairs clockwise from top-left, as addRoundRect expects.
                        path.addRoundRect(rect, new float[]{
                                getTopLeftRadius(Builder.this), getTopLeftRadius(Builder.this),
                                getTopRightRadius(Builder.this), getTopRightRadius(Builder.this),
                                getBottomRightRadius(Builder.this), getBottomRightRadius(Builder.this),
                                getBottomLeftRadius(Builder.this), getBottomLeftRadius(Builder.this)},
                            Path.Direction.CW);
                        canvas.drawPath(path, paint);
                    }
                }
            });
        }

        /**
         * Multiplies by 1 + factor and caps at 255, e.g. 100 with 0.5 gives 150.
         */
        public final int lightenChannel(int channel, double factor) {
            return (int) Math.min((channel + (factor * channel)), 255);
        }

        /**
         * Multiplies by 1 - factor and floors at 0, e.g. 100 with 0.5 gives 50.
         */
        public final int darkenChannel(int channel, double factor) {
            return (int) Math.max((channel - (factor * channel)), 0);
        }

        /**
         * True only if all three channels stay strictly below 255 after lightening, so a channel
         * already at 255 forces darkening.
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
         * Factor 0 gives the resting look from strokeColor and defaultColor. Any other factor
         * gives the selected look: the stroke falls back from selectStrokeColor to strokeColor,
         * and the fill from the argument to a shade of defaultColor.
         */
        public final Drawable createDrawable(int pressedColor, double factor) {
            GradientDrawable drawable = new GradientDrawable();
            if (factor == 0) {
                if (strokeWidth != 0) {
                    drawable.setStroke(strokeWidth, strokeColor == 0 ? Color.TRANSPARENT : strokeColor);
                }
                // A defaultColor of 0 leaves the fill unset.
                if (defaultColor != 0) {
                    drawable.setColor(defaultColor);
                }
            } else {
                if (strokeWidth != 0) {
                    drawable.setStroke(strokeWidth, selectStrokeColor != 0 ? selectStrokeColor :
                        (strokeColor != 0 ? strokeColor : Color.TRANSPARENT));
                }
                if (pressedColor == 0) {
                    pressedColor = adjustColor(defaultColor, factor);
                }
                drawable.setColor(pressedColor);
            }

            // Unlike GDButton, no flag is kept: any non-zero corner overrides roundRadius. With
            // all corners and roundRadius at 0 the corners stay square, matching createShape for
            // radii that are not negative.
            if (topLeftRadius != 0 || topRightRadius != 0 || bottomLeftRadius != 0 || bottomRightRadius != 0) {
                drawable.setCornerRadii(new float[]{
                    topLeftRadius, topLeftRadius,           // 左上角水平和垂直半径
                    topRightRadius, topRightRadius,         // 右上角水平和垂直半径
                    bottomRightRadius, bottomRightRadius,   // 右下角水平和垂直半径
                    bottomLeftRadius, bottomLeftRadius      // 左下角水平和垂直半径
                });
            } else if (roundRadius != 0) {
                drawable.setCornerRadius(roundRadius);
            }
            return drawable;
        }

        /**
         * Clamps factor to [0, 1] first; e.g. rgb(255, 200, 100) with 0.5 cannot be lightened, so
         * it darkens to rgb(127, 100, 50).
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
         * Returns 0 for null, empty or unparseable input and prints the exception; createDrawable
         * then treats that 0 as unset.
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


        /**
         * 默认背景颜色
         */
        public Builder setDefaultColor(@ColorInt int defaultColor) {
            this.defaultColor = defaultColor;
            return this;
        }

        /**
         * 选中颜色
         */
        public Builder setPressedColor(@ColorInt int pressedColor) {
            this.pressedColor = pressedColor;
            return this;
        }

        /**
         * 是否设置波纹效果
         */
        public Builder setRipple(boolean ripple) {
            this.ripple = ripple;
            return this;
        }

        /**
         * 默认状态边框颜色（非选中状态）
         */
        public Builder setStrokeColor(@ColorInt int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        /**
         * 选中边框颜色
         * 当selectStrokeColor和strokeColor都为0时，边框透明
         */
        public Builder setSelectStrokeColor(@ColorInt int selectStrokeColor) {
            this.selectStrokeColor = selectStrokeColor;
            return this;
        }

        /**
         * 圆角半径
         */
        public Builder setRoundRadius(float roundRadius) {
            this.roundRadius = roundRadius;
            return this;
        }

        /**
         * 边框宽度
         */
        public Builder setStrokeWidth(@ColorInt int strokeWidth) {
            // Width in pixels, passed straight to GradientDrawable.setStroke; 0 means no border.
            this.strokeWidth = strokeWidth;
            return this;
        }

        /**
         * Corner setters only store the value. Unlike GDButton they leave roundRadius alone; it is
         * simply ignored while any corner is non-zero.
         */
        public Builder setBottomLeftRadius(float bottomLeftRadius) {
            this.bottomLeftRadius = bottomLeftRadius;
            return this;
        }

        public Builder setBottomRightRadius(float bottomRightRadius) {
            this.bottomRightRadius = bottomRightRadius;
            return this;
        }

        public Builder setTopLeftRadius(float topLeftRadius) {
            this.topLeftRadius = topLeftRadius;
            return this;
        }

        public Builder setTopRightRadius(float topRightRadius) {
            this.topRightRadius = topRightRadius;
            return this;
        }

        /**
         * Static accessors that the mask in createShape reads at draw time.
         */
        public static float getTopLeftRadius(Builder instance) {
            return instance.topLeftRadius;
        }
        public static float getTopRightRadius(Builder instance) {
            return instance.topRightRadius;
        }
        public static float getBottomRightRadius(Builder instance) {
            return instance.bottomRightRadius;
        }
        public static float getBottomLeftRadius(Builder instance) {
            return instance.bottomLeftRadius;
        }
        public static float getRoundRadius(Builder instance) {
            return instance.roundRadius;
        }
    }
}
