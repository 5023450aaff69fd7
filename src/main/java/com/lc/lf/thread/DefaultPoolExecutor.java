/*
 * A single shared pool, created lazily, with one thread more than the CPU count. Creation uses
 * double-checked locking on a volatile field, so concurrent first calls get the same instance.
 */
package com.lc.lf.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 初始化任务使用的共享线程池。
 */
public class DefaultPoolExecutor extends ThreadPoolExecutor {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static volatile DefaultPoolExecutor instance;

    private DefaultPoolExecutor() {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // beyond CPU_COUNT + 1 threads (9 on 8 cores); further tasks wait in the queue.
        super(CPU_COUNT + 1, CPU_COUNT + 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Core threads also time out after 30 idle seconds, so an idle pool shrinks to zero
        // threads.
        allowCoreThreadTimeOut(true);
    }

    public static DefaultPoolExecutor getInstance() {
        if (instance == null) {
            synchronized (DefaultPoolExecutor.class) {
                if (instance == null) {
                    instance = new DefaultPoolExecutor();
                }
            }
        }
        return instance;
    }
}
