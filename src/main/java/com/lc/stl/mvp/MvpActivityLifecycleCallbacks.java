/*
 * Forwards Activity start, resume, pause, stop, save-state and destroy callbacks to the
 * MvpConnector of any activity that implements IMvpView. Activities that don't implement it, and a
 * null connector, are ignored. Creation is not forwarded, so the connector gets no onCreate from
 * here.
 */
package com.lc.stl.mvp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

//Activity生命周期回调，将事件通知给MvpConnector
public class MvpActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Left empty: no connector event is sent when an activity is created.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A null connector drops the event; the same check is repeated in each forwarding callback
        // below.
        if (activity instanceof IMvpView) {
            MvpConnector connector = ((IMvpView) activity).getMvpConnector();
            if (connector != null) {
                connector.onStart();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity instanceof IMvpView) {
            MvpConnector connector = ((IMvpView) activity).getMvpConnector();
            if (connector != null) {
                connector.onStop();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof IMvpView) {
            MvpConnector connector = ((IMvpView) activity).getMvpConnector();
            if (connector != null) {
                connector.onResume();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof IMvpView) {
            MvpConnector connector = ((IMvpView) activity).getMvpConnector();
            if (connector != null) {
                connector.onPause();
            }
        }

    }

    /**
     * Passes the same outState Bundle, so whatever the connector writes goes into the state the
     * system saves.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (activity instanceof IMvpView) {
            MvpConnector connector = ((IMvpView) activity).getMvpConnector();
            if (connector != null) {
                connector.onSaveInstanceState(outState);
            }
        }
    }

    /**
     * Destroy is tied to the activity itself, so the connector is torn down once per activity
     * instance.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof IMvpView) {
            MvpConnector connector = ((IMvpView) activity).getMvpConnector();
            if (connector != null) {
                connector.onDestroy();
            }
        }
    }
}
