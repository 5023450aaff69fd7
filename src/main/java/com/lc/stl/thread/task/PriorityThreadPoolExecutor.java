/*
 * Thread pool whose workers all share one priority, with an interceptor notified before and after
 * each task runs. Worker names come from the prefix "priority-pool-", e.g. "priority-pool-1". Both
 * hooks run on the worker thread around the task.
 */
package com.lc.stl.thread.task;

import androidx.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityThreadPoolExecutor extends ThreadPoolExecutor {

    public final Interceptor interceptor;
    public final BlockingQueue<Runnable> workQueue;

    public PriorityThreadPoolExecutor(
            int corePoolSize,
            int maximumPoolSize,
            long keepAliveTime,
            TimeUnit unit,
            BlockingQueue<Runnable> queue,
            int priority,
            @NonNull Interceptor interceptor) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, queue, new PriorityThreadFactory("priority-pool-", priority));

        this.interceptor = interceptor;

        // The queue is kept so its current length can be read through workQueueSize.
        this.workQueue = queue;
    }

    @Override
    public void afterExecute(Runnable runnable, Throwable throwable) {
        // The interceptor is told first, receiving the throwable the task threw, or null when it
        // finished normally.
        interceptor.after(runnable, throwable);
        super.afterExecute(runnable, throwable);
    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        interceptor.before(r);
        super.beforeExecute(t, r);
    }

    public int workQueueSize() {
        return workQueue.size();
    }

    // Submitted tasks are expected to already be RunnableFutures
    @Override
    public <T> RunnableFuture<T> newTaskFor(@NonNull Runnable runnable, T value) {
        // submit with a Runnable that is not a RunnableFuture fails here with ClassCastException,
        // while execute never calls newTaskFor.
        return (RunnableFuture<T>) runnable;
    }

    @Override
    public <T> RunnableFuture<T> newTaskFor(@NonNull Callable<T> callable) {
        return (RunnableFuture<T>) callable;
    }

    /**
     * Caller-supplied hooks; the executor requires a non-null one and calls it around every task.
     */
    public interface Interceptor {

        void before(Runnable runnable);

        void after(Runnable runnable, Throwable throwable);

    }
}
