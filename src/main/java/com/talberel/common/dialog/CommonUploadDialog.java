/*
 * Shows a message dialog with an optional title, a message and up to two buttons, confirm and
 * cancel, each with its own label and click listener. The nested Builder gathers these values and
 * build hands them to the private constructor. onCreate then inflates common_upload_dialog, sizes
 * the window to wrap its content and calls initView to fill or hide each view. A null title,
 * message or button label hides that view. Touches outside the dialog do not dismiss it, and back
 * key-down skips Dialog's default handling.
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

public class CommonUploadDialog extends Dialog {
    /**
     * Set once from the Builder. A null value hides the matching view in initView.
     */
    private final String TITLE, MESSAGE, CONFIRMTEXT, CANCELTEXT;
    private final CommonUploadDialog.OnConfirmClickListener ONCONFIRMCLICKLISTENER;
    private final CommonUploadDialog.onCancelClickListener ONCANCELCLICKLISTENER;

    private CommonUploadDialog(Context context, String title, String message, String confirmtext, String canceltext, OnConfirmClickListener cancelclicklistener, onCancelClickListener confirmclcilicklistener) {
        super(context, R.style.custom_dialog_style);
        TITLE = title;
        MESSAGE = message;
        CONFIRMTEXT = confirmtext;
        CANCELTEXT = canceltext;
        ONCONFIRMCLICKLISTENER = cancelclicklistener;
        ONCANCELCLICKLISTENER = confirmclcilicklistener;
    }

    public static CommonUploadDialog.Builder Builder(Context context) {
        return new CommonUploadDialog.Builder(context);
    }

    private void initView() {
        Button btn_confirm = findViewById(R.id.btn_confirm);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_message = findViewById(R.id.tv_message);
        // Without a title, the message text size becomes 15, in TextView's default unit of scaled
        // pixels.
        if (TITLE != null) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(TITLE);
        } else {
            tv_message.setTextSize(15);
            tv_title.setVisibility(View.GONE);
        }

        if (MESSAGE != null)
            tv_message.setText(MESSAGE);
        else
            tv_message.setVisibility(View.GONE);

        // A null confirm label hides the confirm button, so its listener cannot be reached even if
        // one was set.
        if (CONFIRMTEXT != null) {
            btn_cancel.setVisibility(View.VISIBLE);
            btn_confirm.setText(CONFIRMTEXT);
        } else {
            btn_confirm.setVisibility(View.GONE);
        }
        // In the same way, a null cancel label hides the cancel button whatever its listener.
        if (CANCELTEXT != null) {
            btn_cancel.setVisibility(View.VISIBLE);
            btn_cancel.setText(CANCELTEXT);
        } else {
            btn_cancel.setVisibility(View.GONE);
        }

        btn_confirm.setOnClickListener(v -> {
            if (ONCONFIRMCLICKLISTENER != null) {
                ONCONFIRMCLICKLISTENER.onClick(v);
            } else {
                throw new NullPointerException("clicklistener is not null");
            }
        });

        btn_cancel.setOnClickListener(v -> {
            if (ONCANCELCLICKLISTENER != null) {
                ONCANCELCLICKLISTENER.onClick(v);
            } else {
                throw new NullPointerException("clicklistener is not null");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_upload_dialog);
        setCanceledOnTouchOutside(false);
        // Runs after setContentView, so the window is sized to the inflated layout's content in
        // both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        Log.i("ssssssss","+++++++++");
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public CommonUploadDialog shown() {
        show();
        return this;
    }

    /**
     * Collects the values for build. Unset values stay null, and each setter returns this for
     * chaining.
     */
    public static class Builder {
        private String mTitle, mMessage, mConfirmText, mCancelText;
        private Context mContext;
        private OnConfirmClickListener mOnConfirmClickListener;
        private onCancelClickListener mOnCancelClickListener;

        private Builder(Context context) {
            this.mContext = context;
        }

        public CommonUploadDialog build() {
            return new CommonUploadDialog(mContext, mTitle, mMessage, mConfirmText, mCancelText, mOnConfirmClickListener, mOnCancelClickListener);
        }

        public Builder setMessage(String message) {
            this.mMessage = message;
            return this;
        }

        /**
         * Label and listener are set together: setOnCancelClickListener("Cancel", l) shows a
         * button reading Cancel that calls l. A null label hides the button.
         */
        public Builder setOnCancelClickListener(String cancelbtntext, onCancelClickListener cancelClickListener) {
            this.mCancelText = cancelbtntext;
            this.mOnCancelClickListener = cancelClickListener;
            return this;
        }

        public Builder setOnConfirmClickListener(String confirmbtntext, OnConfirmClickListener updateClickListener) {
            this.mConfirmText = confirmbtntext;
            this.mOnConfirmClickListener = updateClickListener;
            return this;
        }

        /**
         * Writes the same field as setMessage, so whichever of the two runs last sets the message.
         */
        public Builder setText(String message){
            this.mMessage = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }
    }
    /**
     * Receives the confirm button that was clicked.
     */
    public interface OnConfirmClickListener {
        void onClick(View v);
    }

    /**
     * Receives the cancel button that was clicked.
     */
    public interface onCancelClickListener {
        void onClick(View v);
    }
}
