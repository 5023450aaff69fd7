/*
 * Turns dispatch callback results into JSON strings that subclasses pass to React Native through
 * callRectNative. Success wraps the result in an ActionResult with code 100 and an empty message;
 * failure builds one with the parsed code, the message and success false.
 */
package com.lc.lib.rn.dispatch.callback;

import com.lc.lib.dispatch.bean.ActionResult;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.JsonHelper;

public abstract class RNActionCallBack implements Callback {
    public abstract void callRectNative(String response);

    @Override
    public void progress(int progress) {
        Callback.super.progress(progress);
    }

    @Override
    public void onSuccess(Object result) {
        callRectNative(JsonHelper.toJSONString(new ActionResult<>(100, "", result)));
    }

    @Override
    public void onFail(String s, String msg) {
        ActionResult<Object> actionResult = new ActionResult<>();
        // s must be a decimal integer string such as "-2"; anything else makes Integer.valueOf
        // throw before callRectNative runs.
        actionResult.setCode(Integer.valueOf(s));
        actionResult.setMsg(msg);
        actionResult.setSuccess(false);
        callRectNative(JsonHelper.toJSONString(actionResult));
    }
}
