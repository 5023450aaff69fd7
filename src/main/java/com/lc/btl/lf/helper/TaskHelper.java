/*
 * Wraps one shared TaskScheduler so callers can run HTTP requests or any background work as named
 * tasks in named groups, and cancel, pause or resume them. Every apiCall overload builds an
 * IRequest from the api's own request builder, optionally with params and a timeout, and funnels
 * into submitTask with a background step that calls HttpHelper.execute. submitTask and
 * submitTaskSerial differ only in the serial flag set on each task. When the callback exposes an
 * IShowInfoControl, they register an ITaskAction on it so that control can later cancel or
 * resubmit the same work. Overloads without a group name use the group "dg".
 */
package com.lc.btl.lf.helper;

import com.lc.btl.lf.thread.LfApiTask;
import com.lc.btl.lf.thread.LfCallback;
import com.lc.stl.control.IShowInfoControl;
import com.lc.stl.http.IApi;
import com.lc.stl.http.IRequest;
import com.lc.stl.http.IRequestBuilder;
import com.lc.stl.thread.ITaskAction;
import com.lc.stl.thread.task.AsyncTaskInstance;
import com.lc.stl.thread.task.ITaskBackground;
import com.lc.stl.thread.task.TaskScheduler;

import java.util.Map;

public final class TaskHelper {

    /**
     * Used by every method here and by the retry and cancel actions, which reach it through
     * getScheduler; reassigning it redirects all later submissions and cancellations.
     */
    public static TaskScheduler scheduler = TaskScheduler.instance();

    public static TaskScheduler getScheduler() {
        return scheduler;
    }

    public static AsyncTaskInstance apiCall(IApi api, LfCallback callback) {
        IRequest request = api.getRequestBuilder().build();
        return apiCall("dg", request, callback);
    }

    /**
     * A null map leaves the builder's params untouched rather than clearing them.
     */
    public static AsyncTaskInstance apiCall(IApi api, Map<String, Object> params, LfCallback callback) {
        IRequestBuilder requestBuilder = api.getRequestBuilder();
        if (params != null) {
            requestBuilder.setParams(params);
        }
        IRequest request = requestBuilder.build();
        return apiCall("dg", request, callback);
    }

    public static AsyncTaskInstance apiCall(IRequest request, LfCallback callback) {
        return apiCall("dg", request, callback);
    }

    /**
     * The timeout goes through the builder's setTimeout; for an LfApi that is LfRequest.Builder,
     * which ignores values of 5000 or less, so passing 3000 keeps the request's default of 10000.
     */
    public static AsyncTaskInstance apiCall(String queueName, IApi api, Object param, int timeout, LfCallback callback) {
        IRequestBuilder requestBuilder = api.getRequestBuilder();
        if (param != null) {
            requestBuilder.setParams(param);
        }
        requestBuilder.setTimeout(timeout);
        IRequest request = requestBuilder.build();
        return apiCall(queueName, request, callback);
    }

    public static AsyncTaskInstance apiCall(String queueName, IApi api, Object param, LfCallback callback) {
        IRequestBuilder requestBuilder = api.getRequestBuilder();
        if (param != null) {
            requestBuilder.setParams(param);
        }
        IRequest request = requestBuilder.build();
        return apiCall(queueName, request, callback);
    }

    /**
     * The task name is "apiCall-" plus the api name, so repeated calls to the same api share one
     * task name; request.getApi() must not be null.
     */
    public static AsyncTaskInstance apiCall(String queueName, IRequest request, LfCallback callback) {
        return submitTask("apiCall-" + request.getApi().getApiName(), queueName, () -> {
            return HttpHelper.execute(request);
        }, callback);
    }

    public static AsyncTaskInstance apiCall(String groupName, String taskName, IApi api, Object param, int timeout, LfCallback callback) {
        IRequestBuilder requestBuilder = api.getRequestBuilder();
        if (param != null) {
            requestBuilder.setParams(param);
        }
        requestBuilder.setTimeout(timeout);
        IRequest request = requestBuilder.build();
        return apiCall(groupName, taskName, request, callback);
    }

    public static AsyncTaskInstance apiCall(String groupName, String taskName, IApi api, Object param, LfCallback callback) {
        IRequestBuilder requestBuilder = api.getRequestBuilder();
        if (param != null) {
            requestBuilder.setParams(param);
        }
        IRequest request = requestBuilder.build();
        return apiCall(groupName, taskName, request, callback);
    }

    /**
     * Unlike the queue-name overloads, the caller picks the task name, which cancelTask(String,
     * String) can later use.
     */
    public static AsyncTaskInstance apiCall(String groupName, String taskName, IRequest request, LfCallback callback) {
        return submitTask(taskName, groupName, () -> {
            return HttpHelper.execute(request);
        }, callback);
    }

    /**
     * Only configures the task; the caller must still set its serial flag and hand it to the
     * scheduler, as submitTask does.
     */
    public static AsyncTaskInstance buildTask(String taskName, String queueName, ITaskBackground taskBackground, LfCallback callback) {
        return AsyncTaskInstance.build(taskBackground, callback).taskName(taskName).groupName(queueName);
    }

    public static void cancelGroup(String queueName) {
        scheduler.cancelGroup(queueName);
    }

    public static void cancelTask(AsyncTaskInstance task) {
        scheduler.stopTaskOuter(task);
    }

    /**
     * The scheduler takes the group first and the task name second, the reverse of this method's
     * parameters.
     */
    public static void cancelTask(String taskName, String groupName) {
        scheduler.cancelTask(groupName, taskName);
    }

    public static void onPause(String groupName) {
        scheduler.onPause(groupName);
    }

    public static void onResume(String groupName) {
        scheduler.onResume(groupName);
    }

    /**
     * The LfApiTask serves as both the background work and the callback, and runs in the "dg"
     * group.
     */
    public static AsyncTaskInstance submitTask(String taskName, final LfApiTask apiTask) {
        return submitTask(taskName, "dg", apiTask, apiTask);
    }

    public static AsyncTaskInstance submitTask(String taskName, String groupName, final LfApiTask apiTask) {
        return submitTask(taskName, groupName, apiTask, apiTask);
    }

    /**
     * Without a callback or a show-info control, the task is built and submitted directly with
     * serial execution off. Otherwise the ITaskAction is handed to the control before the first
     * submission, and that first submission is made by calling doRetry itself, so the returned
     * task is the one the action remembers.
     */
    public static AsyncTaskInstance submitTask(String taskName, String groupName, final ITaskBackground background, LfCallback callback) {
        IShowInfoControl showInfoControl = null;
        if (callback != null) {
            showInfoControl = callback.getShowInfoControl();
        }

        if (showInfoControl != null) {
            final String taskName0 = taskName;
            final String groupName0 = groupName;
            final ITaskBackground background0 = background;
            final LfCallback callback0 = callback;
            ITaskAction taskAction = new ITaskAction() {
                // Holds the most recently submitted task; each doRetry replaces it with a new
                // instance built from the same name, group, background and callback.
                public AsyncTaskInstance task;

                @Override
                public void doCancel() {
                    // If the control cancels before doRetry has stored a task, there is no
                    // instance to stop, so cancellation falls back to the group and task name.
                    if (task != null) {
                        TaskHelper.getScheduler().stopTaskOuter(task);
                    } else {
                        TaskHelper.getScheduler().cancelTask(groupName0, taskName0);
                    }
                }

                @Override
                public AsyncTaskInstance doRetry() {
                    task = buildTask(taskName0, groupName0, background0, callback0);
                    task.serialExecute(false);
                    TaskHelper.getScheduler().submit(task);
                    return task;
                }
            };
            showInfoControl.setTaskAction(taskAction);

            return taskAction.doRetry();
        } else {
            AsyncTaskInstance task = buildTask(taskName, groupName, background, callback);
            task.serialExecute(false);
            scheduler.submit(task);
            return task;
        }
    }

    /**
     * Same flow as submitTask, except that every task it builds, including those from later
     * retries, is marked for serial execution.
     */
    public static AsyncTaskInstance submitTaskSerial(String taskName, String groupName, final ITaskBackground background, LfCallback callback) {
        IShowInfoControl showInfoControl = null;
        if (callback != null) {
            showInfoControl = callback.getShowInfoControl();
        }

        if (showInfoControl != null) {
            final String taskName0 = taskName;
            final String groupName0 = groupName;
            final ITaskBackground background0 = background;
            final LfCallback callback0 = callback;
            ITaskAction taskAction = new ITaskAction() {
                public AsyncTaskInstance task;

                @Override
                public void doCancel() {
                    if (task != null) {
                        TaskHelper.getScheduler().stopTaskOuter(task);
                    } else {
                        TaskHelper.getScheduler().cancelTask(groupName0, taskName0);
                    }
                }

                @Override
                public AsyncTaskInstance doRetry() {
                    task = buildTask(taskName0, groupName0, background0, callback0);
                    task.serialExecute(true);
                    TaskHelper.getScheduler().submit(task);
                    return task;
                }
            };
            showInfoControl.setTaskAction(taskAction);
            return taskAction.doRetry();
        } else {
            AsyncTaskInstance task = buildTask(taskName, groupName, background, callback);
            task.serialExecute(true);
            scheduler.submit(task);
            return task;
        }
    }
}
