/*
 * Runs tasks repeatedly on a shared two-thread scheduled pool. schedule starts each task at once
 * and repeats it at a fixed rate, and cancel shuts the pool down for good.
 */
package com.lc.stl.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Timer {
    public ScheduledExecutorService executor;

    public Timer() {
        executor = Executors.newScheduledThreadPool(2);

    }

    public void cancel() {
        try {
            if (!executor.isShutdown()) {
                executor.shutdownNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void schedule(Runnable runnable, long delay) {
        // The delay argument acts as the period; the first run has no delay.
        executor.scheduleAtFixedRate(runnable, 0, delay, TimeUnit.MILLISECONDS);
    }

    public void schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        executor.scheduleAtFixedRate(runnable, 0, delay, timeUnit);
    }
}
