/*
 * Shared threading helpers: a main-thread Handler for posted and delayed work, and a lazily built
 * thread pool for background work. The pool is held through a weak reference, so doExecute
 * rebuilds it after the old one has been collected.
 */
package com.mm.android.messagemodule.lc.base.helper;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.lc.stl.util.OSUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadHelper {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static WeakReference<ExecutorService> weakReference;

    public static ExecutorService buildThreadPool() {
        final int cpuCount = OSUtil.CPU_COUNT;
        // Core size is 2n+1 and maximum size is 16n+1 for n CPUs, so 4 CPUs give 9 and 65. Threads
        // above the core size stop after 1 second idle, and the queue has no capacity limit.
        return new ThreadPoolExecutor(
                cpuCount * 2 + 1,
                cpuCount * 16 + 1,
                1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(@NonNull Runnable r) {
                        return new Thread(r);
                    }
                }
        );
    }

    /**
     * Synchronized so concurrent callers reuse one pool instead of each building its own when the
     * reference is empty or cleared.
     */
    public static synchronized void doExecute(Runnable runnable) {
        ExecutorService pool = null == weakReference ? null : weakReference.get();
        if (pool == null) {
            pool = buildThreadPool();
            weakReference = new WeakReference<>(pool);
        }
        pool.execute(runnable);
    }

    public static boolean inMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postDelayed(final Runnable runnable, long delay) {
        Runnable runnable1 = new Runnable() {
            @Override
            public void run() {
                // Any throwable from the task is caught and printed, so it does not propagate on
                // the main looper.
                try {
                    runnable.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        MAIN.postDelayed(runnable1, delay);
    }

    public static void postMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }
}
