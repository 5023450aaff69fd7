/*
 * Builds a label for a task from one stack frame: class and line number, plus the file name in
 * debug builds. When traces is null or index is past its end, it falls back to "task-" plus the
 * current millis.
 */
package com.lc.stl.util;

import com.lc.stl.helper.BuildHelper;

/**
 * 方法堆栈追踪
 */
public abstract class TraceUtil {

    public static String getTaskNameFromTrace(StackTraceElement traces[], int index) {
        String taskName;
        if (null != traces && traces.length > index) {
            StackTraceElement cell = traces[index];
            if (BuildHelper.isDebug()) {
                taskName = cell.getClassName() + "@" + cell.getFileName() + ":" + cell.getLineNumber();
            } else {
                taskName = cell.getClassName() + ":" + cell.getLineNumber();

            }
        } else {
            taskName = "task-" + System.currentTimeMillis();
        }
        return taskName;
    }

}
