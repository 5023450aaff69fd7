package com.lc.stl.thread.task;

import android.os.Process;

import com.lc.stl.StlLog;
import com.lc.stl.thread.ThreadLocalHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on a priority pool and keeps them by group, so a screen can pause, resume or cancel
 * all of its work at once. Serial tasks of one group run one after another.
 */
public class TaskScheduler implements PriorityThreadPoolExecutor.Interceptor {

    public static TaskScheduler instance;

    public static synchronized TaskScheduler instance() {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    public final PriorityThreadPoolExecutor executor;
    /**
     * Tasks of each group from submission until they end or are cancelled before running.
     */
    public final Map<String, List<AbstractTaskInstance<?>>> groups = new HashMap<>();
    /**
     * While a group is paused its waiting tasks are held back; running ones go on.
     */
    public final Set<String> pausedGroups = new HashSet<>();

    public TaskScheduler() {
        int size = Math.max(4, Runtime.getRuntime().availableProcessors() * 2);
        executor = new PriorityThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), Process.THREAD_PRIORITY_BACKGROUND, this);
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * A task named like another still pending in its group follows its dualPolicy: DISCARD_NEW
     * drops it, CANCEL_OLD cancels the older one, FORCE_SUBMIT runs both.
     */
    public synchronized void submit(AbstractTaskInstance<?> task) {
        List<AbstractTaskInstance<?>> tasks = groups.get(task.groupName);
        if (tasks == null) {
            tasks = new ArrayList<>();
            groups.put(task.groupName, tasks);
        }
        if (task.dualPolicy != IGroupedTaskInstance.FORCE_SUBMIT) {
            for (AbstractTaskInstance<?> old : new ArrayList<>(tasks)) {
                int status = old.getStatus();
                // A retried task may still be listed from its last run; it does not block itself.
                if (old != task && old.taskName.equals(task.taskName) && status != ITaskInstance.STATUS_CANCEL && status != ITaskInstance.STATUS_OVER) {
                    if (task.dualPolicy == IGroupedTaskInstance.DISCARD_NEW) {
                        StlLog.task.d("discard task %s of group %s: already pending", task.taskName, task.groupName);
                        return;
                    }
                    cancel(old);
                }
            }
        }
        task.setStatus(ITaskInstance.STATUS_WAIT);
        tasks.add(task);
        schedule(task.groupName);
    }

    /**
     * Hands the group's waiting tasks to the pool, unless the group is paused; a serial task waits
     * while another serial task of its group is queued or running.
     */
    public synchronized void schedule(String groupName) {
        List<AbstractTaskInstance<?>> tasks = groups.get(groupName);
        if (tasks == null || pausedGroups.contains(groupName)) {
            return;
        }
        boolean serialBusy = false;
        for (AbstractTaskInstance<?> task : tasks) {
            int status = task.getStatus();
            if (task.serialExecute && (status == ITaskInstance.STATUS_READY || status == ITaskInstance.STATUS_RUNNING)) {
                serialBusy = true;
            }
        }
        for (AbstractTaskInstance<?> task : tasks) {
            if (task.getStatus() != ITaskInstance.STATUS_WAIT || (task.serialExecute && serialBusy)) {
                continue;
            }
            if (task.serialExecute) {
                serialBusy = true;
            }
            task.setStatus(ITaskInstance.STATUS_READY);
            executor.execute(task);
        }
    }

    public synchronized void remove(AbstractTaskInstance<?> task) {
        List<AbstractTaskInstance<?>> tasks = groups.get(task.groupName);
        if (tasks != null) {
            tasks.remove(task);
            if (tasks.isEmpty()) {
                groups.remove(task.groupName);
            }
        }
    }

    /**
     * A task still waiting leaves its group now; a running one when it ends.
     */
    public synchronized void cancel(AbstractTaskInstance<?> task) {
        boolean running = task.getStatus() == ITaskInstance.STATUS_RUNNING;
        task.cancel();
        if (executor.remove(task) || !running) {
            remove(task);
        }
        schedule(task.groupName);
    }

    public void stopTaskOuter(AbstractTaskInstance<?> task) {
        if (task != null) {
            cancel(task);
        }
    }

    public synchronized void cancelGroup(String groupName) {
        List<AbstractTaskInstance<?>> tasks = groups.get(groupName);
        if (tasks != null) {
            for (AbstractTaskInstance<?> task : new ArrayList<>(tasks)) {
                cancel(task);
            }
        }
        pausedGroups.remove(groupName);
    }

    public synchronized void cancelTask(String groupName, String taskName) {
        List<AbstractTaskInstance<?>> tasks = groups.get(groupName);
        if (tasks != null) {
            for (AbstractTaskInstance<?> task : new ArrayList<>(tasks)) {
                if (task.taskName.equals(taskName)) {
                    cancel(task);
                }
            }
        }
    }

    public synchronized void onPause(String groupName) {
        pausedGroups.add(groupName);
    }

    public synchronized void onResume(String groupName) {
        pausedGroups.remove(groupName);
        schedule(groupName);
    }

    @Override
    public void before(Runnable runnable) {
        AbstractTaskInstance<?> task = (AbstractTaskInstance<?>) runnable;
        ThreadLocalHelper.setTaskInfo(task.groupName, task.taskName);
    }

    @Override
    public void after(Runnable runnable, Throwable throwable) {
        ThreadLocalHelper.clear();
        AbstractTaskInstance<?> task = (AbstractTaskInstance<?>) runnable;
        synchronized (this) {
            remove(task);
            schedule(task.groupName);
        }
    }
}
