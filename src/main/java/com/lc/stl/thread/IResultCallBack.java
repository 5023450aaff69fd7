/*
 * Callback contract that receives a typed result on success and a result on failure.
 */
package com.lc.stl.thread;

import com.lc.stl.http.IResult;

public interface IResultCallBack<T> {
    void onSuccess(IResult<T> message);

    boolean onFailure(IResult message);
}
