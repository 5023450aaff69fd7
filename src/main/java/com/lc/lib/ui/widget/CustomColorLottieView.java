/*
 * Lottie view that adds a colour-filter value callback, which the animation applies when drawing
 * its layers.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Lottie view that can paint the whole animation in one colour.
 */
public class CustomColorLottieView extends LottieAnimationView {

    public CustomColorLottieView(Context context) {
        super(context);
    }

    public CustomColorLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomColorLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Tints every layer of the animation with the colour resource. */
    public void setColorRes(@ColorRes int colorRes) {
        // The colour resource is resolved once to an ARGB int, so a later theme change does not
        // update the filter.
        SimpleColorFilter filter = new SimpleColorFilter(ContextCompat.getColor(getContext(), colorRes));
        // The key path "**" matches every content at any depth, so the filter reaches all layers.
        // Each call adds another callback.
        addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(filter));
    }
}
