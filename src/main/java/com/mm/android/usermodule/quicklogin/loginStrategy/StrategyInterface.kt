package com.mm.android.usermodule.quicklogin.loginStrategy

import android.app.Activity
import android.content.Context

/**
 * A quick-login provider as QuickLoginManager holds it: ID is the provider's app id, INIT its init
 * callback, LISTENER the screen's login callback and ARGS what the auth page is opened with.
 */
interface StrategyInterface<ID, INIT, LISTENER, ARGS> {
    fun init(context: Context)
    fun init(context: Context, id: ID)
    fun init(context: Context, id: ID, notify: INIT)
    fun onDestory()
    fun openAuthPage(listener: LISTENER, activity: Activity, bundle: ARGS)
    fun closeAuthPage()
    fun readyData(activity: Activity, startpage: Boolean): Boolean
    fun readyDataFailed()
}
