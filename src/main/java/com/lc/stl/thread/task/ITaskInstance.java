package com.lc.stl.thread.task;

/**
 * Tasks are Runnables so an executor can run them directly.
 */
public interface ITaskInstance extends Runnable {

    /**
     * Status codes run from 0 to 5 and are read and written through getStatus and setStatus.
     */
    int STATUS_NEW = 0;
    int STATUS_WAIT = 1;
    int STATUS_READY = 2;
    int STATUS_RUNNING = 3;
    int STATUS_OVER = 4;
    int STATUS_CANCEL = 5;

    /**
     * return task status
     * STATUS_NEW = 0;
     * STATUS_WAIT = 1;
     * STATUS_READY = 2;
     * STATUS_RUNNING = 3;
     * STATUS_OVER = 4;
     * STATUS_CANCEL = 5;
     * @return status
     */
    int getStatus();

    /**
     * set task callback status
     * @param status status
     */
    void setStatus(int status);

    void retry();

}
