/*
 * Dialog fragment base that applies BaseDialogStyle, reports resume and pause to BuriedHelper, and
 * tracks clicks on the views it listens to.
 */
package com.lc.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lc.base.helper.BuriedHelper;
import com.lc.base.helper.ToastHelper;
import com.lc.btl.lf.base.LfDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseDialogFragment extends LfDialogFragment implements View.OnClickListener{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle runs before super.onCreate, ahead of the dialog being built, so the theme takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.BaseDialogStyle);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onPause() {
        super.onPause();
        BuriedHelper.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BuriedHelper.onResume(this);
    }

    public void showToast(int resId) {
        ToastHelper.makeToast(resId);
    }

    public void showToast(String message) {
        ToastHelper.makeToast(message);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only tracking happens here; a subclass that overrides onClick should call super to keep
        // the click tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
