package com.lc.stl.thread.task;

/**
 * The work of a task, run on a worker thread; what it returns goes to ITaskCallback.onComplete,
 * what it throws to onException.
 */
public interface ITaskBackground<T> {

    T onBackground() throws Exception;
}
