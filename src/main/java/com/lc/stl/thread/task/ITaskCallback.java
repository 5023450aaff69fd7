package com.lc.stl.thread.task;

/**
 * Hooks around a task's run, plus a cancellation flag held by the callback itself.
 */
public interface ITaskCallback<T> {

    void onBeforeCall();

    /**
     * will be call when excepted by instance
     * @param throwable causes
     */
    void onException(Throwable throwable);

    /**
     * callback Complete
     * @param result result
     */
    void onComplete(T result);

    /**
     * call cancel Action
     */
    void onCancelled();

    void onAfterCall();

    boolean isCancel();

    void cancel();

}
