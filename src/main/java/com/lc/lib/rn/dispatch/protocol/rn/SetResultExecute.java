package com.lc.lib.rn.dispatch.protocol.rn;

import android.app.Activity;
import android.os.Bundle;

import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.lib.dispatch.util.JsonHelper;
import com.lc.lib.rn.react.IReactPage;
import com.lc.lib.rn.react.constants.Extras;

/**
 * Stores the data JS hands back as the page's result. The page sends it to whoever started it
 * (under its request id) when it finishes.
 */
@Protocol(module = "rn", method = "setResult")
public class SetResultExecute extends BaseProtocolInstance<Object> {

    @Override
    public void doExecute(Activity act, ICallBack callBack, Object params) {
        if (!(act instanceof IReactPage)) {
            fail_arg_error(callBack);
            return;
        }
        Bundle result = new Bundle();
        result.putString(Extras.EXTRA_RN_SESSION_RESULT, params == null || params instanceof String ? (String) params : JsonHelper.toJSONString(params));
        ((IReactPage) act).setResult(Activity.RESULT_OK, result);
        success(callBack);
    }
}
