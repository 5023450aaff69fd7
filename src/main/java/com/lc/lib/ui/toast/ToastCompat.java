package com.lc.lib.ui.toast;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class ToastCompat {

    /** Whether the user allows this app's notifications (system toasts depend on it on some ROMs). */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
