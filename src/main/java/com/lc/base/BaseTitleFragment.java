/*
 * Fragment base that finds an LCToolBar with id header_ in beforeViewBind. It routes the toolbar's
 * back button to onToolbarBackPress, applies the title from getTitleId and sizes the bar under the
 * status bar. The title, text, image and back-visibility helpers do nothing, or return null, when
 * the layout has no such toolbar.
 */
package com.lc.base;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.lc.btl.lf.view.IDefineView;
import com.lc.lib.ui.lc.LCToolBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @description 带toolbar的fragment基类
 */

public abstract class BaseTitleFragment extends BaseFragment implements IDefineView {
    /**
     * Null until beforeViewBind, and stays null if the layout has no header_ view.
     */
    public LCToolBar mHeadBar;

    public void setTitle(@StringRes int str) {
        if (mHeadBar != null) {
            mHeadBar.setToolBarTitle(str);
        }
    }

    public void setTitle(CharSequence title) {
        if (mHeadBar != null) {
            mHeadBar.setToolBarTitle(title);
        }
    }

    public void addText(@StringRes int str, View.OnClickListener onClickListener) {
        if (mHeadBar != null) {
            mHeadBar.addText(str, onClickListener);
        }
    }

    public ImageView addImage(@DrawableRes int resourceId, View.OnClickListener onClickListener) {
        if (mHeadBar != null) {
            return mHeadBar.addImage(resourceId, onClickListener);
        }
        return null;
    }

    @Override
    public void beforeViewBind(View rootView) {
        super.beforeViewBind(rootView);
        mHeadBar = (LCToolBar) rootView.findViewById(R.id.header_);
        if (mHeadBar != null) {
            mHeadBar.setOnBackClick(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Only this hook runs; its default is empty, so nothing closes unless a
                    // subclass overrides it.
                    onToolbarBackPress();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            int titleId = getTitleId();
            // A -1 from getTitleId means no title is set here.
            if (titleId != -1) {
                mHeadBar.setToolBarTitle(titleId);
            }
            // Adds the status-bar height to the bar, so its layout params must already exist.
            requestToolBar(mHeadBar);
        }
    }

    public void onToolbarBackPress(){

    }

    public void setBackVisible(boolean show) {
        if (mHeadBar != null) {
            mHeadBar.setBackVisible(show);
        }
    }

    public int getTitleId() {
        return -1;
    }

}
