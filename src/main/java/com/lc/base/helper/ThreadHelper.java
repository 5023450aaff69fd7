/*
 * Offers a shared main-thread Handler for posting, delaying and cancelling UI work, plus factories
 * for single-thread and sized thread pools. doExecute lazily builds one shared pool and holds it
 * only through a WeakReference. Once nothing else keeps that pool reachable it may be collected,
 * and the next call builds a fresh one.
 */
package com.lc.base.helper;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.lc.stl.util.OSUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadHelper {
    /**
     * Bound once to the main Looper, so work posted from any thread runs on the UI thread.
     */
    public static final Handler MAIN;

    static {
        MAIN = new Handler(Looper.getMainLooper());
    }

    public static void postMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * 在主线程延迟执行任务，任务抛出的异常会被捕获并打印
     */
    public static void postDelayed(final Runnable task, final long delayMillis) {
        // The task is wrapped, so removeCallbacks with the original runnable does not cancel it. A
        // thrown exception is printed instead of crashing the main thread.
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, delayMillis);
    }


    public static void removeCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    public static boolean inMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }


    public static ExecutorService buildSingleThreadPool() {
        // One worker with an unbounded queue, so tasks run one at a time in submission order.
        return new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }


    public static ExecutorService buildThreadPool() {
        final int CPU_COUNT = OSUtil.CPU_COUNT;
        // With 4 CPUs this gives 9 core and 65 maximum threads. Because the queue is unbounded,
        // tasks beyond the core threads wait in the queue rather than start extra threads.
        final int CORE_SIZE = CPU_COUNT * 2 + 1;
        final int MAX_SIZE = CPU_COUNT * 16 + 1;
        final long DELAY = 1L;
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r);
            }
        };
        final ThreadPoolExecutor pool = new ThreadPoolExecutor(CORE_SIZE, MAX_SIZE,
                DELAY, TimeUnit.SECONDS, workQueue,
                threadFactory);
        return pool;
    }

    /**
     * The shared pool is reachable only through this weak link; it is read and replaced under the
     * class lock in doExecute.
     */
    public static WeakReference<ExecutorService> weakReference;

    public static void doExecute(Runnable command) {
        ExecutorService pool;
        // The lock makes the check-and-create step atomic, so concurrent callers get one pool;
        // execute itself runs outside the lock.
        synchronized (ThreadHelper.class) {
            pool = weakReference == null ? null : weakReference.get();
            if (pool == null) {
                pool = buildThreadPool();
                weakReference = new WeakReference<>(pool);
            }
        }
        pool.execute(command);
    }
}
