package com.lc.stl.thread;

import com.lc.stl.thread.task.IGroup;
import com.lc.stl.thread.task.IGroupedTaskInstance;

/**
 * Tells code running inside a task which group and task it belongs to, e.g. so a network call can
 * be cancelled with its group.
 */
public final class ThreadLocalHelper {

    public static class TaskInfo {
        public String groupName = IGroup.DEFAULT_GROUP_NAME;
        public String taskName = IGroupedTaskInstance.DEFAULT_TASK_NAME;
    }

    public static final ThreadLocal<TaskInfo> taskInfo = new ThreadLocal<>();

    /**
     * Outside a task this is a fresh TaskInfo with the default group "dg" and task "at".
     */
    public static TaskInfo getTaskInfo() {
        TaskInfo info = taskInfo.get();
        return info != null ? info : new TaskInfo();
    }

    public static void setTaskInfo(String groupName, String taskName) {
        TaskInfo info = new TaskInfo();
        info.groupName = groupName;
        info.taskName = taskName;
        taskInfo.set(info);
    }

    public static void clear() {
        taskInfo.remove();
    }
}
