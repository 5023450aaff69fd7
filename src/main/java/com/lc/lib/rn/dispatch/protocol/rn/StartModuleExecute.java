/*
 * Handles the deprecated rn.startModule protocol call. After the base class has run, a null
 * parameter object fails with an argument error; otherwise RNHelper.startApp is invoked and
 * success is reported.
 */
package com.lc.lib.rn.dispatch.protocol.rn;

import android.app.Activity;

import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.lib.rn.dispatch.protocol.param.StartModuleParams;
import com.lc.lib.rn.react.RNHelper;

@Protocol(method = "startModule", module = "rn")
@Deprecated
public class StartModuleExecute extends BaseProtocolInstance<StartModuleParams> {
    @Override
    public void doExecute(Activity context, ICallBack callBack, StartModuleParams params) {
        // The base handling runs before the null check, so it also receives null params.
        super.doExecute(context, callBack, params);
        if (params == null) {
            fail_arg_error(callBack);
            return;
        }
        RNHelper.startApp(context, params);
        // Success is signalled as soon as startApp returns.
        success(callBack);
    }
}
