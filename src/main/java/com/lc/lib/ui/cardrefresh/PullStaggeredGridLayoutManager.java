/*
 * StaggeredGridLayoutManager with one extra query that reduces the per-span first visible
 * positions to a single position.
 */
package com.lc.lib.ui.cardrefresh;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class PullStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public PullStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /** Smallest adapter position visible in any span, or -1 when no item is visible. */
    public int findFirstVisibleItemPosition() {
        int first = -1;
        for (int position : findFirstVisibleItemPositions(null)) {
            // Spans with nothing visible report NO_POSITION and are skipped; e.g. spans [5,
            // NO_POSITION, 3] give 3.
            if (position != RecyclerView.NO_POSITION && (first == -1 || position < first)) {
                first = position;
            }
        }
        return first;
    }
}
