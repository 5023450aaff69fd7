package com.lc.base.view.control;

import android.app.Activity;
import android.view.ViewGroup;

import com.lc.btl.lf.control.LfAboveControl;

/**
 * Loading and info overlay over an activity's whole content view.
 */
public class LCFullLoadingControl extends LfAboveControl {

    public LCFullLoadingControl(ViewGroup rootView) {
        super(rootView, false);
    }

    public static LCFullLoadingControl get(Activity activity) {
        return new LCFullLoadingControl((ViewGroup) activity.findViewById(android.R.id.content));
    }
}
