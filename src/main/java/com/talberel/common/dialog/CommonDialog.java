/*
 * Builds a modal message dialog with an optional title, message, confirm button and cancel button.
 * A Builder collects the texts and click listeners, build passes them to the private constructor
 * as final fields, and onCreate sets the layout and calls initView. initView hides each part whose
 * text is null. Neither button dismisses the dialog itself, outside touches do not cancel it, and
 * back skips default handling, so closing it is left to the listeners or the code holding the
 * instance.
 */
package com.talberel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talberel.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CommonDialog extends Dialog {

    /**
     * A null value hides the matching view in initView.
     */
    private final String TITLE;
    private final String MESSAGE;
    private final String CONFIRMTEXT;
    private final String CANCELTEXT;

    private final OnConfirmClickListener ONCONFIRMCLICKLISTENER;
    private final onCancelClickListener ONCANCELCLICKLISTENER;

    /**
     * Reachable only through Builder.build.
     */
    private CommonDialog(Context context, String title, String message, String confirmText, String cancelText, OnConfirmClickListener confirmClickListener, onCancelClickListener cancelClickListener) {
        super(context, R.style.custom_dialog_style);

        TITLE = title;
        MESSAGE = message;
        CONFIRMTEXT = confirmText;
        CANCELTEXT = cancelText;
        ONCONFIRMCLICKLISTENER = confirmClickListener;
        ONCANCELCLICKLISTENER = cancelClickListener;
    }

    /**
     * Static factory named like the nested class; since the Builder constructor is private,
     * callers start with CommonDialog.Builder(context).
     */
    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    private void initView() {

        Button btn_confirm = findViewById(R.id.btn_confirm);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        TextView title = findViewById(R.id.tv_title);
        TextView message = findViewById(R.id.tv_message);

        // Without a title the message's text size becomes 15 (scaled pixels, the TextView default
        // unit), so message-only prompts use that size.
        if (TITLE != null) { // title
            title.setVisibility(View.VISIBLE);
            title.setText(TITLE);
        } else { // no title
            message.setTextSize(15);
            title.setVisibility(View.GONE);
        }

        if (MESSAGE != null) { // message
            message.setText(MESSAGE);
        } else {
            message.setVisibility(View.GONE);
        }

        // A button shows only when its text was given to the matching Builder setter; a null text
        // hides it, so its listener is never reached.
        if (CONFIRMTEXT != null) { // confirm
            btn_confirm.setVisibility(View.VISIBLE);
            btn_confirm.setText(CONFIRMTEXT);
        } else {
            btn_confirm.setVisibility(View.GONE);
        }

        if (CANCELTEXT != null) { // cancel
            btn_cancel.setVisibility(View.VISIBLE);
            btn_cancel.setText(CANCELTEXT);
        } else {
            btn_cancel.setVisibility(View.GONE);
        }

        // With button text but no listener, a click records the analytics event and then throws
        // NullPointerException.
        btn_confirm.setOnClickListener(v -> {
            if (ONCONFIRMCLICKLISTENER == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                throw new NullPointerException("clicklistener is not null");
            }
            // The listener runs before the click is tracked, and the dialog stays open unless the
            // listener dismisses it.
            ONCONFIRMCLICKLISTENER.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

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

        setContentView(R.layout.common_dialog);
        setCanceledOnTouchOutside(false);
        // Window size follows the content, while the look comes from custom_dialog_style passed to
        // the constructor.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        Log.i("ssssssss", "+++++++++");
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        // Returning false for back skips Dialog's default back handling, so this key does not
        // cancel the dialog here.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //关闭按钮事件
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows and returns the dialog, so build().shown() works in one chain and keeps a reference
     * for a later dismiss.
     */
    public CommonDialog shown() {
        show();
        return this;
    }

    public static class Builder { // 内部类

        private Context mContext;
        private String mTitle;
        private String mMessage;
        private String mConfirmText;
        private String mCancelText;

        private OnConfirmClickListener mOnConfirmClickListener;
        private onCancelClickListener mOnCancelClickListener;

        private Builder(Context context) {this.mContext = context;}

        /**
         * Each call creates a new dialog from the current values, so one builder can produce
         * several dialogs.
         */
        public CommonDialog build() {
            return new CommonDialog(mContext, mTitle, mMessage, mConfirmText, mCancelText, mOnConfirmClickListener, mOnCancelClickListener);
        }

        /**
         * setMessage and setText both write mMessage, so whichever is called last wins.
         */
        public Builder setMessage(String message) { //设置内容
            this.mMessage = message;
            return this;
        }

        /**
         * Text and listener are set together; passing text with a null listener shows a button
         * whose click throws.
         */
        public Builder setOnCancelClickListener(String text, onCancelClickListener onCancelClickListener) { //设置取消按钮事件
            mCancelText = text;
            this.mOnCancelClickListener = onCancelClickListener;
            return this;
        }

        public Builder setOnConfirmClickListener(String text, OnConfirmClickListener confirmClickListener) { // 点击事件
            mConfirmText = text;
            this.mOnConfirmClickListener = confirmClickListener;
            return this;
        }

        public Builder setText(String message) { //设置内容
            this.mMessage = message;
            return this;
        }

        public Builder setTitle(String title) { // 设置标题
            this.mTitle = title;
            return this;
        }

    }

    public interface OnConfirmClickListener { // dialog点击事件
        void onClick(View view);
    }

    public interface onCancelClickListener {
        void onClick(View view);
    }

}
