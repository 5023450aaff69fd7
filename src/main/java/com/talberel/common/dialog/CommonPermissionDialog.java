/*
 * Shows a title-and-message dialog at the top of the screen, with no buttons or click handling.
 * The Builder collects the two strings, and build passes them to the private constructor. onCreate
 * sets the layout, top gravity and content-sized window, then initView hides any part whose text
 * is null. Outside touches do not cancel it and back skips default handling, so closing it is left
 * to the code holding the instance.
 */
package com.talberel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talberel.common.R;

public class CommonPermissionDialog extends Dialog {

    /**
     * A null value hides the matching view in initView.
     */
    private final String TITLE;
    private final String MESSAGE;

    private CommonPermissionDialog(Context context, String title, String message) {
        super(context, R.style.custom_permission_dialog_style);

        TITLE = title;
        MESSAGE = message;
    }

    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    private void initView() {

        TextView title = findViewById(R.id.tv_title);
        TextView message = findViewById(R.id.tv_message);

        // Without a title the message's text size becomes 15 (scaled pixels), so a message-only
        // dialog uses that size.
        if (TITLE != null) { // title
            title.setVisibility(View.VISIBLE);
            title.setText(TITLE);
        } else { // no title
            message.setTextSize(15);
            title.setVisibility(View.GONE);
        }

        if (MESSAGE != null) { // message
            message.setText(MESSAGE);
        } else {
            message.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_dialog_permission);
        // Top gravity with a wrap-content size places a compact panel at the top edge, styled by
        // custom_permission_dialog_style.
        getWindow().setGravity(Gravity.TOP);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        initView();
        Log.i("ssssssss", "+++++++++Permission");
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        // Returning false skips Dialog's default back handling, so back does not cancel the dialog
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //关闭按钮事件
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows and returns the dialog, so the caller can keep it from build().shown() and dismiss it
     * later.
     */
    public CommonPermissionDialog shown() {
        show();
        return this;
    }

    public static class Builder { // 内部类

        private Context mContext;
        private String mTitle;
        private String mMessage;


        private Builder(Context context) {this.mContext = context;}

        /**
         * Each call creates a new dialog from the current title and message.
         */
        public CommonPermissionDialog build() {
            return new CommonPermissionDialog(mContext, mTitle, mMessage);
        }

        public CommonPermissionDialog.Builder setMessage(String message) { //设置内容
            this.mMessage = message;
            return this;
        }


        public CommonPermissionDialog.Builder setTitle(String title) { // 设置标题
            this.mTitle = title;
            return this;
        }

    }

    public interface OnConfirmClickListener { // dialog点击事件
        void onClick(View view);
    }

    public interface onCancelClickListener {
        void onClick(View view);
    }

}
