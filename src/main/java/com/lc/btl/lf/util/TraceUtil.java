/*
 * Builds a short label naming the code location at a given index of a stack trace, or a time-based
 * name when that index is absent.
 */
package com.lc.btl.lf.util;

import com.lc.stl.helper.BuildHelper;

/**
 * 堆栈追踪工具类
 */
public abstract class TraceUtil {
    /**
     * 获取堆栈名称
     *
     * @param traceElements 堆栈队列
     * @param pos           堆栈位置
     * @return 堆栈名称
     */
    public static String getTaskNameFromTrace(StackTraceElement[] traceElements, int pos) {
        String taskName = "";
        // Debug builds give class@file:line and other builds give class:line. A null array, or a
        // pos at or past the end, gives "task-" plus the current milliseconds.
        if (traceElements != null && traceElements.length > pos) {
            StackTraceElement element = traceElements[pos];
            taskName = (BuildHelper.isDebug() ? element.getClassName() + "@" + element.getFileName() : element.getClassName()) + ":" + element.getLineNumber();
        } else {
            taskName = "task-" + System.currentTimeMillis();
        }
        return taskName;
    }
}
