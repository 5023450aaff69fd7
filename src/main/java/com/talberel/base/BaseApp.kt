package com.talberel.base

import android.app.Application
import com.talberel.base.preference.PreferencesUtil
import com.talberel.base.utils.ActivityManager
import org.litepal.LitePal

/**
 * Application base of the app: keeps the application context for code without one, and starts
 * the local database, the preferences and the activity stack.
 */
open class BaseApp : Application() {

    companion object {
        lateinit var context: Application
            private set

        @JvmName("context")
        fun getContext(): Application = context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        LitePal.initialize(this)
        PreferencesUtil.init(this)
        registerActivityLifecycleCallbacks(ActivityManager.getScreenManager())
    }
}
