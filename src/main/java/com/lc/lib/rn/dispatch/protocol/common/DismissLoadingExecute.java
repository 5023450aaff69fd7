/*
 * Handles the common.dismissLoading protocol. When the calling activity is an IReactPage, its
 * loading view is dismissed on the UI thread and success is reported; any other activity gets an
 * argument error.
 */
package com.lc.lib.rn.dispatch.protocol.common;

import android.app.Activity;

import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.lib.rn.react.IReactPage;

@Protocol(module = "common", method = "dismissLoading")
public class DismissLoadingExecute extends BaseProtocolInstance {

    @Override
    public void doExecute(Activity act, ICallBack callBack, Object params) {
        if (act instanceof IReactPage) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((IReactPage) act).dismissLoading();
                }
            });
            // Success is sent right after the dismiss is posted, possibly before it has run.
            success(callBack);
        }else {
            fail_arg_error(callBack);
        }
    }

}
