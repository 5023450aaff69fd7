/*
 * Single-field text input dialog with an optional title, prefilled text and hint, built through a
 * chained Builder. Builder.show attaches the builder, shows the dialog and then sets the window
 * animation; bindView reads the builder's buttons, so the builder must be attached first.
 * afterViewBind fills the fields and opens the soft keyboard, and dismiss closes it. A
 * single-button or right-button click runs checkInput. Trimmed empty input shows the hint as a
 * toast and returns false; otherwise the text goes to the result listener and true is returned.
 */
package com.lc.base.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.base.BaseCommonBtnDialog;
import com.lc.base.R;
import com.lc.base.helper.EmptyHelper;
import com.lc.base.helper.ToastHelper;
import com.lc.lib.ui.helper.UIHelper;
import com.lc.stl.util.KeyboardUtils;

public class InputCommonDialog extends BaseCommonBtnDialog {
    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    public InputCommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public String title;
        /**
         * 按钮列表
         */
        public DialogBtn[] buttons;
        public String content;
        public InputResultListener resultListener;

        public CharSequence hint;
        //居中方式
        public int gravity;
        public Activity activity;

        {
            // Defaults: no prefilled text, and the input is aligned to the start.
            content = "";
            gravity = Gravity.START;
        }

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setBtns(DialogBtn... buttons) {
            this.buttons = buttons;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTitle(int titleId) {
            title = UIHelper.getString(titleId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setEdHint(CharSequence hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInputResultListener(InputResultListener listener) {
            this.resultListener = listener;
            return this;
        }

        /**
         * Always cancelable; the window animation is set after show, and only when a window
         * exists.
         */
        public InputCommonDialog show() {
            InputCommonDialog dialog = new InputCommonDialog(activity);
            dialog.builder = this;
            dialog.setCancelable(true);
            dialog.show();

            Window window = dialog.getWindow();
            if(window != null) {
                window.setWindowAnimations(R.style.dialogWindowAnim);
            }
            return dialog;
        }
    }


    public TextView titleView;
    public EditText inputView;
    /**
     * 构建参数
     */
    public Builder builder;

    @Override
    public int getRootLayoutId() {
        return R.layout.dialog_input_common;
    }

    @Override
    public void bindView(View contentView) {
        super.bindView(contentView);
        // Passes the builder's buttons to the inherited btns field.
        btns = builder.buttons;
        titleView = (TextView) contentView.findViewById(R.id.dialog_title);
        inputView = (EditText) contentView.findViewById(R.id.content);
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        super.afterViewBind(rootView, savedInstanceState);
        // An empty or null title hides the title view.
        titleView.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        titleView.setText(EmptyHelper.cutNull(builder.title));
        inputView.setGravity(builder.gravity);
        // Prefills the input only when content has text, and moves the cursor to its end.
        if (!TextUtils.isEmpty(builder.content)) {
            inputView.setText(builder.content);
            inputView.setSelection(builder.content.length()); // 将光标移至文字末尾
        }

        // The hint doubles as the toast message in checkInput, so an empty hint falls back to the
        // default prompt.
        inputView.setHint(TextUtils.isEmpty(builder.hint) ? "请输入内容" : builder.hint);
        KeyboardUtils.showSoftInput(getContext(), inputView);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the input view is still attached.
        KeyboardUtils.hideSoftInput(getContext(), inputView);
        super.dismiss();
    }

    @Override
    public boolean singleBtnOnClick(View v) {
        // The single button and the right button share the same check, so either one validates and
        // delivers the text.
        return checkInput();
    }

    /**
     * Trims first, so "  abc " delivers "abc" while "   " counts as empty and shows the hint as a
     * toast. A builder without setInputResultListener throws here on non-empty input, because the
     * listener is called without a null check.
     */
    public final boolean checkInput() {
        String input = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastHelper.makeToast(inputView.getHint().toString());
            return false;
        }

        if (builder != null) {
            builder.resultListener.inputResult(input);
        }

        return true;
    }

    @Override
    public boolean rightBtnOnClick(View v) {
        return checkInput();
    }

    /**
     * Receives the trimmed, non-empty input.
     */
    public interface InputResultListener {
        void inputResult(String result);
    }
}
