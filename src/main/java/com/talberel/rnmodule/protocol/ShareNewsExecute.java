/*
 * Handles "shareNews" in the "common" module. An empty news URL is an argument error and a missing
 * activity is a general failure. Otherwise the URL is sent as plain text through the system
 * chooser.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.talberel.rnmodule.protocol.entity.ShareNewsParams;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

/**
 * Shares a news page (its signed URL) through the system share sheet.
 */
@Protocol(method = "shareNews", module = "common")
public class ShareNewsExecute extends BaseProtocolInstance<ShareNewsParams> {

    @Override
    public void doExecute(Activity activity, ICallBack callback, ShareNewsParams params) {
        if (params == null || TextUtils.isEmpty(params.newsUrl)) {
            fail_arg_error(callback);
            return;
        }
        if (activity == null) {
            fail_other(callback);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, params.getNewsUrl());
        // Success is reported as soon as the chooser is started, not when the user finishes a
        // share.
        activity.startActivity(Intent.createChooser(send, null));
        success(callback);
    }
}
