/*
 * Fluent builder over an inherited task that runs either a background step with a typed callback
 * or a plain Runnable. Each setter writes an inherited field and returns this, so a task is set up
 * in one chained expression. The Runnable form is typed Void because it yields no result.
 */
package com.lc.stl.thread.task;

import androidx.annotation.NonNull;

public class AsyncTaskInstance<Result> extends AbstractTaskInstance<Result> {

    public AsyncTaskInstance(ITaskBackground<Result> taskBack, ITaskCallback<Result> callback) {
        super(taskBack, callback);
    }

    public AsyncTaskInstance(Runnable taskBack) {
        super(taskBack);
    }

    public static <Result> AsyncTaskInstance<Result> build(ITaskBackground<Result> taskBack, ITaskCallback<Result> callback) {
        return new AsyncTaskInstance<Result>(taskBack, callback);
    }

    public static AsyncTaskInstance<Void> build(Runnable taskBack) {
        return new AsyncTaskInstance<>(taskBack);
    }

    /**
     * The int is taken as given, with no range check here.
     */
    public AsyncTaskInstance<Result> dualPolicy(int policy) {
        this.dualPolicy = policy;
        return this;
    }

    public AsyncTaskInstance<Result> groupName(@NonNull String groupName) {
        this.groupName = groupName;
        return this;
    }

    /**
     * Any int is accepted and stored unchanged.
     */
    public AsyncTaskInstance<Result> priority(int priority) {
        this.priority = priority;
        return this;
    }

    public AsyncTaskInstance<Result> serialExecute(boolean serialEx) {
        this.serialExecute = serialEx;
        return this;
    }

    public AsyncTaskInstance<Result> taskName(@NonNull String name) {
        this.taskName = name;
        return this;
    }
}
