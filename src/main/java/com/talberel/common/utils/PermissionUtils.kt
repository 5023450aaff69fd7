/*
 * Checks runtime permissions and whether this app's notifications are enabled.
 */
package com.talberel.common.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

object PermissionUtils {

    /**
     * True when any of the permissions is not granted.
     */
    @JvmStatic
    fun lacksPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.any { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }

    /**
     * Array form for Java; it is renamed because it shares the vararg method's JVM signature. An
     * empty array gives false, as any() finds nothing.
     */
    @JvmStatic
    @JvmName("lacksPermissionArray")
    fun lacksPermissions(context: Context, permissions: Array<String>): Boolean = lacksPermissions(context, *permissions)

    @JvmStatic
    fun hasNoticePermission(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
