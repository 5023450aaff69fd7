/*
 * Shows a consent dialog whose title text carries two links, which open the privacy policy or
 * terms of service page through the router, plus a bold phrase. Callers create it through Builder,
 * passing each button's text with its listener; a button whose text is null is hidden. onCreate
 * sets the layout, blocks outside touches and calls initView. initView wires the buttons and spans
 * and, after layout, caps the dialog at 80% of the screen height.
 */
package com.talberel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talberel.common.R;
import com.talberel.common.net.AppUrl;
import com.talberel.common.utils.BoldSpanUtils;
import com.talberel.common.utils.ClickSpanUtils;
import com.talberel.common.widget.AbstractTextBoldSpan;
import com.talberel.common.widget.AbstractUrlClickableSpan;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonAgreementDialog extends Dialog {
    /**
     * Button labels; a null label hides that button.
     */
    private final String CONFIRMTEXT;
    private final String CANCELTEXT;

    private final OnConfirmClickListener ONCONFIRMCLICKLISTENER;
    private final onCancelClickListener ONCANCELCLICKLISTENER;
    /**
     * Last link URL opened, written by whichever span was clicked.
     */
    private String url;

    private CommonAgreementDialog(Context context, String confirmText, String cancelText, OnConfirmClickListener listener, onCancelClickListener cancelClickListener) {
        super(context, R.style.custom_dialog_style);
        this.CONFIRMTEXT = confirmText;
        this.CANCELTEXT = cancelText;
        this.ONCONFIRMCLICKLISTENER = listener;
        this.ONCANCELCLICKLISTENER = cancelClickListener;
    }

    /**
     * Static factory, named like the class, that starts a Builder; the Builder constructor is
     * private.
     */
    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    private void initView() {
        Button btnConfirm = findViewById(R.id.btn_confirm);
        Button btnCancel = findViewById(R.id.btn_cancel);
        TextView mTextTitle = findViewById(R.id.tv_title);
        // Null text hides the confirm button; otherwise it gets the given text.
        if (CONFIRMTEXT != null) {
            btnCancel.setVisibility(View.VISIBLE);
            btnConfirm.setText(CONFIRMTEXT);

        } else {
            btnConfirm.setVisibility(View.GONE);
        }

        if (CANCELTEXT != null) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(CANCELTEXT);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        // With no listener supplied, a click is tracked and then throws NullPointerException;
        // otherwise the listener runs before tracking.
        btnConfirm.setOnClickListener(v -> {
            if (ONCONFIRMCLICKLISTENER == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                throw new NullPointerException("clicklistener is not null");
            }

            ONCONFIRMCLICKLISTENER.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        btnCancel.setOnClickListener(v -> {
            if (ONCANCELCLICKLISTENER == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                throw new NullPointerException("clicklistener is not null");
            }
            ONCANCELCLICKLISTENER.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The agreement string is passed through ClickSpanUtils with the two link spans, and that
        // result through BoldSpanUtils with the bold span.
        mTextTitle.setText(BoldSpanUtils.buildClickText(
                ClickSpanUtils.buildClickText(getContext().getString(R.string.private_agreement)
                        , new AbstractUrlClickableSpan(getContext().getString(R.string.user_policy_click)) {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View view) {
                                // The page is the policy base URL with zh.html appended, so the
                                // same language page opens for every locale.
                                CommonAgreementDialog.this.url = AppUrl.Companion.getPOLICY_URL() + "zh.html";
                                ARouter.getInstance().build("/activity/CommonWebActivity")
                                        .withString("url", CommonAgreementDialog.this.url)
                                        .withString("title", getContext().getString(R.string.setup_privacy_policy))
                                        .navigation();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        },
                        new AbstractUrlClickableSpan(getContext().getString(R.string.user_service_click)) {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View view) {
                                CommonAgreementDialog.this.url = AppUrl.Companion.getSERVICE_URL() + "zh.html";
                                ARouter.getInstance().build("/activity/CommonWebActivity")
                                        .withString("url", CommonAgreementDialog.this.url)
                                        .withString("title", getContext().getString(R.string.setup_terms_service))
                                        .navigation();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        }
                ),
                new AbstractTextBoldSpan(getContext().getString(R.string.user_agree_bold)) {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }
        ));
        // LinkMovementMethod is what makes span clicks reach their onClick; the transparent
        // highlight hides the press colour.
        mTextTitle.setMovementMethod(LinkMovementMethod.getInstance());
        mTextTitle.setHighlightColor(Color.TRANSPARENT);
        final RelativeLayout rl = findViewById(R.id.ly);
        final LinearLayout ll = findViewById(R.id.ll);
        final ScrollView sl = findViewById(R.id.text_scroll);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // For example, a 2000 px tall screen gives maxHeight 1600.
        final int maxHeight = (int) (dm.heightPixels * 0.8);
        // Posted so it runs after the first layout pass, when rl has a measured height.
        rl.post(new Runnable() {
            @Override
            public void run() {
                int h = rl.getMeasuredHeight();
                RelativeLayout.LayoutParams llParams = null;
                // Too tall: the dialog is fixed at maxHeight, the scroll area gets what remains
                // after the button bar, and the bar is pinned to the bottom; with a 200 px bar the
                // text gets 1400 px.
                if (h >= maxHeight) {
                    FrameLayout.LayoutParams rlParams = new FrameLayout.LayoutParams(rl.getWidth(), maxHeight);
                    rl.setLayoutParams(rlParams);
                    RelativeLayout.LayoutParams slParams = new RelativeLayout.LayoutParams(rl.getWidth(), maxHeight - ll.getHeight());
                    sl.setLayoutParams(slParams);
                    llParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
                    llParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    // Short enough: the button bar simply sits below the text.
                    llParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
                    llParams.addRule(RelativeLayout.BELOW, R.id.text_scroll);
                }
                ll.setLayoutParams(llParams);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_agreement_dialog);
        // Touches outside the window do not cancel the dialog.
        setCanceledOnTouchOutside(false);
        initView();
    }

    public static class Builder {
        private Context mContext;

        private String mConfirmText;
        private String mCancelText;
        private OnConfirmClickListener mOnConfirmClickListener;
        private onCancelClickListener mOnCancelClickListener;


        private Builder(Context context) {
            mContext = context;
        }


        /**
         * Setters not called leave text and listener null, which hides that button.
         */
        public CommonAgreementDialog build() {
            return new CommonAgreementDialog(mContext, mConfirmText, mCancelText
                    , mOnConfirmClickListener, mOnCancelClickListener);
        }


        /**
         * Text and listener are set together; null text hides the cancel button regardless of the
         * listener.
         */
        public Builder setOnCancelClickListener(String cancelText, onCancelClickListener listener) {
            mCancelText = cancelText;
            mOnCancelClickListener = listener;
            return this;
        }

        public Builder setOnConfirmClickListener(String confirmText, OnConfirmClickListener listener) {
            mConfirmText = confirmText;
            mOnConfirmClickListener = listener;
            return this;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning false for the back key skips Dialog's own handling of it, so pressing back
        // does not close the dialog from this path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the dialog and returns it, so the call can be chained after build().
     */
    public CommonAgreementDialog shown() {
        show();
        return this;
    }

    /**
     * Receives the confirm button view when it is clicked.
     */
    public interface OnConfirmClickListener {//确定键监听器

        void onClick(View v);
    }

    /**
     * Receives the cancel button view when it is clicked.
     */
    public interface onCancelClickListener {//取消键监听器
        void onClick(View v);
    }
}
