/*
 * Offers a choice between two options in a full-width dialog anchored to the bottom of the screen,
 * plus a cancel button. onCreateView fills the option list from string resources and then wires
 * the three buttons. Each option tap records its index and then either runs the listener given to
 * setConfirmButtonClickListener or dismisses the dialog. onViewCreated reshapes the window. The
 * lifecycle callbacks forward to the Sensors Data tracking helper after calling the superclass.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talberel.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;

public class CommonShopSelectDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Filled in onCreateView, where index 0 and index 1 receive the two option texts in the order
     * initData adds them.
     */
    private ArrayList<String> data = new ArrayList<>();
    private View.OnClickListener mConfirmListener;
    /**
     * 0 for the have_shop view and 1 for the no_have_shop view; it stays 0 until a tap.
     */
    private int mCurrentPosition = 0;

    private void initData() {
        // Inserting at 0 and 1 puts fresh strings at the front. If the view is created a second
        // time, [a, b] becomes [a', b', a, b], so index 0 and index 1 still give the newest texts.
        data.add(0, getResources().getString(R.string.user_register_there_a_store_option));
        data.add(1, getResources().getString(R.string.user_register_no_store_option));
    }

    private void initView(View view) {
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closes without running the listener and leaves mCurrentPosition unchanged.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        view.findViewById(R.id.have_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is set before the listener runs, so the listener can read the
                // choice through getCurrentSelectedIndex. The listener is not kept when the dialog
                // is recreated; then a tap only closes it.
                mCurrentPosition = 0;
                if (mConfirmListener != null) mConfirmListener.onClick(v); else dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        view.findViewById(R.id.no_have_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Selects the second string added by initData before the listener runs.
                mCurrentPosition = 1;
                // When a listener is set the dialog stays open, and closing it is then up to the
                // listener.
                if (mConfirmListener != null) mConfirmListener.onClick(v); else dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The context is not read, and no arguments bundle is set.
     */
    public static CommonShopSelectDialog newInstance(Context context) {
        CommonShopSelectDialog fragment = new CommonShopSelectDialog();
        return fragment;
    }

    /**
     * Returns the option text, not a number. Before any tap it returns the first option. Called
     * before onCreateView has filled data, it throws IndexOutOfBoundsException on the empty list.
     */
    public String getCurrentSelectedIndex() {
        return data.get(mCurrentPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_single_bottom_dialog, null);
        // Data is filled before the listeners are attached, so any tap finds its entry.
        initData();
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

        // Assumes the fragment is shown as a dialog; otherwise getDialog returns null.
        CommonShopSelectDialog.this.getDialog().setCanceledOnTouchOutside(true);

        Window dialogWindow = CommonShopSelectDialog.this.getDialog().getWindow();

        if (dialogWindow != null) {
            // 去除dialog默认内边距
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

            // 自定义dialog宽高

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            // Bottom gravity, full width and a fitted height together make the dialog open as a
            // bottom sheet.
            lp.gravity = Gravity.BOTTOM;
            // 设置宽高
            CommonShopSelectDialog.this.getDialog().getWindow().setAttributes(lp);
        }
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
        // Closes only on the first back event and ignores repeats from a held key. It returns
        // false, so the event is not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismissAllowingStateLoss();
        }
        return false;
    }
}
