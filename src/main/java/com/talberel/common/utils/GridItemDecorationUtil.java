/*
 * Sets each grid cell's offsets from its column so that every column gets the same total gap.
 */
package com.talberel.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid; includeEdge also puts the gap around the outside.
 */
public class GridItemDecorationUtil extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;
    private final boolean includeEdge;

    public GridItemDecorationUtil(int spacing, int spanCount, boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the position alone, which fits only grids where every item takes
        // one span.
        int column = position % spanCount;
        if (includeEdge) {
            // With spacing 12 and 3 columns, left/right are 12/4, 8/8 and 4/12, so each column
            // gets 16.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            // The same 12 and 3 give 0/8, 4/4 and 8/0, so each column gets 8.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) outRect.top = spacing;
        }
    }
}
