/*
 * Thread factory that names each thread with a fixed prefix plus a shared counter. Subclasses
 * change how a thread is built by overriding the two-argument newThread.
 */
package com.lc.stl.thread.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger threadNumber;
    public final String namePrefix;

    public NamedThreadFactory(String poolName) {
        threadNumber = new AtomicInteger(1);
        namePrefix = poolName;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The counter starts at 1, so a prefix "io-" gives "io-1", then "io-2"; getAndIncrement
        // keeps names unique across threads.
        Thread t = newThread(namePrefix + threadNumber.getAndIncrement(), runnable);
        // A new thread inherits the daemon flag of its creator, so it is cleared to keep workers
        // non-daemon.
        if (t.isDaemon())
            t.setDaemon(false);
        return t;
    }

    public Thread newThread(String name, Runnable runnable) {
        return new Thread(runnable, name);
    }
}
