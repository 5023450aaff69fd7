/*
 * A single startup task: the periods it runs in, whether it may run off the main thread, its
 * priority and whether it has run.
 */
package com.lc.lf.api.init;

import android.app.Application;

/**
 * 一个初始化任务，按初始化阶段（period）由 InitManager 执行。
 */
public interface IAppInit {
    /**
     * 默认阶段：主进程 Application 创建时（period 0）
     */
    int[] DEFAULT_APP_INIT = {0};

    void init(Application application, int period);

    int[] initPeriod();

    boolean canAsync();

    int priority();

    boolean isInit();
}
