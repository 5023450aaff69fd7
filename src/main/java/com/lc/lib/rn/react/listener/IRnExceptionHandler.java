/*
 * Exception categories and the handler that receives React Native exceptions.
 */
package com.lc.lib.rn.react.listener;

import androidx.annotation.IntDef;

public interface IRnExceptionHandler {
    int TYPE_CREATE_CONTEXT_EXCEPTION = 17;
    int TYPE_NATIVE_MODULE_EXCEPTION = 18;
    int TYPE_JS_EXCEPTION = 19;

    @IntDef(value = {TYPE_CREATE_CONTEXT_EXCEPTION, TYPE_NATIVE_MODULE_EXCEPTION, TYPE_JS_EXCEPTION})
    @interface ExceptionType {

    }

    void onException(@ExceptionType int type, Exception e);
}
