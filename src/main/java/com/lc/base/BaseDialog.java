/*
 * Dialog base that reports each show and dismiss to BuriedHelper, lazily gives each dialog its own
 * MvpConnector, and forwards toasts to ToastHelper.
 */
package com.lc.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.lc.base.helper.BuriedHelper;
import com.lc.base.helper.ToastHelper;
import com.lc.lib.ui.base.LfDialog;
import com.lc.stl.mvp.MvpConnector;

/***
 @description 基类Dialog
 */
public abstract class BaseDialog extends LfDialog {
    public MvpConnector mvpConnector = null;

    /**
     * Defaults to BaseDialogStyle; BaseCommonBtnDialog passes its own theme instead.
     */
    public BaseDialog(@NonNull Context context) {
        this(context, R.style.BaseDialogStyle);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // Recorded before super.dismiss; cancel ends up here too, since the platform's
        // Dialog.cancel dismisses.
        BuriedHelper.onPause(this);
        super.dismiss();
    }

    @Override
    public MvpConnector getMvpConnector() {
        // Created on first request and reused afterwards.
        if (mvpConnector == null) {
            mvpConnector = MvpConnector.newInstance();
        }
        return mvpConnector;
    }

    @Override
    public void show() {
        BuriedHelper.onResume(this);
        super.show();
    }

    public void showToast(int resId) {
        ToastHelper.makeToast(resId);
    }

    public void showToast(String message) {
        ToastHelper.makeToast(message);
    }

}
