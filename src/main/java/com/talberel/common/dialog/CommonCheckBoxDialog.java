/*
 * Shows a dialog along the bottom edge with a title and three toggle rows, and reports which rows
 * are ticked when confirm is pressed. newInstance stores the row list and title in static fields,
 * and onCreateView reads them later; with fewer than three rows the dialog closes at once.
 * initView fills the rows from each entry's saved state and makes every row tap flip its icon's
 * selected flag. It keeps confirm enabled only while at least one row is ticked. Confirm copies
 * the three flags in row order into a list, passes it to the listener set by
 * setConfirmButtonClickListener, then closes the dialog; lifecycle overrides forward to the
 * analytics fragment tracker.
 */
package com.talberel.common.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talberel.common.R;
import com.talberel.common.minebean.CheckBox;
import com.talberel.common.utils.listener.OnCheckBoxListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;

public class CommonCheckBoxDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    private OnCheckBoxListener mConfirmListener;
    /**
     * Static, so every instance shares it: a newer newInstance call replaces the rows that an
     * earlier dialog reads when its view is created.
     */
    private static ArrayList<CheckBox> checkBoxList = new ArrayList<>();
    private static String titleName;
    /**
     * Each icon's selected flag is its row's checked state, and this flag, not the CheckBox
     * objects, is what confirm reports.
     */
    private ImageView iv_item1, iv_item2, iv_item3;
    private TextView confirm_btn;
    /**
     * Cleared and refilled on each confirm, so the listener receives this same list object every
     * time and later confirms change its contents.
     */
    private final ArrayList<Boolean> itemSelect = new ArrayList<>();

    /**
     * Example: saved states false, true, false start confirm enabled at full opacity; unticking
     * the second row disables it, swaps in the gray background and sets alpha 0.5. All four views
     * must already be assigned by initView.
     */
    private void checkConfirmBtnEnable() {
        if (iv_item1.isSelected() || iv_item2.isSelected() || iv_item3.isSelected()) {
            confirm_btn.setEnabled(true);
            confirm_btn.setBackgroundResource(R.drawable.common_confirm_btn);
            confirm_btn.setAlpha(1f);
        } else {
            confirm_btn.setEnabled(false);
            confirm_btn.setBackgroundResource(R.drawable.common_confirm_btn_gray);
            confirm_btn.setAlpha(0.5f);
        }
    }

    /**
     * Reads indexes 0, 1 and 2 of checkBoxList, so it runs only after onCreateView has checked
     * that the list holds at least three entries. Any further entries are ignored.
     */
    private void initView(View view) {
        TextView titleTv = view.findViewById(R.id.tv_title);
        TextView item1Tv = view.findViewById(R.id.tv_item1);
        TextView item2Tv = view.findViewById(R.id.tv_item2);
        TextView item3Tv = view.findViewById(R.id.tv_item3);
        iv_item1 = view.findViewById(R.id.iv_item1);
        iv_item2 = view.findViewById(R.id.iv_item2);
        iv_item3 = view.findViewById(R.id.iv_item3);
        RelativeLayout rl_item1 = view.findViewById(R.id.rl_item1);
        RelativeLayout rl_item2 = view.findViewById(R.id.rl_item2);
        RelativeLayout rl_item3 = view.findViewById(R.id.rl_item3);
        confirm_btn = view.findViewById(R.id.confirm_btn);
        titleTv.setText(titleName);
        // Only the initial selection comes from the entries; toggling a row never writes back into
        // the CheckBox objects.
        item1Tv.setText(checkBoxList.get(0).getName());
        iv_item1.setSelected(checkBoxList.get(0).getState());
        item2Tv.setText(checkBoxList.get(1).getName());
        iv_item2.setSelected(checkBoxList.get(1).getState());
        item3Tv.setText(checkBoxList.get(2).getName());
        iv_item3.setSelected(checkBoxList.get(2).getState());
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Order follows rows 1 to 3, so with only row 3 ticked the listener gets [false,
                // false, true].
                itemSelect.clear();
                itemSelect.add(iv_item1.isSelected());
                itemSelect.add(iv_item2.isSelected());
                itemSelect.add(iv_item3.isSelected());
                // The listener is not kept when the dialog is recreated; then confirm only closes it.
                if (mConfirmListener != null) {
                    mConfirmListener.onConfirmClick(itemSelect);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Cancel closes without calling the listener, so any ticks made in the dialog are dropped.
        view.findViewById(R.id.iv_cancel).setOnClickListener(view1 -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        // Each row tap flips only its own icon, then refreshes confirm's enabled state and look.
        rl_item1.setOnClickListener(view12 -> {
            iv_item1.setSelected(!iv_item1.isSelected());
            checkConfirmBtnEnable();
            SensorsDataAutoTrackHelper.trackViewOnClick(view12);
        });
        rl_item2.setOnClickListener(view13 -> {
            iv_item2.setSelected(!iv_item2.isSelected());
            checkConfirmBtnEnable();
            SensorsDataAutoTrackHelper.trackViewOnClick(view13);
        });
        rl_item3.setOnClickListener(view14 -> {
            iv_item3.setSelected(!iv_item3.isSelected());
            checkConfirmBtnEnable();
            SensorsDataAutoTrackHelper.trackViewOnClick(view14);
        });
        // Sets confirm's starting state from the saved selections, since no row has been tapped
        // yet.
        checkConfirmBtnEnable();
    }

    /**
     * The list and title are only read when the view is created, so they must be valid by then. With
     * fewer than three items the dialog closes instead of showing its rows.
     */
    public static CommonCheckBoxDialog newInstance(ArrayList<CheckBox> checkBoxList, String titleName) {
        CommonCheckBoxDialog.checkBoxList = checkBoxList;
        CommonCheckBoxDialog.titleName = titleName;
        return new CommonCheckBoxDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate because DialogFragment applies the style when it builds the dialog,
        // which happens after this point.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout params are dropped; the
        // window size is set instead in onViewCreated.
        View view = inflater.inflate(R.layout.common_check_box_dialog, null);
        if (checkBoxList.size() < 3) {
            // The static list is not kept when the process is recreated; close instead of building rows.
            dismissAllowingStateLoss();
            return null;
        }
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
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Closes on the first back press only, ignoring auto-repeats; returning false leaves the
        // event to default key handling as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismissAllowingStateLoss();
        }
        return false;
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
        // A tap outside the dialog closes it.
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent background plus a full-width, content-height window with bottom gravity
        // makes the layout appear as a panel along the bottom edge.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(wlp);
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Must be set before confirm is pressed; without a listener confirm only closes the dialog.
     */
    public void setConfirmButtonClickListener(OnCheckBoxListener listener) {
        mConfirmListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
