package com.lc.stl.thread.task;

/**
 * Anything that can be told to stop: a task or a network call.
 */
public interface ICancelable {

    void cancel();
}
