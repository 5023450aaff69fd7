/*
 * A clickable label for requesting a verification code, with a resend countdown. A click calls the
 * installed ValidViewOnclick and then records the click through SensorsDataAutoTrackHelper.
 * startTimeCount runs a 60.5-second timer that disables the label and shows the remaining seconds
 * on each tick. When the computed seconds reach zero, or the timer finishes, the label shows the
 * resend text and becomes clickable again. setValidText and cancelCountDown both stop the timer,
 * but only setValidText also re-enables the label.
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

public class ValidTextView extends RelativeLayout implements View.OnClickListener {

    private TextView tipView;

    private ValidCountDownTimer countDownTimer;

    /**
     * Starts as a do-nothing DefaultValidViewOnclick, so a click before
     * setValidCodeOnclickListener is called has no effect.
     */
    private ValidViewOnclick onclickListener;

    public ValidTextView(Context context) {
        this(context, null);
    }

    public ValidTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.user_module_valid_code_view2, this);
        bindViews();


        onclickListener = new DefaultValidViewOnclick();
        // 60500 ms in all, ticking every 1000 ms. A first tick near 60500 ms displays (60500 -
        // 650) / 1000 = 59.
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
     * The id goes to TextView.setText(int), so it must be a string resource id. Cancelling first
     * keeps a later tick from overwriting the text or disabling the label again.
     */
    public void setValidText(int resLayoutId) {
        countDownTimer.cancel();
        tipView.setText(resLayoutId);
        tipView.setEnabled(true);
        tipView.setClickable(true);
    }

    public void startTimeCount() {
        // The label is not changed here; the ticks disable it and show the count.
        countDownTimer.start();
    }

    /**
     * Stops further ticks and onFinish but leaves the label as last drawn, so a label cancelled
     * mid-countdown stays disabled until setValidText is called.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * A non-static inner class, so its callbacks can reach the outer tipView and getResources.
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
            // Restores the resend label and re-enables it, whether or not a tick already reached
            // zero.
            tipView.setText(getResources().getString(R.string.device_manager_regain));
            tipView.setEnabled(true);
            tipView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tipView.setClickable(false);
            tipView.setEnabled(false);
            // Subtracting 650 ms before whole-second integer division sets the shown number: 59500
            // ms gives 58, and 1500 ms gives 0.
            long second = (millisUntilFinished - 650) / 1000;
            tipView.setText(getResources().getString(R.string.common_second_hint, second));
            // At zero, the count is replaced at once by the resend text and the label is
            // re-enabled, ahead of onFinish.
            if (second == 0) {
                tipView.setText(getResources().getString(R.string.device_manager_regain));
                tipView.setEnabled(true);
                tipView.setClickable(true);
            }
        }
    }
}
