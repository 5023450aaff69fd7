/*
 * Makes a GridView report the full height of all its rows instead of a height limited by its
 * parent.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 高度自适应GridView
 */
public class GridViewFit extends GridView {
    public GridViewFit(Context context) {
        super(context);
    }

    public GridViewFit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewFit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two.
        // AT_MOST with this large size lets the grid measure every row.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // 设置新的测量规格为AT_MOST
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
