/*
 * Runs tasks as RxJava Observables, doing the work on a background scheduler and delivering
 * results on the Android main thread. Every returned Disposable is collected in one
 * CompositeDisposable so that uninit can cancel them together. Most variants use the shared io
 * scheduler, while createThreadByThreadPool uses a small static thread pool whose threads run at
 * background priority.
 */
package com.mm.android.messagemodule.thread;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RxThread implements IThread {

    public static Executor executor;

    static {
        // Pool of 2 core and 4 maximum threads, where extra threads end after 100 ms idle and the
        // queue holds 5. Traced: tasks 1–2 start core threads, 3–7 wait in the queue, 8–9 start
        // extra threads, and task 10 makes the pool drop the oldest queued task and queue the new
        // one.
        executor = new ThreadPoolExecutor(2, 4, 100, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(5), new PriorityThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void addSubscription(Disposable subscription) {

        disposables.add(subscription);
    }

    @Override
    public Disposable createThread(ObservableOnSubscribe tasker) {

        Disposable disposable = Observable.create(tasker).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();

        if (tasker != null && tasker instanceof BaseRxOnSubscribe) {
            BaseRxOnSubscribe baseRxOnSubscribe = (BaseRxOnSubscribe) tasker;
            if (baseRxOnSubscribe.getHander() != null) {
                baseRxOnSubscribe.getHander();
            }
        }
        disposables.add(disposable);

        return disposable;
    }

    @Override
    public Disposable createThread(Consumer tasker, Observable observable) {

        // Errors are printed and never reach the consumer, which only sees emitted items.
        Disposable disposable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tasker, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable createThread(Consumer consumer, ObservableOnSubscribe tasker) {

        Disposable disposable = Observable.create(tasker).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable createThreadByThreadPool(ObservableOnSubscribe tasker) {

        Disposable disposable = Observable.create(tasker).subscribeOn(Schedulers.from(executor)).observeOn(AndroidSchedulers.mainThread()).subscribe();
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public void uninit() {

        // After this, disposables is null, so addSubscription or any createThread call would throw
        // a NullPointerException and the object cannot be reused.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables.clear();
        }

        disposables = null;
    }

    public static class PriorityRunnable implements Runnable {

        public Runnable runnable;

        public PriorityRunnable(Runnable runnable) {

            this.runnable = runnable;
        }

        @Override
        public void run() {

            // This runs on the new pool thread as it starts, and setThreadPriority acts on the
            // calling thread, so the thread stays lowered for every task it later runs.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }
    }

    public static class PriorityThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(Runnable runnable) {

            Thread thread = new Thread(new PriorityRunnable(runnable));
            return thread;
        }
    }
}
