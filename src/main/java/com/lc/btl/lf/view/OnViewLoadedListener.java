/*
 * Called by UnifyViewManager.initView with each root view it produces, before binding.
 */
package com.lc.btl.lf.view;

import android.content.Context;
import android.view.View;

public interface OnViewLoadedListener {
    void onViewLoad(Context context, View view);
}
