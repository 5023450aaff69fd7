/*
 * Base class for protocol handlers that turns each outcome into an ActionResult and hands it to an
 * optional callback. Every fail, success and progress helper builds its result, routes it through
 * doInvoke, which skips a null callback, and returns null, so a handler can end with "return
 * fail(...)". The doExecute and onActivityResult methods do nothing by default, and useCode
 * returns null, so subclasses override only what they use.
 */
package com.lc.lib.dispatch.protocol;

import android.app.Activity;
import android.content.Intent;

import com.lc.lib.dispatch.bean.ActionResult;
import com.lc.lib.dispatch.callback.ICallBack;

public abstract class BaseProtocolInstance<P> implements IProtocol<P> {

    public void doInvoke(ICallBack icb, Object call_back_value) {
        if (null != icb) icb.invoke(call_back_value);
    }

    @Override
    public int[] useCode() {
        return null;
    }

    public Object fail(ICallBack ack, String code, String msg) {
        // Integer.valueOf throws NumberFormatException unless the text is a decimal integer; for
        // example, "-997" becomes -997, but "abc" fails before any callback runs.
        return fail(ack, Integer.valueOf(code), msg);
    }

    public Object fail(ICallBack ack, int code, String msg) {
        doInvoke(ack, ActionResult.failure(code, msg));
        return null;
    }

    public Object fail_user_cancel(ICallBack ack) {
        // The shortcut failures use fixed negative codes with no message: -995 here, -996, -997
        // and -1001 below.
        doInvoke(ack, ActionResult.failure(-995));
        return null;
    }

    public Object fail_not_login(ICallBack ack) {
        doInvoke(ack, ActionResult.failure(-996));
        return null;
    }

    public Object success(ICallBack ack, Object params) {
        doInvoke(ack, ActionResult.success(params));
        return null;
    }

    public Object success(ICallBack ack) {
        doInvoke(ack, ActionResult.success(null));
        return null;
    }

    public Object success_result(ICallBack ack, Object params) {
        // Differs from success only in the ActionResult factory used; the callback path is the
        // same.
        doInvoke(ack, ActionResult.success_result(params));
        return null;
    }

    public Object progress(ICallBack ack, int progress, Object params) {
        doInvoke(ack, ActionResult.progress(progress, params));
        return null;
    }

    public Object fail_other(ICallBack ack) {
        doInvoke(ack, ActionResult.failure(-1001));
        return null;
    }

    public Object fail_arg_error(ICallBack ack) {
        doInvoke(ack, ActionResult.failure(-997));
        return null;
    }

    @Override
    public void doExecute(Activity activity, ICallBack ack, P param) {

    }

    @Override
    public void onActivityResult(Activity activity, ICallBack ack, int requestCode, int resultCode, Intent data) {

    }
}
