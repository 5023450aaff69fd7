/*
 * Shared fixed-size thread pool with one thread more than the CPU count, a bounded queue of 64 and
 * a rejection handler that only logs. afterExecute reports task failures: for tasks submitted as
 * futures it reads the result to pull out the exception, then logs the message and a formatted
 * stack trace.
 */
package com.lc.lib.dispatch.util;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultPoolExecutor extends ThreadPoolExecutor {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    /**
     * Max equals core, so with 8 processors the pool holds 9 threads. The 30-second keep-alive
     * then retires no thread unless core time-out is enabled.
     */
    public static final int MAX_POOL_SIZE = CORE_POOL_SIZE;

    public static volatile DefaultPoolExecutor instance;

    public DefaultPoolExecutor(int poolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> runnableQueue, ThreadFactory threadFactory) {
        // Once all threads are busy and 64 tasks are queued, further tasks are dropped after one
        // log line and the caller gets no exception. A Future returned by submit for a dropped
        // task never completes.
        super(poolSize, maxPoolSize, keepAliveTime, unit, runnableQueue, threadFactory, new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                Log.e("InitManager", "Task rejected, too many task!");
            }
        });
    }

    /**
     * 获取实例。单例模式
     */
    public static DefaultPoolExecutor getInstance() {
        // Double-checked locking; the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (DefaultPoolExecutor.class) {
                if (instance == null) {
                    instance = new DefaultPoolExecutor(
                            CORE_POOL_SIZE,//最少线程数
                            MAX_POOL_SIZE,//最多线程数
                            30L,
                            TimeUnit.SECONDS,
                            //任务队列，容量64
                            new ArrayBlockingQueue<Runnable>(64),
                            new DefaultThreadFactory() //设置线程工厂
                    );
                }
            }
        }
        return instance;
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // submit wraps tasks in a FutureTask that catches their exceptions, so t arrives null.
        // Calling get on the finished task returns at once and rethrows the cause wrapped in
        // ExecutionException.
        if (t == null && r instanceof Future<?>) {
            try {
                ((Future<?>) r).get();
            } catch (CancellationException ce) {
                t = ce;
            } catch (ExecutionException ee) {
                t = ee.getCause();
            } catch (InterruptedException ie) {
                // Restores the interrupt flag that catching InterruptedException cleared.
                Thread.currentThread().interrupt(); // ignore/reset
            }
        }
        if (t != null) {
            Log.w("InitManager", "Running task appeared exception! Thread [" + Thread.currentThread().getName() + "], because [" + t.getMessage() + "]\n" + formatStackTrace(t.getStackTrace()));
        }

    }

    /**
     * 格式化异常信息
     */
    public static String formatStackTrace(StackTraceElement[] stackTrace) {
        // Writes one line per frame, each prefixed with four spaces and "at ".
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : stackTrace) {
            sb.append("    at ").append(element.toString());
            sb.append("\n");
        }
        return sb.toString();
    }
}
