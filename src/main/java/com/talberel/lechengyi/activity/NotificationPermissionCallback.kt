/*
 * Permission callback that calls the splash activity's goLogin whether every permission is granted
 * or some are denied.
 */
package com.talberel.lechengyi.activity

import com.lc.base.permissions.IPermission

class NotificationPermissionCallback(activity:SplashActivity):IPermission{
     lateinit var activity:SplashActivity
    init {
        this.activity = activity
    }

    override fun onAllGranted() {
        activity.goLogin()
    }

    override fun onDenied(permissions: MutableList<String>) {
        activity.goLogin()
    }

}
