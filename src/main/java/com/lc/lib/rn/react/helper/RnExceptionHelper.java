/*
 * Lazily created singleton that passes React Native exceptions to one handler, set through init.
 * The native-module handler it hands to React Native sends everything through postException.
 */
package com.lc.lib.rn.react.helper;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.lc.lib.rn.react.RNConfigManager;
import com.lc.lib.rn.react.listener.IRnExceptionHandler;

import java.util.Objects;

public class RnExceptionHelper {
    public static volatile RnExceptionHelper instance;
    /**
     * Every native-module call exception that reaches this handler is tagged
     * TYPE_NATIVE_MODULE_EXCEPTION.
     */
    public NativeModuleCallExceptionHandler nmceHandler = e -> {
        postException(IRnExceptionHandler.TYPE_NATIVE_MODULE_EXCEPTION, e);
    };
    public IRnExceptionHandler exceptionHandler;

    public void postException(@IRnExceptionHandler.ExceptionType int type, Exception e) {
        // The field is read into a local once, so a concurrent removeHandler cannot null it
        // between the check and the call.
        IRnExceptionHandler handler = exceptionHandler;
        if (handler != null) {
            handler.onException(type, e);
        }
    }

    public NativeModuleCallExceptionHandler getNMCEHandler() {
        // In debuggable builds this returns null, so native-module exceptions never reach
        // postException.
        if (RNConfigManager.getInstance().debuggable()) {
            return null;
        }
        return nmceHandler;
    }

    public static RnExceptionHelper getInstance() {
        // Double-checked locking on the volatile field creates exactly one instance even when the
        // first callers run concurrently.
        if (instance == null) {
            synchronized (RnExceptionHelper.class) {
                if (instance == null) {
                    instance = new RnExceptionHelper();
                }
            }
        }
        return instance;
    }

    public void init(IRnExceptionHandler exceptionHandler) {
        // A null handler throws NullPointerException with this message, and the handler already
        // set is kept.
        this.exceptionHandler = Objects.requireNonNull(exceptionHandler, "IRnExceptionHandler == null");
    }

    public void removeHandler() {
        this.exceptionHandler = null;
    }
}
