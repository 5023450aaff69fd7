/*
 * Shows a fixed rules text in a full-width dialog pinned to the bottom of the screen. It can be
 * closed by the close icon, by a tap outside or by the back key. onCreate applies the dialog
 * style, then onCreateView inflates the layout and fills the text through initView. onViewCreated
 * then reshapes the dialog window. The pause, resume, hidden and visibility callbacks each call
 * the superclass first and then report the change to the Sensors Data tracking helper.
 */
package com.talberel.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talberel.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class CommonPointRulesDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    private View.OnClickListener mConfirmListener;
    private int mCurrentPosition = 0;

    private void initView(View view) {
        // The close icon asks the dialog to dismiss and then reports the click to Sensors Data.
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView textView = view.findViewById(R.id.tv_item);
        // Clearing first makes the view show only the appended rules, not any placeholder text
        // from the layout.
        textView.setText("");
        // Joins the fourteen rule strings with one newline between each pair, which gives thirteen
        // separators and no trailing newline, so no empty line follows the last rule.
        String stringBuilder = getResources().getString(R.string.integral_rule_1) +
                "\n" +
                getResources().getString(R.string.integral_rule_2) +
                "\n" +
                getResources().getString(R.string.integral_rule_3) +
                "\n" +
                getResources().getString(R.string.integral_rule_4) +
                "\n" +
                getResources().getString(R.string.integral_rule_5) +
                "\n" +
                getResources().getString(R.string.integral_rule_6) +
                "\n" +
                getResources().getString(R.string.integral_rule_7) +
                "\n" +
                getResources().getString(R.string.integral_rule_8) +
                "\n" +
                getResources().getString(R.string.integral_rule_9) +
                "\n" +
                getResources().getString(R.string.integral_rule_10) +
                "\n" +
                getResources().getString(R.string.integral_rule_11) +
                "\n" +
                getResources().getString(R.string.integral_rule_12) +
                "\n" +
                getResources().getString(R.string.integral_rule_13) +
                "\n" +
                getResources().getString(R.string.integral_rule_14);
        textView.append(stringBuilder);
    }

    /**
     * The context argument is not read, and no arguments bundle is attached to the new fragment.
     */
    public static CommonPointRulesDialog newInstance(Context context) {
        CommonPointRulesDialog fragment = new CommonPointRulesDialog();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before DialogFragment builds its dialog, for the theme to
        // apply to it.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent the root's own layout width and height are not applied, so the
        // dialog's size comes from the window attributes set in onViewCreated.
        View view = inflater.inflate(R.layout.common_point_rules_dialog, null);
        initView(view);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A tap outside the content dismisses the dialog. This assumes the fragment is shown as a
        // dialog; as an embedded fragment getDialog returns null.
        CommonPointRulesDialog.this.getDialog().setCanceledOnTouchOutside(true);

        Window dialogWindow = CommonPointRulesDialog.this.getDialog().getWindow();

        // With no window there is nothing to reshape, so the default size and position stay.
        if (dialogWindow != null) {
            // 去除dialog默认内边距
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

            // 自定义dialog宽高

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            // Full screen width, with the height fitted to the rules text.
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            // Anchoring to the bottom edge makes the dialog open as a bottom sheet.
            lp.gravity = Gravity.BOTTOM;
            // 设置宽高
            CommonPointRulesDialog.this.getDialog().getWindow().setAttributes(lp);
        }
        // Reported only after the window is configured, as the last step of view creation.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setConfirmButtonClickListener(View.OnClickListener listener) {
        mConfirmListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first back event closes the dialog, and auto-repeated events from a held key
        // are ignored. Returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismissAllowingStateLoss();
        }
        return false;
    }

}
