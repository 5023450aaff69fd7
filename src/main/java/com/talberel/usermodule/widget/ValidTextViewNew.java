/*
 * A tap-to-request label for a verification code with a timed resend lock. Tapping calls the
 * current ValidViewOnclick and then logs the tap with SensorsDataAutoTrackHelper. startTimeCount
 * begins a 60.5-second countdown during which each one-second tick disables the label and shows
 * the seconds left. Once a tick computes zero seconds, or the timer finishes, the resend text
 * returns and the label is clickable again. setValidText cancels the countdown and restores the
 * label, while cancelCountDown only stops it.
 */
package com.talberel.usermodule.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talberel.usermodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 获取验证码view
 */

public class ValidTextViewNew extends RelativeLayout implements View.OnClickListener {

    private TextView tipView;

    private ValidCountDownTimer countDownTimer;

    /**
     * Set to a no-op DefaultValidViewOnclick in the constructor, so taps do nothing until
     * setValidCodeOnclickListener installs a real handler.
     */
    private ValidViewOnclick onclickListener;

    public ValidTextViewNew(Context context) {
        this(context, null);
    }

    public ValidTextViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidTextViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.user_module_valid_code_view_new, this);
        bindViews();


        onclickListener = new DefaultValidViewOnclick();
        // Runs 60500 ms with a tick every 1000 ms; a first tick near 60500 ms yields (60500 - 650)
        // / 1000 = 59 seconds shown.
        countDownTimer = new ValidCountDownTimer(60500, 1000);
    }

    private void bindViews() {
        tipView = (TextView) findViewById(R.id.valid_tip);

        tipView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        onclickListener.requestValidateCode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static class DefaultValidViewOnclick implements ValidViewOnclick {
        @Override
        public void requestValidateCode() {

        }
    }

    public interface ValidViewOnclick {
        void requestValidateCode();
    }

    public void setValidCodeOnclickListener(ValidViewOnclick l) {
        this.onclickListener = l;
    }

    /**
     * setText(int) takes a string resource id. The countdown is cancelled first, so no later tick
     * replaces this text or turns the label off.
     */
    public void setValidText(int resLayoutId) {
        countDownTimer.cancel();
        tipView.setText(resLayoutId);
        tipView.setEnabled(true);
        tipView.setClickable(true);
    }

    public void startTimeCount() {
        // Leaves the label untouched; disabling it and showing seconds happen in onTick.
        countDownTimer.start();
    }

    /**
     * Halts the ticks and onFinish without re-enabling the label, so after a mid-countdown cancel
     * the label stays disabled until setValidText runs.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Declared non-static so it can update the enclosing view's tipView and read its resources.
     */
    class ValidCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ValidCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Shows the resend text and makes the label clickable, covering the case where no tick
            // reached zero.
            tipView.setText(getResources().getString(R.string.device_manager_regain));
            tipView.setEnabled(true);
            tipView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tipView.setClickable(false);
            tipView.setEnabled(false);
            // The 650 ms offset, applied before integer division by 1000, decides the number
            // shown: 30400 ms shows 29, and 1200 ms shows 0.
            long second = (millisUntilFinished - 650) / 1000;
            tipView.setText(getResources().getString(R.string.common_second_hint_new, second));
            // Reaching zero swaps in the resend text and re-enables the label before the timer's
            // own onFinish.
            if (second == 0) {
                tipView.setText(getResources().getString(R.string.device_manager_regain));
                tipView.setEnabled(true);
                tipView.setClickable(true);
            }
        }
    }
}
