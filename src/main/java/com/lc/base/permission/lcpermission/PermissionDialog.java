/*
 * Builds non-cancelable, centered CommonDialog prompts titled with the permission_help string,
 * each returned after show(). The "MissMust" variants offer a single button, while the "Missing"
 * variants add a dismiss button beside it. Retry variants pass the click to a
 * PermissionRetryCallBack. Never-ask variants open the app settings page with the caller's request
 * code.
 */
package com.lc.base.permission.lcpermission;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.lc.base.BaseCommonBtnDialog;
import com.lc.base.R;
import com.lc.base.view.dialog.CommonDialog;
import com.lc.btl.lf.view.IDialog;
import com.lc.lib.ui.helper.UIHelper;

public class PermissionDialog {

    /**
     * 提醒打开某些权限
     *
     * @param activity FragmentActivity
     */
    public static Dialog showMissMustPermissionRetry(FragmentActivity activity, final PermissionRetryCallBack callBack) {
        // Defaults the message to the string_read_phoneState resource before delegating to the
        // overload that takes content.
        String content = UIHelper.getString(R.string.string_read_phoneState);
        return showMissMustPermissionRetry(activity, content, callBack);
    }

    /**
     * 提醒打开某些权限
     *
     * @param activity FragmentActivity
     */
    public static Dialog showMissMustPermissionRetry(FragmentActivity activity, String content, final PermissionRetryCallBack callBack) {
        // Single-button dialog whose only button is the confirm button, which passes the dialog to
        // the callback.
        return CommonDialog.builder(activity).setTitle(R.string.permission_help)
                .setContent(content).setGravity(Gravity.CENTER)
                .setCancelable(false).setBtns(new BaseCommonBtnDialog.CustomerDialogBtn(R.string.permission_sure) {
                    @Override
                    public boolean onBtnClick(IDialog dialog) {
                        // callBack must be non-null, since it is invoked directly when the confirm
                        // button is clicked.
                        callBack.onClick(dialog);
                        return true;
                    }
                }).show();
    }

    /**
     * 提醒打开某些权限
     *
     * @param activity Activity
     */
    public static Dialog showMissingPermissionRetry(Activity activity, String content, final PermissionRetryCallBack callBack) {
        // Null or empty content falls back to the string_help_retry resource, because
        // TextUtils.isEmpty treats both cases the same.
        if(TextUtils.isEmpty(content)) {
            content = UIHelper.getString(R.string.string_help_retry);
        }
        return CommonDialog.builder(activity).setTitle(R.string.permission_help)
                .setContent(content).setGravity(Gravity.CENTER)
                .setCancelable(false).setBtns(new BaseCommonBtnDialog.CustomerDialogBtn(R.string.permission_dismiss) {
                    @Override
                    public boolean onBtnClick(IDialog dialog) {
                        // The dismiss button runs no action of its own beyond returning true.
                        return true;
                    }
                }, new BaseCommonBtnDialog.CustomerDialogBtn(R.string.permission_sure) {
                    @Override
                    public boolean onBtnClick(IDialog dialog) {
                        callBack.onClick(dialog);
                        return true;
                    }
                }).show();
    }

    /**
     * 必须的权限未授权
     * 可以跳转到设置
     *
     * @param activity FragmentActivity
     */
    public static Dialog showMissMustPermissionNeverAsk(final FragmentActivity activity, final int requestCode) {
        // Unlike the retry dialogs, the message here is fixed to string_help_text and there is no
        // callback.
        return CommonDialog.builder(activity).setTitle(R.string.permission_help)
                .setContent(UIHelper.getString(R.string.string_help_text)).setGravity(Gravity.CENTER)
                .setCancelable(false).setBtns(new BaseCommonBtnDialog.CustomerDialogBtn(R.string.permission_settings) {
                    @Override
                    public boolean onBtnClick(IDialog dialog) {
                        // requestCode is passed through to startAppSettings, and
                        // PermissionActivity acts on the return only when the code is 401.
                        PermissionUtil.startAppSettings(activity, requestCode);
                        return true;
                    }
                }).show();
    }


    /**
     * Two-button form of the never-ask dialog, with a dismiss button plus the settings button,
     * taking a plain Activity rather than a FragmentActivity.
     */
    public static Dialog showMissingPermissionNever(final Activity activity, final int requestCode) {
        return CommonDialog.builder(activity).setTitle(R.string.permission_help)
                .setContent(UIHelper.getString(R.string.string_help_text)).setGravity(Gravity.CENTER)
                .setCancelable(false).setBtns(new BaseCommonBtnDialog.CustomerDialogBtn(R.string.permission_dismiss) {
                    @Override
                    public boolean onBtnClick(IDialog dialog) {
                        return true;
                    }
                }, new BaseCommonBtnDialog.CustomerDialogBtn(R.string.permission_settings) {
                    @Override
                    public boolean onBtnClick(IDialog dialog) {
                        PermissionUtil.startAppSettings(activity, requestCode);
                        return true;
                    }
                }).show();
    }

}
