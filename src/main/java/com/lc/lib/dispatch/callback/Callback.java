package com.lc.lib.dispatch.callback;

/**
 * Result of an action for its caller.
 */
public interface Callback<T> {

    void onSuccess(T result);

    void onFail(String code, String msg);

    default void progress(int progress) {
    }
}
