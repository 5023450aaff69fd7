/*
 * Default base for startup tasks: InitManager calls the final init, which runs doInit at most once
 * unless initOnce is overridden to return false.
 */
package com.lc.lf.api.init;

import android.app.Application;

import androidx.annotation.CallSuper;

import unnamed.AppInitStates;

public abstract class AbstractAppInit implements IAppInit {
    public boolean initialized = false;

    @Deprecated
    public boolean doInit(Application application) {
        return true;
    }

    @CallSuper
    public boolean doInit(final Application application, int period) {
        // Forwards to the deprecated overload, which returns true, so a subclass that overrides
        // neither counts as done.
        return doInit(application);
    }

    @Override
    public boolean canAsync() {
        return true;
    }

    @Override
    public final void init(final Application application, int period) {
        // The flag stores doInit's result, so returning false lets a later init call retry.
        if (!initialized || !initOnce()) {
            initialized = doInit(application, period);
        }
    }

    /**
     * true - 当前这个初始化任务只进行一次
     * false - 当前这个初始化任务可以执行多次
     */
    public boolean initOnce() {
        return true;
    }

    @Override
    public int priority() {
        return 0;
    }

    @Override
    public int[] initPeriod() {
        return IAppInit.DEFAULT_APP_INIT;
    }

    @Override
    public boolean isInit() {
        // Reads AppInitStates, not the initialized flag set in this class.
        return AppInitStates.isInit(this);
    }

    public void setInit(boolean init) {
        this.initialized = init;
    }
}
