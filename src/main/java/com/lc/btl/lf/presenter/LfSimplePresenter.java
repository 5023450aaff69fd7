/*
 * Sends background tasks and HTTP calls through TaskHelper, tagging each with this presenter's
 * group name so that cancelAllTask can cancel them together by that name. The group name comes
 * from the optional IGroup, or falls back to the runtime class name when none is set. A task name
 * is either passed in or read from the call stack by getDefaultTaskName, so the overloads without
 * a name label each task after the presenter method that submitted it.
 */
package com.lc.btl.lf.presenter;

import com.lc.btl.lf.helper.TaskHelper;
import com.lc.btl.lf.thread.LfApiTask;
import com.lc.btl.lf.thread.LfCallback;
import com.lc.btl.lf.util.TraceUtil;
import com.lc.stl.http.IApi;
import com.lc.stl.http.IRequest;
import com.lc.stl.mvp.IMvpPresenter;
import com.lc.stl.thread.task.AsyncTaskInstance;
import com.lc.stl.thread.task.IGroup;
import com.lc.stl.thread.task.ITaskBackground;

import java.util.Map;

/**
 * @Description: presenter 简化实现
 */
public abstract class LfSimplePresenter implements IMvpPresenter {

    /**
     * May stay null with the no-arg constructor; then every instance of the same subclass reports
     * one shared group name, so cancelAllTask on one passes the same name as on the others.
     */
    public IGroup group;

    public LfSimplePresenter() {
    }

    public LfSimplePresenter(IGroup group) {
        this.group = group;
    }

    /***********************************提交任务*********************************************/
    /**
     * 以指定的任务名提交任务
     */
    public final <T> AsyncTaskInstance<T> submitTask(String taskName, LfApiTask<T> task) {
        return TaskHelper.submitTask(taskName, groupName(), task);
    }

    public final <T> AsyncTaskInstance<T> submitTask(LfApiTask<T> task) {
        // The fixed stack depth inside getDefaultTaskName is counted along this exact path, so it
        // must be called directly from a submitTask overload; adding a wrapper between them would
        // shift which frame names the task.
        String taskName = getDefaultTaskName();
        return TaskHelper.submitTask(taskName, groupName(), task);
    }

    public final <T> AsyncTaskInstance<T> submitTask(String taskName, ITaskBackground<T> task,
                                                     LfCallback<T> callback) {
        return TaskHelper.submitTask(taskName, groupName(), task, callback);
    }

    public final <T> AsyncTaskInstance<T> submitTask(ITaskBackground<T> task, LfCallback<T> callback) {
        String taskName = getDefaultTaskName();
        return TaskHelper.submitTask(taskName, groupName(), task, callback);
    }

    public final <T> AsyncTaskInstance<T> submitTaskSerial(String taskName, LfApiTask<T> task) {
        // The same object is passed twice, as the background work and as its callback, because
        // LfApiTask is both an ITaskBackground and an LfCallback.
        return TaskHelper.submitTaskSerial(taskName, groupName(), task, task);
    }

    /*************************************http请求*********************************************/
    public final <T> AsyncTaskInstance<T> apiCall(IApi api, LfCallback<T> callback) {
        // A null request means the api is called with no body or parameters.
        return TaskHelper.apiCall(groupName(), api, null, callback);
    }

    public final <T> AsyncTaskInstance<T> apiCall(IApi api, Object request, LfCallback<T> callback) {
        return TaskHelper.apiCall(groupName(), api, request, callback);
    }

    public final <T> AsyncTaskInstance<T> apiCall(IApi api, Map<String, Object> params, LfCallback<T> callback) {
        return TaskHelper.apiCall(groupName(), api, params, callback);
    }

    public final <T> AsyncTaskInstance<T> apiCall(IRequest request, LfCallback<T> callback) {
        return TaskHelper.apiCall(groupName(), request, callback);
    }

    public void cancelAllTask() {
        TaskHelper.cancelGroup(groupName());
    }

    @Override
    public String getDefaultTaskName() {
        //通过当前方法的调用的堆栈,获取被调用方法的名字
        return TraceUtil.getTaskNameFromTrace(Thread.currentThread().getStackTrace(), 4);
    }

    @Override
    public String groupName() {
        IGroup group = this.group;
        if (group == null) {
            return getClass().getName();
        }
        return group.groupName();
    }

}
