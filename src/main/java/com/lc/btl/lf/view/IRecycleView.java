/*
 * Lets a list view take extra header and footer views.
 */
package com.lc.btl.lf.view;

import android.view.View;

public interface IRecycleView {
    void addFooterView(View view);
    void addHeaderView(View view);
}
