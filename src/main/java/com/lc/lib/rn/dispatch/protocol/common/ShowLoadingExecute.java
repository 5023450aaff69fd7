/*
 * Handles the common.showLoading protocol. For an IReactPage activity, it shows the loading view
 * on the UI thread with the param's message and reports success; any other activity gets an
 * argument error.
 */
package com.lc.lib.rn.dispatch.protocol.common;

import android.app.Activity;

import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.lib.rn.dispatch.protocol.param.LoadingParam;
import com.lc.lib.rn.react.IReactPage;

@Protocol(module = "common", method = "showLoading")
public class ShowLoadingExecute extends BaseProtocolInstance<LoadingParam> {

    @Override
    public void doExecute(Activity act, ICallBack callBack, LoadingParam params) {
        super.doExecute(act, callBack, params);
        if (act instanceof IReactPage) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((IReactPage) act).showLoading(params == null ? "" : params.message);
                }
            });
            // Success is reported as soon as the task is posted, not after the loading view
            // appears.
            success(callBack);
        } else {
            fail_arg_error(callBack);
        }
    }

}
