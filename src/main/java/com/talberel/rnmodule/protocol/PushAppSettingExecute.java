/*
 * Handles "goSetting" by opening this app's system details page and reporting success when the
 * activity receives a result for the settings request code.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.stl.mvp.IActivityResultDispatch;
import com.talberel.common.Constant;

/**
 * @Description: 跳转到APP权限设置
 */
@Protocol(method = "goSetting", module = "common")
public class PushAppSettingExecute extends BaseProtocolInstance {
    @Override
    public void doExecute(final Activity activity, final ICallBack callBack, Object obj) {

        Intent intent = new Intent();
        // This action, with a "package" URI for the app's own package name, opens its details page
        // in system settings.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // This request code is the one the listener below waits for.
        activity.startActivityForResult(intent, Constant.REQUEST_CODE_SETTING_RN);

        // If the activity cannot dispatch results, the settings page still opens, but no callback
        // is ever reported.
        if (activity instanceof IActivityResultDispatch) {

            final IActivityResultDispatch.OnActivityResultListener onActivityResultListener = new IActivityResultDispatch.OnActivityResultListener() {

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Success is reported whatever the result code, because the settings page
                    // returns no meaningful result. The listener removes itself after the first
                    // result of any code, so if another result arrives first, success is never
                    // reported.
                    if (requestCode == Constant.REQUEST_CODE_SETTING_RN) {
                        success(callBack);
                    }
                    ((IActivityResultDispatch) activity).removeOnActivityResultListener(this);
                }
            };

            ((IActivityResultDispatch) activity).addOnActivityResultListener(onActivityResultListener);
        }

    }
}
