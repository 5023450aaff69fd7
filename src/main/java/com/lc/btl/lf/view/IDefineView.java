/*
 * Contract for a view owner whose root layout UnifyViewManager.initView builds, then passes
 * through beforeViewBind, bindView and afterViewBind.
 */
package com.lc.btl.lf.view;

import android.os.Bundle;
import android.view.View;

import com.lc.stl.mvp.IView;

public interface IDefineView extends IView {
    int getRootLayoutId();
    void bindView(View rootLayout);
    void beforeViewBind(View rootLayout);
    void afterViewBind(View rootLayout, Bundle savedInstanceState);
}
