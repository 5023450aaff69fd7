/*
 * Shows a message dialog with an optional title, a message, and confirm and cancel buttons, and
 * fits the button row to the length of their labels. The nested Builder gathers labels and
 * listeners for the private constructor. onCreate inflates customer_dialog, sizes the window to
 * wrap its content and calls initView. initView fills or hides each view based on null checks,
 * wires the click listeners, then posts a task that reads the buttons' line counts and rebuilds
 * the btn_ll row either side by side or stacked. Touches outside the dialog do not dismiss it, and
 * back key-down skips Dialog's default handling.
 */
package com.talberel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talberel.common.R;
import com.talberel.common.utils.photoutil.UIUtils;

public class CustomerDialog extends Dialog {
    /**
     * Set once from the Builder. A null title, message or label hides the matching view.
     */
    private final String TITLE, MESSAGE, CONFIRMTEXT, CANCELTEXT;
    private final OnConfirmClickListener ONCONFIRMCLICKLISTENER;
    private final onCancelClickListener ONCANCELCLICKLISTENER;

    private CustomerDialog(Context context, String title, String message, String confirmtext, String canceltext, OnConfirmClickListener cancelclicklistener, onCancelClickListener confirmclcilicklistener) {
        super(context, R.style.custom_dialog_style);
        TITLE = title;
        MESSAGE = message;
        CONFIRMTEXT = confirmtext;
        CANCELTEXT = canceltext;
        ONCONFIRMCLICKLISTENER = cancelclicklistener;
        ONCANCELCLICKLISTENER = confirmclcilicklistener;
    }

    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    private void initView() {
        Button btn_confirm = findViewById(R.id.btn_confirm);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_message = findViewById(R.id.tv_message);
        LinearLayout ll = findViewById(R.id.btn_ll);
        if (TITLE != null) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(TITLE);
        } else {
            // With no title, the message text size becomes 15, in scaled pixels.
            tv_message.setTextSize(15);
            tv_title.setVisibility(View.GONE);
        }

        if (MESSAGE != null)
            tv_message.setText(MESSAGE);
        else
            tv_message.setVisibility(View.GONE);

        // A null confirm label hides the confirm button and leaves its listener unreachable.
        if (CONFIRMTEXT != null) {
            btn_cancel.setVisibility(View.VISIBLE);
            btn_confirm.setText(CONFIRMTEXT);
        } else {
            btn_confirm.setVisibility(View.GONE);
        }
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
        // Once laid out, stack the buttons vertically if either label wraps, otherwise place them side by side
        ll.post(new Runnable() {
            @Override
            public void run() {
                // post delays this check until initView and onCreate have returned, which gives
                // the buttons a chance to be laid out. A button whose getLayout is still null
                // counts as one line. For example, labels "Cancel" and "OK" that each fit on one
                // line give the side-by-side row, and a confirm label that wraps to two lines
                // gives the stacked row.
                if ((btn_cancel.getLayout() != null && btn_cancel.getLayout().getLineCount() > 1) || (btn_confirm.getLayout() != null && btn_confirm.getLayout().getLineCount() > 1)) {
                    ll.setOrientation(LinearLayout.VERTICAL);
                    // In stacked mode, both buttons get this one params object: full width, with
                    // height UIUtils.dip2px(context, 45f).
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(getContext(), 45f));
                    btn_cancel.setLayoutParams(layoutParams);
                    // A single line with an end ellipsis keeps each stacked button to one line
                    // inside its fixed height.
                    btn_cancel.setSingleLine(true);
                    btn_cancel.setEllipsize(TextUtils.TruncateAt.END);
                    // The margin is set on the shared object after cancel has received it, so both
                    // buttons carry the dip2px(16f) top margin.
                    layoutParams.setMargins(0, UIUtils.dip2px(getContext(), 16f), 0, 0);
                    btn_confirm.setLayoutParams(layoutParams);
                    btn_confirm.setSingleLine(true);
                    btn_confirm.setEllipsize(TextUtils.TruncateAt.END);
                    // Removing and re-adding the children is what changes their order: when
                    // stacked, confirm goes above cancel.
                    ll.removeAllViews();
                    ll.addView(btn_confirm);
                    ll.addView(btn_cancel);
                } else {
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    // In side-by-side mode, zero width with weight 1 splits the space left after
                    // margins evenly between the two buttons.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, UIUtils.dip2px(getContext(), 45f), 1f);
                    // Both buttons share this object, so each ends up with start and end margins
                    // of dip2px(8f).
                    layoutParams.setMarginEnd(UIUtils.dip2px(getContext(), 8f));
                    btn_cancel.setLayoutParams(layoutParams);
                    btn_cancel.setSingleLine(true);
                    layoutParams.setMarginStart(UIUtils.dip2px(getContext(), 8f));
                    btn_confirm.setLayoutParams(layoutParams);
                    btn_confirm.setSingleLine(true);
                    btn_confirm.setEllipsize(TextUtils.TruncateAt.END);
                    // Cancel goes first, on the start side, and confirm follows it.
                    ll.removeAllViews();
                    ll.addView(btn_cancel);
                    ll.addView(btn_confirm);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        setCanceledOnTouchOutside(false);
        // Called after setContentView, so the window wraps the inflated content in both
        // directions.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        Log.i("ssssssss", "+++++++++");
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public CustomerDialog shown() {
        show();
        return this;
    }

    /**
     * Each setter overwrites one value and returns this. setMessage and setText write the same
     * field, so the last call wins.
     */
    public static class Builder {
        private String mTitle, mMessage, mConfirmText, mCancelText;
        private Context mContext;
        private OnConfirmClickListener mOnConfirmClickListener;
        private onCancelClickListener mOnCancelClickListener;

        private Builder(Context context) {
            this.mContext = context;
        }

        public CustomerDialog build() {
            return new CustomerDialog(mContext, mTitle, mMessage, mConfirmText, mCancelText, mOnConfirmClickListener, mOnCancelClickListener);
        }

        public Builder setMessage(String message) {
            this.mMessage = message;
            return this;
        }

        /**
         * Label and listener are set together. A null label hides the cancel button even when a
         * listener is given.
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

        public Builder setText(String message) {
            this.mMessage = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }
    }

    public interface OnConfirmClickListener {
        void onClick(View v);
    }

    public interface onCancelClickListener {
        void onClick(View v);
    }
}
