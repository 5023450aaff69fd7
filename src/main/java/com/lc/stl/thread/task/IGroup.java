package com.lc.stl.thread.task;

public interface IGroup {

    /**
     * The fallback group name shared by grouped tasks.
     */
    String DEFAULT_GROUP_NAME = "dg";

    /**
     * Group of task
     * @return group name
     */
    String groupName();
}
