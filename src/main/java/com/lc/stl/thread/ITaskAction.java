/*
 * Actions a caller can take on a task: cancel it, or retry it as a new instance.
 */
package com.lc.stl.thread;

import com.lc.stl.thread.task.AsyncTaskInstance;

public interface ITaskAction {

    void doCancel();

    AsyncTaskInstance doRetry();

}
