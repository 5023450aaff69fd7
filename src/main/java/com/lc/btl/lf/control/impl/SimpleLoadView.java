/*
 * A vertical, centred layout with a spinning ProgressBar above a message TextView. setLoadingMsg
 * changes only the text and leaves the spinner as it is.
 */
package com.lc.btl.lf.control.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lc.btl.lf.control.IControlLoadingView;

/**
 * Default loading view of LfAboveControl: a spinner above the loading message.
 */
public class SimpleLoadView extends LinearLayout implements IControlLoadingView {

    public final TextView msgView;

    public SimpleLoadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The spinner is not kept in a field, so this class offers no way to hide or restyle it
        // later.
        addView(new ProgressBar(context));
        msgView = new TextView(context);
        msgView.setGravity(Gravity.CENTER);
        addView(msgView);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setLoadingMsg(String msg) {
        msgView.setText(msg);
    }
}
