/*
 * Builds and shows a prompt dialog with an optional icon, title, message and serial-number line,
 * and up to two buttons. The Builder collects the values, build passes them to the private
 * constructor, which keeps them in final fields, and onCreate sets the layout before initView
 * hides each part whose value is null. Neither an outside tap nor the back key closes the dialog,
 * and its buttons do not dismiss it, so the caller's listeners decide when it closes. shown calls
 * show and returns the dialog, so it can be chained after build.
 */
package com.talberel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talberel.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 通用提示弹出框
 */
public class CommonScanDialog extends Dialog {

    private final int ICON;
    private final String TITLE;
    private final String MESSAGE;
    private final String SNCODE;
    private final String CONFIRMTEXT;
    private final String CANCELTEXT;
    private final OnConfirmClickListener ONCONFIRMCLICKLISTENER;
    private final onCancelClickListener ONCANCELCLICKLISTENER;

    /**
     * A static factory with the same name as the nested class, so callers write
     * CommonScanDialog.Builder(context) without new.
     */
    public static Builder Builder(Context pContext) {
        return new Builder(pContext);
    }

    /**
     * Private, so instances come only from Builder.build. Any text or listener may be null, and an
     * icon of 0 means no icon.
     */
    private CommonScanDialog(Context context, int icon, String title, String message,String sn_code, String confirmText,
                             String cancelText, OnConfirmClickListener clickListener, onCancelClickListener cancelListener) {
        super(context, R.style.custom_dialog_style);
        ICON = icon;
        TITLE = title;
        MESSAGE = message;
        SNCODE = sn_code;
        CONFIRMTEXT = confirmText;
        CANCELTEXT = cancelText;
        ONCONFIRMCLICKLISTENER = clickListener;
        ONCANCELCLICKLISTENER = cancelListener;
    }

    /**
     * Must run after setContentView, since every lookup here searches the inflated layout.
     */
    private void initView() {
        ImageView dialogIcon = findViewById(R.id.dialog_icon);
        Button confirm = findViewById(R.id.btn_confirm);
        Button cancel = findViewById(R.id.btn_cancel);
        TextView tv_Title = findViewById(R.id.tv_title);
        TextView tv_Msg = findViewById(R.id.tv_message);
        TextView tv_SNCode = findViewById(R.id.sn_code);
        TextView tv_SN = findViewById(R.id.tv_SN);
        // ICON不为0时显示icon
        if (ICON != 0) {
            dialogIcon.setVisibility(View.VISIBLE);
            dialogIcon.setImageResource(ICON);
        }
        // title为null时
        if (TITLE != null) {
            tv_Title.setVisibility(View.VISIBLE);
            tv_Title.setText(TITLE);
        } else {
            // With no title the message is drawn at 15 sp.
            tv_Msg.setTextSize(15f);
            tv_Title.setVisibility(View.GONE);
        }
        // Msg为null时
        if (MESSAGE != null) {
            tv_Msg.setText(MESSAGE);
        } else {
            tv_Msg.setVisibility(View.GONE);
        }
        //  sn_code为null时
        if (SNCODE != null) {
            // tv_SN and tv_SNCode are shown or hidden together, but only tv_SNCode receives the
            // text.
            tv_SN.setVisibility(View.VISIBLE);
            tv_SNCode.setText(SNCODE);
        } else {
            tv_SN.setVisibility(View.GONE);
            tv_SNCode.setVisibility(View.GONE);
        }
        // 确认按钮文本为null时
        if (CONFIRMTEXT != null)
            confirm.setText(CONFIRMTEXT);
        else
            confirm.setVisibility(View.GONE);
        // 取消按钮文本为null时
        if (CANCELTEXT != null) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(CANCELTEXT);
        } else
            cancel.setVisibility(View.GONE);

        // A tap runs the confirm listener and then records the click. With no listener, for
        // example when confirm text was given together with a null listener, the click is recorded
        // first and then a NullPointerException is thrown from the click handler.
        confirm.setOnClickListener(v -> {
            if (ONCONFIRMCLICKLISTENER != null) {
                ONCONFIRMCLICKLISTENER.onClick(v);
            } else {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                throw new NullPointerException("clicklistener is not null");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Same order as the confirm button, using the cancel listener.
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
        setContentView(R.layout.common_dialog_scan);
        // Outside taps do not cancel, and onKeyDown blocks the back key, so only the button
        // listeners can close the dialog.
        setCanceledOnTouchOutside(false);

        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning false without calling super skips Dialog's own back-key tracking, so no cancel
        // follows when the key is released.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        else
            return super.onKeyDown(keyCode, event);
    }

    public static class Builder {
        private Context mContext;
        private String mTitle, mMessage, mSnCode, mConfirmText, mCancelText;
        private Integer mIcon;
        private OnConfirmClickListener mOnConfirmClickListener;
        private onCancelClickListener mOnCancelClickListener;

        private Builder(Context pContext) {
            this.mContext = pContext;
        }

        public CommonScanDialog build() {
            // An icon that was never set (null) becomes 0, which initView treats as no icon.
            return new CommonScanDialog(mContext, mIcon != null ? mIcon : 0, mTitle, mMessage, mSnCode, mConfirmText, mCancelText,
                    mOnConfirmClickListener, mOnCancelClickListener);
        }

        /**
         * Returns the builder unchanged; no icon value is read or set.
         */
        public Builder getIcon() {
            return this;
        }

        public Builder setIcon(Integer pIcon) {
            this.mIcon = pIcon;
            return this;
        }

        public Builder setMessage(String pMessage) {
            this.mMessage = pMessage;
            return this;
        }

        /**
         * Text and listener are set as a pair. A null text hides the cancel button whatever the
         * listener is.
         */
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

        public Builder setSnCode(String pSnCode) {
            this.mSnCode = pSnCode;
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
     * Lets a call chain end with the shown dialog, e.g. Builder(ctx).setTitle(t).build().shown().
     */
    public CommonScanDialog shown() {
        show();
        return this;
    }

}
