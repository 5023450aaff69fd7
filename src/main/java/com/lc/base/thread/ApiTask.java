package com.lc.base.thread;

import com.lc.btl.lf.thread.LfApiTask;

/**
 * Background task of com.lc.base: implement onBackground; the result is reported through the
 * LfApiTask callbacks.
 */
public abstract class ApiTask<T> extends LfApiTask<T> {

    public ApiTask() {
        super();
    }
}
