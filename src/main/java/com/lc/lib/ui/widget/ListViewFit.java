/*
 * A ListView that measures its height with AT_MOST and a very large bound, so it takes the full
 * height of all its items instead of scrolling inside a scrolling parent.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * <p>description：适合ScrollView嵌套的ListView</p>
 */
@SuppressWarnings("unused")
public class ListViewFit extends ListView {
    public ListViewFit(Context context) {
        super(context);
    }

    public ListViewFit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewFit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bound is shifted right by 2 because MeasureSpec stores the mode in the top two bits,
        // leaving 30 bits for the size.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
