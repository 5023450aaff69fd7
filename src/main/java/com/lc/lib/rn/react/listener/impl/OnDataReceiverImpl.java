/*
 * One-shot receiver that turns a page's result Bundle into an ActionResult for an ICallBack, then
 * unregisters itself from RnEventManager. Every fail and success helper goes through
 * invokeCallBack, so a null callback is skipped.
 */
package com.lc.lib.rn.react.listener.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.lc.lib.dispatch.bean.ActionResult;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.callback.impl.ActionCallBack;
import com.lc.lib.dispatch.util.JsonHelper;
import com.lc.lib.rn.react.constants.Extras;
import com.lc.lib.rn.react.helper.RnEventManager;
import com.lc.lib.rn.react.listener.OnDataReceiver;

import java.lang.reflect.Type;

public class OnDataReceiverImpl implements OnDataReceiver {

    public ICallBack callBack;
    public String eventId;

    public OnDataReceiverImpl(String eventId, ICallBack callBack) {
        this.callBack = callBack;
        this.eventId = eventId;
    }

    public final void invokeCallBack(ICallBack cBack, Object object) {
        if (cBack != null) {
            cBack.invoke(object);
        }
    }

    public Object fail(ICallBack cBack, int code, String message) {
        invokeCallBack(cBack, ActionResult.failure(code, message));
        return null;
    }

    public Object fail(ICallBack cBack, String code, String message) {
        // Integer.valueOf throws NumberFormatException when code is not a decimal integer, for
        // example "E1", and the callback is not invoked.
        invokeCallBack(cBack, ActionResult.failure(Integer.valueOf(code), message));
        return null;
    }

    public Object fail_arg_error(ICallBack cBack) {
        invokeCallBack(cBack, ActionResult.failure(-997));
        return null;
    }

    public Object fail_not_login(ICallBack cBack) {
        invokeCallBack(cBack, ActionResult.failure(-996));
        return null;
    }

    public Object fail_other(ICallBack cBack) {
        invokeCallBack(cBack, ActionResult.failure(-1001));
        return null;
    }

    public Object fail_user_cancel(ICallBack cBack) {
        invokeCallBack(cBack, ActionResult.failure(-995));
        return null;
    }

    @Override
    public void onResult(Bundle bundle) {
        if (callBack != null) {
            boolean parsed = false;
            try {
                // A null bundle throws here. The catch reports fail_other because parsed is still
                // false, and finally still unregisters.
                String callbackData = bundle.getString(Extras.EXTRA_RN_SESSION_RESULT);
                Object data = bundle;
                // If the result string is missing or empty, the whole Bundle is passed on. If it
                // is present, it is parsed as JSON into the ActionCallBack's parameter type, or
                // passed as a raw string when that type is unknown.
                if (!TextUtils.isEmpty(callbackData)) {
                    Type baseParamType = callBack instanceof ActionCallBack ? ((ActionCallBack) callBack).getCBParamType() : null;
                    data = baseParamType != null ? JsonHelper.fromJson(callbackData, baseParamType) : callbackData;
                }
                parsed = true;
                success(callBack, data);
            } catch (Exception e) {
                e.printStackTrace();
                // Only a failed parse reports failure; a callback that threw has had its result.
                if (!parsed) {
                    fail_other(callBack);
                }
            } finally {
                // Runs on success and on failure, so this eventId receives no second result.
                RnEventManager.unRegisteredReceiver(eventId);
            }

        }
    }

    public Object success(ICallBack cBack) {
        invokeCallBack(cBack, ActionResult.success(null));
        return null;
    }

    /**
     * Wraps the object in ActionResult.success. A null return lets callers write return
     * success(...).
     */
    public Object success(ICallBack cBack, Object object) {
        invokeCallBack(cBack, ActionResult.success(object));
        return null;
    }

    public Object success_result(ICallBack cBack, Object result) {
        invokeCallBack(cBack, ActionResult.success_result(result));
        return null;
    }
}
