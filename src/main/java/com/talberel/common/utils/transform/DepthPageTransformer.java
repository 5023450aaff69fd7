/*
 * Sets alpha, translation and scale on each ViewPager page from its position relative to the
 * current page: 0 is centred, -1 is one page to the left and 1 is one page to the right.
 */
package com.talberel.common.utils.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages leaving to the right fade and shrink into the depth.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1 || position > 1) {
            view.setAlpha(0f);
        } else if (position <= 0) {
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else {
            view.setAlpha(1 - position);
            // Translating by minus position times the width cancels the pager's own scroll, so the
            // page holds its place while it fades.
            view.setTranslationX(pageWidth * -position);
            // At position 0.5 the scale is 0.75 + 0.25 × 0.5 = 0.875.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
