/*
 * Parsed result of a request: code, success flag, messages, raw json, seconds, and typed data that
 * may be null.
 */
package com.lc.stl.http;

import androidx.annotation.Nullable;

public interface IResult<T> extends IRequestWatcher {

    String CODE_LOCAL_EXCEPTION = "__NETWORK_LAYER_EXCEPTION__";

    int code();

    boolean success();

    // 错误提示
    String msg();

    long getSeconds();

    String desc();

    String json();

    String errorReminder();

    @Nullable
    T data();

}
