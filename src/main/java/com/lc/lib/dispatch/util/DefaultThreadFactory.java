/*
 * Numbers threads from 1 upward with an atomic counter, so threads created concurrently never
 * share a name. The daemon flag and priority are set explicitly because a new thread would
 * otherwise inherit them from the thread that creates it.
 */
package com.lc.lib.dispatch.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads of DefaultPoolExecutor: "dispatch-pool-N", non-daemon, normal priority.
 */
public class DefaultThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "dispatch-pool-" + count.getAndIncrement());
        thread.setDaemon(false);
        thread.setPriority(Thread.NORM_PRIORITY);
        return thread;
    }
}
