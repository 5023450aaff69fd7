/*
 * Shows a dialog with a QR code image built from a Builder's content, plus buttons the Builder
 * supplies. `show()` stores the builder on the dialog before showing it, and `bindView` and
 * `afterViewBind` both read from it. `afterViewBind` renders the content as a 600-pixel QR bitmap,
 * with a center logo when one is set. Pressing the right or single button runs `handleContent`,
 * which acts only on non-URL text or `.apk` URLs.
 */
package com.lc.base.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lc.base.BaseCommonBtnDialog;
import com.lc.base.R;
import com.lc.base.helper.DownloadHelper;
import com.lc.base.helper.QRCodeHelper;
import com.lc.lib.ui.helper.UIHelper;
import com.lc.stl.util.Validator;

public class QRCodeImageDialog extends BaseCommonBtnDialog {
    public ImageView qrImageView;
    public Builder builder;

    public QRCodeImageDialog(@NonNull Context context) {
        super(context);
    }

    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    @CallSuper
    @Override
    public void afterViewBind(View view, Bundle savedInstanceState) {
        super.afterViewBind(view, savedInstanceState);
        // With empty content no bitmap is created and the image stays blank.
        if (!TextUtils.isEmpty(builder.content)) {
            Bitmap bitmap;
            // -1 is the "no logo" default; any other value is loaded as a drawable for the center
            // of the code.
            if (builder.centerLogo != -1) {
                bitmap = QRCodeHelper.instance().createQRCode(builder.content, UIHelper.getDrawable(builder.centerLogo), 600);
            } else {
                bitmap = QRCodeHelper.instance().createQRCode(builder.content, 600);
            }
            qrImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // The buttons come from the builder, so `builder` has to be assigned before the views are
        // bound, as `show()` does.
        btns = builder.btns;
        qrImageView = (ImageView) view.findViewById(R.id.qr_img);
    }

    public final void handleContent() {
        if (!TextUtils.isEmpty(builder.content)) {
            // A URL ending in `.apk` (case-insensitive) is downloaded, and any non-URL text is
            // shown in a `CommonDialog`. A URL with another ending passes neither check, so
            // nothing happens. For example, "hello" opens the text dialog, while a URL ending in
            // `page.html` is ignored.
            if (!Validator.checkUrl(builder.content) || builder.content.toLowerCase().endsWith(".apk")) {
                if (Validator.checkUrl(builder.content) && builder.content.toLowerCase().endsWith(".apk")) {
                    DownloadHelper.downloadAXDFile(getActivity(), builder.content);
                } else {
                    CommonDialog.builder(((FragmentActivity) getActivity()))
                            .setTitle("二维码内容").setContent(builder.content)
                            .setBtns(new BaseCommonBtnDialog.CustomerDialogBtn("确定"))
                            .show();
                }
            }
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.dialog_qr_code;
    }

    @Override
    public boolean rightBtnOnClick(View v) {
        handleContent();
        return true;
    }

    @Override
    public boolean singleBtnOnClick(View v) {
        handleContent();
        return true;
    }

    public static class Builder {
        // 控制按钮
        public BaseCommonBtnDialog.DialogBtn[] btns;
        public String content;
        public int centerLogo = -1;
        public FragmentActivity activity;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setBtns(BaseCommonBtnDialog.DialogBtn... btns) {
            this.btns = btns;
            return this;
        }

        public Builder setCenterLogo(int centerLogo) {
            this.centerLogo = centerLogo;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public QRCodeImageDialog show() {
            QRCodeImageDialog dialog = new QRCodeImageDialog(activity);
            dialog.builder = this;
            dialog.setCancelable(true);
            // The window animation is set before `show()` so it applies when the dialog first
            // appears.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.dialogWindowAnim);
            }
            dialog.show();
            return dialog;
        }
    }
}
