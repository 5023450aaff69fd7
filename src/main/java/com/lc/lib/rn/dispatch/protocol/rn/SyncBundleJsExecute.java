/*
 * Handles the rn.syncBundleJs protocol call by passing non-null SyncBundleJsParams to
 * RNHelper.syncBundle and then reporting success. Null data is rejected with an argument error
 * before any sync is attempted.
 */
package com.lc.lib.rn.dispatch.protocol.rn;

import android.app.Activity;

import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.lib.rn.dispatch.protocol.param.SyncBundleJsParams;
import com.lc.lib.rn.react.RNHelper;

@Protocol(method = "syncBundleJs", module = "rn")
public class SyncBundleJsExecute extends BaseProtocolInstance<SyncBundleJsParams> {
    @Override
    public void doExecute(Activity context, ICallBack callBack, SyncBundleJsParams data) {
        // The base handling runs first, even when data is null.
        super.doExecute(context, callBack, data);
        if (data == null) {
            fail_arg_error(callBack);
            return;
        }
        RNHelper.syncBundle(context, data);
        success(callBack);
    }
}
