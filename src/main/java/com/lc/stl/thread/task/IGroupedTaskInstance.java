package com.lc.stl.thread.task;

public interface IGroupedTaskInstance extends ITaskInstance, IGroup {

    /**
     * The fallback task name.
     */
    String DEFAULT_TASK_NAME = "at";
    /**
     * Duplicate-task policies, returned by dualPolicy and chosen per task.
     */
    int DISCARD_NEW = 0;
    int CANCEL_OLD = 1;
    int FORCE_SUBMIT = 2;

    String taskName();

    /**
     * Policy for duplicate tasks, one of <br>
     * {@link #DISCARD_NEW}, {@link #CANCEL_OLD}, {@link #FORCE_SUBMIT}
     * @return policy
     */
    int dualPolicy();

    /**
     * Serial execute task of same group in thread
     * @return bool
     */
    boolean serialExecute();

}
