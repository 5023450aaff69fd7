/*
 * Shows a modal dialog with an optional title, a text field and confirm and cancel buttons, and
 * hands the entered text to the confirm listener. The Builder stores the title, button texts and
 * listeners, and build passes them to the private constructor. onCreate sets the layout and calls
 * initView, which attaches input filters, applies visibility and wires clicks. Neither button
 * closes the dialog by itself, and outside touches do not cancel it.
 */
package com.talberel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talberel.common.R;
import com.talberel.common.utils.WordInputFilter;
import com.talberel.common.widget.ClearInputEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonManualInputDialog extends Dialog {

    private final String TITLE;
    private final String CONFIRM_TEXT;
    private final String CANCEL_TEXT;

    private final OnConfirmClickListener ONCONFIRMCLICKLISTENER;
    private final OnCancelClickListener ONCANCELCLICKLISTENER;

    /**
     * Assigned in initView; the confirm click reads its text.
     */
    private ClearInputEditText mDataEdt;

    private CommonManualInputDialog(Context context, String title, String confirmText, String cancelText, OnConfirmClickListener confirmClickListener, OnCancelClickListener ONCANCELCLICKLISTENER) {
        super(context, R.style.custom_dialog_style);

        TITLE = title;
        CONFIRM_TEXT = confirmText;
        CANCEL_TEXT = cancelText;
        ONCONFIRMCLICKLISTENER = confirmClickListener;
        this.ONCANCELCLICKLISTENER = ONCANCELCLICKLISTENER;
    }

    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    private void initView() {

        Button btn_confirm = findViewById(R.id.btn_confirm);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        TextView title = findViewById(R.id.tv_title);

        mDataEdt = findViewById(R.id.enter_data);

        //过滤emoji表情
        InputFilter[] filters = new InputFilter[]{
                new WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"),
                new InputFilter.LengthFilter(200)
        };
        // Android applies filters in array order, so the pattern filter sees input first and the
        // length filter then caps the field at 200 characters.
        mDataEdt.setFilters(filters);

        // A null title hides the title view; the rest of the layout is unchanged.
        if (TITLE != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(TITLE);
        } else {
            title.setVisibility(View.GONE);
        }

        if (CONFIRM_TEXT != null) {
            btn_cancel.setVisibility(View.VISIBLE);
            btn_confirm.setText(CONFIRM_TEXT);
        } else {
            btn_confirm.setVisibility(View.GONE);
        }

        // A null cancel text hides the cancel button, so its listener is never reached.
        if (CANCEL_TEXT != null) { // cancel
            btn_cancel.setVisibility(View.VISIBLE);
            btn_cancel.setText(CANCEL_TEXT);
        } else {
            btn_cancel.setVisibility(View.GONE);
        }

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Without a confirm listener a click is only tracked and the text is ignored.
                // Example: input "  abc " reaches the listener as tag "abc".
                if (ONCONFIRMCLICKLISTENER != null) {
                    // the entered text is handed to the listener as the view's tag
                    view.setTag(mDataEdt.getText().toString().trim());
                    ONCONFIRMCLICKLISTENER.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Unlike confirm, a cancel button that has text but no listener throws
        // NullPointerException on click, after tracking.
        btn_cancel.setOnClickListener(v -> {
            if (ONCANCELCLICKLISTENER == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                throw new NullPointerException("clicklistener is not null");
            }
            ONCANCELCLICKLISTENER.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_dialog_manual_input);
        // Outside touches do not close it, and the window keeps the size given by its style and
        // layout.
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        // Returning false skips Dialog's default back handling, so back does not cancel the dialog
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //关闭按钮事件
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows and returns the dialog, so build().shown() gives the caller a reference for a later
     * dismiss.
     */
    public CommonManualInputDialog shown() {
        show();
        return this;
    }

    public static class Builder { // 内部类

        private Context mContext;
        private String mTitle;
        private String mConfirmText;
        private String mCancelText;

        private OnConfirmClickListener mOnConfirmClickListener;
        private OnCancelClickListener mOnCancelClickListener;

        private Builder(Context context) {this.mContext = context;}

        /**
         * Each call creates a new dialog from the current builder values.
         */
        public CommonManualInputDialog build() {
            return new CommonManualInputDialog(mContext, mTitle, mConfirmText, mCancelText, mOnConfirmClickListener, mOnCancelClickListener);
        }

        public Builder setOnCancelClickListener(String text, OnCancelClickListener onCancelClickListener) { //设置取消按钮事件
            mCancelText = text;
            this.mOnCancelClickListener = onCancelClickListener;
            return this;
        }

        /**
         * Passing null text hides confirm in initView, whatever listener is given.
         */
        public Builder setOnConfirmClickListener(String text, OnConfirmClickListener confirmClickListener) { // 点击事件
            mConfirmText = text;
            this.mOnConfirmClickListener = confirmClickListener;
            return this;
        }

        public Builder setTitle(String title) { // 设置标题
            this.mTitle = title;
            return this;
        }

    }

    public interface OnConfirmClickListener {
        void onClick(View v);
    }

    public interface OnCancelClickListener {
        void onClick(View v);
    }

}
