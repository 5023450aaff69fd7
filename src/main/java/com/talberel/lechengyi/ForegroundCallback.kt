/*
 * Counts started activities: when the count falls to 0 it records the time and reports background,
 * and when it next rises from 0 it reports foreground with the elapsed seconds. All state lives in
 * the single registered instance.
 */
package com.talberel.lechengyi

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells when the app as a whole goes to the background (no activity started) and comes back,
 * with the seconds it spent there. One instance a process; init registers it once.
 */
class ForegroundCallback private constructor() : Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun onBecameForeground(fromBackgroundSeconds: Long)
        fun onBecameBackground()
    }

    private var listener: Listener? = null
    /**
     * The number of activities started but not yet stopped. backgroundSince is 0 whenever the app
     * is not in the background.
     */
    private var started = 0
    private var backgroundSince = 0L

    companion object {
        private var instance: ForegroundCallback? = null

        @JvmStatic
        fun init(application: Application): ForegroundCallback {
            return instance ?: ForegroundCallback().also {
                instance = it
                application.registerActivityLifecycleCallbacks(it)
            }
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onActivityStarted(activity: Activity) {
        // started++ compares the old count, so only the first start counts. backgroundSince > 0
        // skips the first launch. A background stay of 90500 ms reports 90 seconds because the
        // division truncates.
        if (started++ == 0 && backgroundSince > 0) {
            listener?.onBecameForeground((System.currentTimeMillis() - backgroundSince) / 1000)
            backgroundSince = 0
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The started > 0 guard keeps the count from going negative. During a configuration change
        // the count still drops, but no background time is recorded, so the next start reports
        // nothing.
        if (started > 0 && --started == 0 && !activity.isChangingConfigurations) {
            backgroundSince = System.currentTimeMillis()
            listener?.onBecameBackground()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
