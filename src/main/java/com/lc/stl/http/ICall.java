/*
 * Cancelable call that executes to a response and reports its status.
 */
package com.lc.stl.http;

import com.lc.stl.exception.BusinessException;
import com.lc.stl.thread.task.ICancelable;

public interface ICall extends ICancelable {

    /**
     * Lifecycle codes that ApiCall advances in order.
     */
    int STATUS_NEW = 0;
    int STATUS_READY = 1;
    int STATUS_RUNNING = 3;
    int STATUS_OVER = 4;

    IResponse execute() throws BusinessException;

    int getStatus();

    IRequest getRequest();
}
