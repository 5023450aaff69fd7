/*
 * Abstract two-button dialog with a "don't show again" style checkbox, where subclasses decide
 * what each button does. The constructor stores the message and right-button label, bindView
 * caches the views, and afterViewBind applies the text and wires both buttons. Each button first
 * calls its abstract callback with the checkbox state at click time, then dismisses the dialog.
 */
package com.lc.base.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lc.base.BaseDialog;
import com.lc.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class IgnoreCheckDialog extends BaseDialog {
    public String message;
    public String rightText;
    public TextView messageView;

    public Button leftButton;
    public Button rightButton;

    /**
     * Called by the right button before the dialog is dismissed.
     */
    public abstract void onEnsure(boolean isCheckBoxChecked);

    /**
     * Called by the left button before dismissal; this is a separate method from DialogInterface
     * cancellation, and back-press or outside-touch cancel do not call it.
     */
    public abstract void onCancel(boolean isCheckBoxChecked);

    /**
     * The strings are only applied in afterViewBind, so changing the fields after the views are
     * bound has no visible effect.
     */
    public IgnoreCheckDialog(@NonNull Context context, String message, String rightText) {
        super(context, R.style.lf_dialog_theme);
        this.message = message;
        this.rightText = rightText;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.dialog_ignore_text;
    }


    public CheckBox checkBox;


    @Override
    public void bindView(View contentView) {
        super.bindView(contentView);
        checkBox = contentView.findViewById(R.id.cb_notice_again);
        messageView = contentView.findViewById(R.id.textView);
        leftButton = contentView.findViewById(R.id.dialog_btn_left);
        rightButton = contentView.findViewById(R.id.dialog_btn_right);
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        super.afterViewBind(rootView, savedInstanceState);
        messageView.setText(message);
        // The callback runs before dismiss, so the subclass can still read dialog state; the left
        // button keeps the label from its layout.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                IgnoreCheckDialog.this.onCancel(checkBox.isChecked());
                IgnoreCheckDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Only the right button's label comes from the constructor.
        rightButton.setText(rightText);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                IgnoreCheckDialog.this.onEnsure(checkBox.isChecked());
                IgnoreCheckDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
