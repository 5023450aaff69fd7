/*
 * Process-wide activity lifecycle hook, registered by BaseApplication in the main process. It
 * hands create, resume and destroy to ActivityHelper and passes each activity start and stop to
 * the registered listeners. The listener sets are made on first add, so starts and stops with no
 * listener ever added do nothing.
 */
package com.lc.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lc.base.helper.ActivityHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * 生命周期监听类
 *
 */
public class BaseLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public Set<OnStartListener> startListeners;

    public Set<OnStopListener> stopListeners;

    /**
     * The first getInstance call creates it; later calls return the same object.
     */
    public static BaseLifecycleCallbacks instance;

    public static BaseLifecycleCallbacks getInstance() {
        if (instance == null) {
            instance = new BaseLifecycleCallbacks();
        }
        return instance;
    }

    public void addOnStartListener(OnStartListener listener) {
        if (startListeners == null) {
            startListeners = new HashSet<>();
        }
        // A HashSet: adding the same listener twice keeps one entry, and the call order is not
        // defined.
        startListeners.add(listener);
    }

    public void addOnStopListener(OnStopListener listener) {
        if (stopListeners == null) {
            stopListeners = new HashSet<>();
        }
        stopListeners.add(listener);
    }


    /**
     * Does nothing if no start listener was ever added.
     */
    public void removeOnstartListener(OnStartListener listener) {
        if (startListeners != null) {
            startListeners.remove(listener);
        }
    }

    public void removeOnStopListener(OnStopListener listener) {
        if (stopListeners != null) {
            stopListeners.remove(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityHelper.create(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startListeners != null) {
            // Runs on every activity's start, not once per app, so listeners see each screen
            // change. Adding or removing listeners from inside onStart can throw
            // ConcurrentModificationException.
            for (OnStartListener listener : startListeners) {
                listener.onStart();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityHelper.resume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (stopListeners != null) {
            for (OnStopListener listener : stopListeners) {
                listener.onStop();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityHelper.destroy(activity);
    }


    public interface OnStartListener {
        void onStart();
    }

    public interface OnStopListener {
        void onStop();
    }
}
