/*
 * A vertical, centred LinearLayout with four children in a fixed order: icon, message, source line
 * and a row of buttons. Each showInfo call refills all four, so one instance can show one message
 * after another. showToSetInfo shows the same layout with no source line.
 */
package com.lc.btl.lf.control.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.btl.lf.control.IControlShowInfoView;
import com.lc.stl.view.IBtn;

/**
 * Default info view of LfAboveControl: an icon, the message, its source if any, and one button per
 * IBtn.
 */
public class SimpleInfoView extends LinearLayout implements IControlShowInfoView {

    public final ImageView iconView;
    public final TextView infoView;
    public final TextView sourceView;
    /**
     * The children are public final, so outside code can restyle them but cannot swap them.
     */
    public final LinearLayout btnLayout;

    public SimpleInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        infoView = new TextView(context);
        infoView.setGravity(Gravity.CENTER);
        sourceView = new TextView(context);
        sourceView.setGravity(Gravity.CENTER);
        btnLayout = new LinearLayout(context);
        btnLayout.setGravity(Gravity.CENTER);
        addView(iconView);
        addView(infoView);
        addView(sourceView);
        addView(btnLayout);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showInfo(String info, String source, int iResourceId, IBtn... btns) {
        // A resource id of 0 clears the icon instead of failing.
        iconView.setImageResource(iResourceId);
        infoView.setText(info);
        sourceView.setText(source);
        // A null or empty source sets the line to GONE, so it takes no space below the message.
        sourceView.setVisibility(TextUtils.isEmpty(source) ? GONE : VISIBLE);
        // Buttons from the previous call are removed first; otherwise each showInfo would add more
        // below the old ones.
        btnLayout.removeAllViews();
        if (btns != null) {
            for (final IBtn btn : btns) {
                // Null entries in the varargs are skipped, so they produce no blank buttons.
                if (btn == null) {
                    continue;
                }
                Button button = new Button(getContext());
                button.setText(btn.getText());
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own final btn, so every Button calls back
                        // into the IBtn it was made from.
                        btn.onClick();
                    }
                });
                btnLayout.addView(button);
            }
        }
    }

    @Override
    public void showToSetInfo(String info, int iResourceId, IBtn... btns) {
        // Passing null as the source hides the source line through the isEmpty check in showInfo.
        showInfo(info, null, iResourceId, btns);
    }
}
