package com.lc.lib.dispatch.callback.impl;

import com.lc.lib.dispatch.bean.ActionResult;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.callback.ICallBack;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns an executor's ActionResult into the caller's Callback: success gives onSuccess(data),
 * a progress step progress(code), anything else onFail(code, msg). A value that is no
 * ActionResult counts as the success data.
 */
public class ActionCallBack<T> implements ICallBack {

    private final Callback<T> callback;

    public ActionCallBack(Callback<T> callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void invoke(Object o) {
        if (callback == null) {
            return;
        }
        if (!(o instanceof ActionResult)) {
            callback.onSuccess((T) o);
            return;
        }
        ActionResult<?> result = (ActionResult<?>) o;
        if (result.progress()) {
            callback.progress(result.getCode());
        } else if (result.isSuccess()) {
            callback.onSuccess((T) result.getData());
        } else {
            callback.onFail(String.valueOf(result.getCode()), result.getMsg());
        }
    }

    /**
     * The T the caller's Callback declares, or null for a raw Callback.
     */
    public Type getCBParamType() {
        for (Class<?> cls = callback != null ? callback.getClass() : null; cls != null; cls = cls.getSuperclass()) {
            for (Type type : cls.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Callback.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }
}
