/*
 * Keeps the live activities in creation order: lifecycle callbacks add each one when it is created
 * and remove it when it is destroyed, so the last element is the newest live activity. Adding,
 * removing and reading lock the single shared instance; the other callbacks do nothing.
 */
package com.talberel.base.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities, kept from the activity lifecycle (BaseApp registers it).
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManager INSTANCE = new ActivityManager();
    /**
     * Holds a reference to each activity until its onActivityDestroyed removes it.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getScreenManager() {
        return INSTANCE;
    }

    /** The activity created last among those still alive, or null. */
    public synchronized Activity currentActivity() {
        // With A then B created and B destroyed, this returns A.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
