package com.lc.stl.thread.task;

import com.lc.stl.StlLog;
import com.lc.stl.util.ThreadUtil;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A task run by TaskScheduler: background work on a worker thread, then the callback on the main
 * thread (onBeforeCall, then onAfterCall once the work is done, then onComplete or onException or
 * onCancelled), so a loading view is gone before the result or error is shown.
 */
public abstract class AbstractTaskInstance<Result> implements IGroupedTaskInstance, IPriorityTask, ICancelable {

    public static final AtomicLong SEQUENCE = new AtomicLong();

    public String taskName = DEFAULT_TASK_NAME;
    public String groupName = DEFAULT_GROUP_NAME;
    public int priority = PRIOR_NORMAL;
    /**
     * DISCARD_NEW unless set: a task named like one still pending in its group is dropped.
     */
    public int dualPolicy = DISCARD_NEW;
    public boolean serialExecute = false;

    public int status = STATUS_NEW;
    /**
     * Submission order, so tasks of equal priority run first come first served.
     */
    public long sequence = SEQUENCE.getAndIncrement();

    public final ITaskBackground<Result> taskBack;
    public final ITaskCallback<Result> callback;
    public final Runnable runnable;

    public AbstractTaskInstance(ITaskBackground<Result> taskBack, ITaskCallback<Result> callback) {
        this.taskBack = taskBack;
        this.callback = callback;
        this.runnable = null;
    }

    public AbstractTaskInstance(Runnable taskBack) {
        this.taskBack = null;
        this.callback = null;
        this.runnable = taskBack;
    }

    @Override
    public String taskName() {
        return taskName;
    }

    @Override
    public String groupName() {
        return groupName;
    }

    @Override
    public int dualPolicy() {
        return dualPolicy;
    }

    @Override
    public boolean serialExecute() {
        return serialExecute;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int compareTo(IPriorityTask o) {
        int result = Integer.compare(o.getPriority(), getPriority());
        if (result == 0 && o instanceof AbstractTaskInstance) {
            result = Long.compare(sequence, ((AbstractTaskInstance<?>) o).sequence);
        }
        return result;
    }

    @Override
    public synchronized int getStatus() {
        return status;
    }

    @Override
    public synchronized void setStatus(int status) {
        this.status = status;
    }

    /**
     * Puts the task back to new and hands it to the shared scheduler again.
     */
    @Override
    public void retry() {
        setStatus(STATUS_NEW);
        TaskScheduler.instance().submit(this);
    }

    public boolean isCancelled() {
        return getStatus() == STATUS_CANCEL || (callback != null && callback.isCancel());
    }

    /**
     * A task that had not started yet gets onCancelled at once; a running one gets it in place of
     * its result.
     */
    @Override
    public void cancel() {
        int old;
        synchronized (this) {
            old = status;
            if (old == STATUS_OVER || old == STATUS_CANCEL) {
                return;
            }
            status = STATUS_CANCEL;
        }
        if (callback != null) {
            callback.cancel();
            if (old != STATUS_RUNNING) {
                ThreadUtil.postMain(callback::onCancelled);
            }
        }
    }

    public synchronized boolean start() {
        if (status == STATUS_CANCEL) {
            return false;
        }
        status = STATUS_RUNNING;
        return true;
    }

    @Override
    public void run() {
        if (!start()) {
            return;
        }
        if (runnable != null) {
            try {
                runnable.run();
            } catch (Throwable e) {
                StlLog.task.e(e, "task %s failed", taskName);
            }
            finish();
            return;
        }
        if (callback != null) {
            ThreadUtil.postMain(callback::onBeforeCall);
        }
        Result result = null;
        Throwable error = null;
        try {
            result = taskBack.onBackground();
        } catch (Throwable e) {
            error = e;
        }
        finish();
        if (callback != null) {
            final Result result0 = result;
            final Throwable error0 = error;
            ThreadUtil.postMain(() -> {
                callback.onAfterCall();
                if (isCancelled()) {
                    callback.onCancelled();
                } else if (error0 != null) {
                    callback.onException(error0);
                } else {
                    callback.onComplete(result0);
                }
            });
        }
    }

    public synchronized void finish() {
        if (status == STATUS_RUNNING) {
            status = STATUS_OVER;
        }
    }
}
