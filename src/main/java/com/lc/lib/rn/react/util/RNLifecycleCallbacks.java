/*
 * Lazily created shared callbacks that forward activity lifecycle events to RNActivityHelper,
 * which keeps the activity registry and the permanent-page tracking. Starts and stops are counted,
 * so the foreground flag is set on each start and cleared once no activity remains started.
 */
package com.lc.lib.rn.react.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * @description: 介入rn生命周期的回调
 */
public class RNLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {


    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it is the number
     * of started activities not yet stopped.
     */
    public int startedCount = 0;

    public static RNLifecycleCallbacks instance;

    public static RNLifecycleCallbacks getInstance() {
        if (instance == null) {
            instance = new RNLifecycleCallbacks();
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        RNActivityHelper.create(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.e("lib-rn", "onStart-->" + activity.getClass().getSimpleName());
        ++startedCount;
        RNActivityHelper.setAppForeground(true);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        RNActivityHelper.handleResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        RNActivityHelper.handlePause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.e("lib-rn", "onStopped-->" + activity.getClass().getSimpleName());
        --startedCount;
        // Example: start A, start B, then stop A leaves 1, so the app stays in the foreground;
        // stopping B brings the count to 0.
        if (startedCount == 0) {
            RNActivityHelper.setAppForeground(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        RNActivityHelper.destroy(activity);
    }
}
