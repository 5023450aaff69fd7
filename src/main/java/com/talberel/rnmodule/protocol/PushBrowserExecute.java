/*
 * Handles the "goBrowser" call of the "common" module. A missing params object or an empty url is
 * an argument error, and a missing activity is a general failure. Otherwise the url goes to
 * whatever app answers a browsable view intent, and each path reports exactly one result through
 * the callback.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talberel.rnmodule.protocol.param.PushBrowserParams;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

/**
 * Opens the URL in the phone's browser. Success is reported once the browser is asked to open it.
 */
@Protocol(method = "goBrowser", module = "common")
public class PushBrowserExecute extends BaseProtocolInstance<PushBrowserParams> {

    @Override
    public void doExecute(Activity activity, ICallBack callback, PushBrowserParams params) {
        if (params == null || TextUtils.isEmpty(params.getUrl())) {
            fail_arg_error(callback);
            return;
        }
        if (activity == null) {
            fail_other(callback);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.getUrl()));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            // startActivity throws when no installed app can handle the intent, so that case ends
            // in fail_other rather than a crash.
            activity.startActivity(intent);
            success(callback);
        } catch (Exception e) {
            fail_other(callback);
        }
    }
}
