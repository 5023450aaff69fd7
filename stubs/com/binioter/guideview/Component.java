// Stand-in for guideview (com.binioter:guideview, not served): called members only.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/** A view shown beside the highlighted target. Offsets are in dp. */
public interface Component {
    int ANCHOR_LEFT = 1, ANCHOR_TOP = 2, ANCHOR_RIGHT = 3, ANCHOR_BOTTOM = 4, ANCHOR_OVER = 5;
    int FIT_START = 16, FIT_CENTER = 32, FIT_END = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
