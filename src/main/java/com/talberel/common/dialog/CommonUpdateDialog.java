/*
 * Shows an app-update prompt with a version name, version code, description, an update button and
 * a cancel icon. Callers chain the nested Builder's setters, call build to pass the collected
 * values to the private constructor, then call shown to display the dialog. The values stay in
 * final fields until onCreate inflates the layout and calls initView, which fills or hides each
 * view. Touches outside the dialog do not close it, and back key-down skips Dialog's default
 * handling.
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

public class CommonUpdateDialog extends Dialog {
    /**
     * Copied from the Builder at build time. A null keeps the layout's default text for that view,
     * and a null update text hides the update button.
     */
    private final String VERSIONNAME;
    private final String VERSIONCODE;
    private final String DESCRIPTION;
    private final String UPDATETEXT;
    private final OnUpdateClickListener ONUPDATECLICKLISTENER;
    private final OnCancelClickListener ONCANCELCLICKLISTENER;

    /**
     * Private, so instances come from Builder.build, and each one gets the custom_dialog_style
     * theme.
     */
    private CommonUpdateDialog(Context context, String versionName, String versionCode, String description, String updateText, OnUpdateClickListener updateclicklistener, OnCancelClickListener cancelclicklistener) {
        super(context, R.style.custom_dialog_style);
        VERSIONNAME = versionName;
        VERSIONCODE = versionCode;
        DESCRIPTION = description;
        UPDATETEXT = updateText;
        ONUPDATECLICKLISTENER = updateclicklistener;
        ONCANCELCLICKLISTENER = cancelclicklistener;
    }

    /**
     * Returns a new Builder with every value null, so any value left unset falls back to the rules
     * in initView.
     */
    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    /**
     * Must run after setContentView, because each findViewById searches the inflated
     * common_dialog_update layout.
     */
    private void initView() {
        Button btn_update = findViewById(R.id.btn_update);
        ImageView iv_update_cancel = findViewById(R.id.iv_update_cancel);
        TextView tv_version_name = findViewById(R.id.tv_version_name);
        TextView tv_version_code = findViewById(R.id.tv_version_code);
        TextView tv_update_desc = findViewById(R.id.tv_update_desc);
        if (VERSIONNAME != null) tv_version_name.setText(VERSIONNAME);
        if (VERSIONCODE != null) tv_version_code.setText(VERSIONCODE);
        if (DESCRIPTION != null) tv_update_desc.setText(DESCRIPTION);
        // The update label also sets the button's visibility: setUpdateText("Update now") shows
        // the button with that label, and a dialog built without it hides the button entirely.
        if (UPDATETEXT != null) {
            btn_update.setVisibility(View.VISIBLE);
            btn_update.setText(UPDATETEXT);
        } else {
            btn_update.setVisibility(View.GONE);
        }
        // The cancel icon's visibility depends on the listener rather than on any text, so a
        // dialog built without a cancel listener offers no cancel control.
        if (ONCANCELCLICKLISTENER == null) {
            iv_update_cancel.setVisibility(View.GONE);
        } else {
            iv_update_cancel.setVisibility(View.VISIBLE);
        }
        btn_update.setOnClickListener(v -> {
            if (ONUPDATECLICKLISTENER != null) {
                ONUPDATECLICKLISTENER.onClick(v);
            } else {
                throw new NullPointerException("clicklistener is not null");
            }
        });

        iv_update_cancel.setOnClickListener(v -> {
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
        setContentView(R.layout.common_dialog_update);
        // Touching outside the window does not dismiss the dialog.
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning false for the back key skips Dialog's own key-down handling, which is where
        // its back-to-cancel path starts.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the dialog and returns the same instance, so build().shown() gives the caller a
     * reference it can dismiss later.
     */
    public CommonUpdateDialog shown() {
        show();
        return this;
    }

    /**
     * Each setter overwrites one value and returns this for chaining, so repeated calls keep the
     * last value. build can be called again to make another dialog that shares the same listener
     * objects.
     */
    public static class Builder {
        private String mVersionName, mVersioncode, mDescription, mUpdateText;
        private Context mContext;
        private OnUpdateClickListener mOnUpdateClickListener;
        private OnCancelClickListener mOnCancelClickListener;

        private Builder(Context context) {
            this.mContext = context;
        }

        public CommonUpdateDialog build() {
            return new CommonUpdateDialog(mContext, mVersionName, mVersioncode, mDescription, mUpdateText, mOnUpdateClickListener, mOnCancelClickListener);
        }

        public Builder setDescription(String description) {
            this.mDescription = description;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener cancelClickListener) {
            this.mOnCancelClickListener = cancelClickListener;
            return this;
        }

        public Builder setOnUpdateClickListener(OnUpdateClickListener updateClickListener) {
            this.mOnUpdateClickListener = updateClickListener;
            return this;
        }

        public Builder setUpdateText(String updatetext) {
            this.mUpdateText = updatetext;
            return this;
        }

        public Builder setVersionCode(String versioncode) {
            this.mVersioncode = versioncode;
            return this;
        }

        public Builder setVersionName(String versionname) {
            this.mVersionName = versionname;
            return this;
        }
    }

    /**
     * Receives the update button that was clicked.
     */
    public interface OnUpdateClickListener {
        void onClick(View v);
    }

    public interface OnCancelClickListener {
        void onClick(View v);
    }

}
