/*
 * Tasks comparable by an integer priority, with three preset levels.
 */
package com.lc.stl.thread.task;

public interface IPriorityTask extends Comparable<IPriorityTask> {

    int PRIOR_UI = 32;
    int PRIOR_HIGH = 256;
    int PRIOR_NORMAL = 1;

    /**
     * 数字越大,优先级越高
     */
    int getPriority();
}
