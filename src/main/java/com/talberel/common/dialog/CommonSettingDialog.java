/*
 * Shows a centered prompt with an optional title and message and up to two buttons, with the
 * window sized to its content. The Builder gathers the values and build passes them to the private
 * constructor. onCreate sets the layout, wraps the window to the content and then calls initView,
 * which hides each part whose value is null. Neither outside taps nor the back key close the
 * dialog, and the buttons do not dismiss it, so closing is left to the listeners. A button with
 * text set but a null listener throws when tapped.
 */
package com.talberel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talberel.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 通用提示弹出框
 */
public class CommonSettingDialog extends Dialog {

    private final String TITLE;
    private final String MESSAGE;
    private final String CONFIRMTEXT;
    private final String CANCELTEXT;
    private final OnConfirmClickListener ONCONFIRMCLICKLISTENER;
    private final onCancelClickListener ONCANCELCLICKLISTENER;

    public static Builder Builder(Context pContext) {
        return new Builder(pContext);
    }

    /**
     * Private, so only Builder.build creates instances. Any argument other than the context may be
     * null.
     */
    private CommonSettingDialog(Context context, String title, String message, String confirmText,
                                String cancelText, OnConfirmClickListener clickListener, onCancelClickListener cancelListener) {
        super(context, R.style.custom_dialog_style);
        TITLE = title;
        MESSAGE = message;
        CONFIRMTEXT = confirmText;
        CANCELTEXT = cancelText;
        ONCONFIRMCLICKLISTENER = clickListener;
        ONCANCELCLICKLISTENER = cancelListener;
    }

    private void initView() {
        Button confirm = findViewById(R.id.btn_confirm);
        Button cancel = findViewById(R.id.btn_cancel);
        TextView tv_Title = findViewById(R.id.tv_title);
        TextView tv_Msg = findViewById(R.id.tv_message);
        // title为null时
        if (TITLE != null){
            tv_Title.setVisibility(View.VISIBLE);
            tv_Title.setText(TITLE);
        } else {
            // With no title the message text is set to 15 sp.
            tv_Msg.setTextSize(15f);
            tv_Title.setVisibility(View.GONE);
        }
        // Msg为null时
        if (MESSAGE != null) {
            tv_Msg.setText(MESSAGE);
        } else {
            tv_Msg.setVisibility(View.GONE);
        }
        // 确认按钮文本为null时
        if (CONFIRMTEXT != null){
            // This also shows the cancel button, but the cancel block below always sets that
            // button's visibility again. In the end the cancel button is visible only when
            // CANCELTEXT is non-null.
            cancel.setVisibility(View.VISIBLE);
            confirm.setText(CONFIRMTEXT);
        } else
            confirm.setVisibility(View.GONE);
        // 取消按钮文本为null时
        if (CANCELTEXT != null){
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(CANCELTEXT);
        } else
            cancel.setVisibility(View.GONE);

        // Runs the confirm listener and then records the click. With no listener the click is
        // recorded and a NullPointerException is thrown.
        confirm.setOnClickListener(v -> {
            if (ONCONFIRMCLICKLISTENER != null) {
                ONCONFIRMCLICKLISTENER.onClick(v);
            } else {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                throw new NullPointerException("clicklistener is not null");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Same pattern for the cancel button and its listener.
        cancel.setOnClickListener(v -> {
            if (ONCANCELCLICKLISTENER != null) {
                ONCANCELCLICKLISTENER.onClick(v);
            } else {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                throw new NullPointerException("clicklistener is not null");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_setting_dialog);
        setCanceledOnTouchOutside(false);

        // Set after setContentView, so the window is exactly as large as its content in both
        // directions.
        getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        initView();

        Log.i("ssssssss", "+++++++++");
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning false without calling super means Dialog never starts tracking the back key,
        // so no cancel follows on key up.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        else
            return super.onKeyDown(keyCode, event);
    }

    public static class Builder {
        private Context mContext;
        private String mTitle, mMessage, mConfirmText, mCancelText;
        private OnConfirmClickListener mOnConfirmClickListener;
        private onCancelClickListener mOnCancelClickListener;

        private Builder(Context pContext) {
            this.mContext = pContext;
        }

        /**
         * Values never set stay null, and initView hides the matching parts.
         */
        public CommonSettingDialog build() {
            return new CommonSettingDialog(mContext, mTitle, mMessage, mConfirmText, mCancelText,
                    mOnConfirmClickListener, mOnCancelClickListener);
        }

        public Builder setMessage(String pMessage) {
            this.mMessage = pMessage;
            return this;
        }

        public Builder setOnCancelClickListener(String pCancelText,
                                                onCancelClickListener pOnCancelClickListener) {
            this.mCancelText = pCancelText;
            this.mOnCancelClickListener = pOnCancelClickListener;
            return this;
        }

        public Builder setOnConfirmClickListener(String pConfirmText,
                                                 OnConfirmClickListener pOnConfirmClickListener) {
            this.mConfirmText = pConfirmText;
            this.mOnConfirmClickListener = pOnConfirmClickListener;
            return this;
        }

        /**
         * Writes the same field as setMessage, so whichever of the two is called last supplies the
         * message.
         */
        public Builder setText(String pMessage) {
            this.mMessage = pMessage;
            return this;
        }

        public Builder setTitle(String pTitle) {
            this.mTitle = pTitle;
            return this;
        }

    }

    public interface onCancelClickListener {
        void onClick(View v);
    }

    public interface OnConfirmClickListener {
        void onClick(View v);
    }

    /**
     * Shows the dialog and returns it, so the call can end a builder chain.
     */
    public CommonSettingDialog shown() {
        show();
        return this;
    }

}
