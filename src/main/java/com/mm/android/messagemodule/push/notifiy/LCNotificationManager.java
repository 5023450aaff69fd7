/*
 * Shows push messages as system notifications that open PushDispatcherActivity when tapped.
 * showNotification builds the notification through getNotification on the channel picked by
 * channelTypeFor and attaches a PendingIntent that carries the raw message. It then posts the
 * notification under an id from nextNotifyId, which cycles through ten ids, so an eleventh
 * notification replaces the first. jumpNotificationManager separately opens the app's system
 * settings page.
 */
package com.mm.android.messagemodule.push.notifiy;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.talberel.base.utils.Logger;
import com.talberel.messagemodule.R;
import com.lc.stl.helper.ContextHelper;
import com.mm.android.messagemodule.push.PushDispatcherActivity;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.constants.MessageConstant.IntentKey;

public class LCNotificationManager {

    public int offset = 0;
    public final static int ALARM_NOTIFY_ID = 2001;
    public final NotificationManager notificationManager = (NotificationManager) ContextHelper.getApp().getSystemService(Context.NOTIFICATION_SERVICE);

    public static volatile LCNotificationManager instance = null;

    public static LCNotificationManager getInstance() {
        if (instance == null) {
            synchronized (LCNotificationManager.class) {
                if (instance == null) {
                    instance = new LCNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every message type maps to the normal channel, and msgType is not read.
     */
    public final LCChannelType channelTypeFor(String msgType) {
        return LCChannelType.MSG_NORMAL_CHANNEL;
    }

    /**
     * Cycles through ids 2001 to 2010: offset 1 gives 2002, offset 9 gives 2010 and offset 10
     * gives 2001, then the cycle starts again, so the eleventh notification reuses the first one's
     * id.
     */
    public final int nextNotifyId() {
        return ALARM_NOTIFY_ID + (++offset % 10);
    }

    /**
     * From API 26 a notification must name a channel, so the channel id is passed. Older versions
     * have no channels and get a vibration pattern instead: wait 100 ms, vibrate 250 ms, pause 100
     * ms, vibrate 500 ms.
     */
    public Notification.Builder getNotification(Context context, LCChannelType channelType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(context, channelType.getChannelId());
        } else {
            return new Notification.Builder(context).setVibrate(new long[]{100, 250, 100, 500});
        }
    }

    public void jumpNotificationManager() {
        Intent intent = new Intent();
        // The activity is started from the application context, which requires the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", ContextHelper.getAppContext().getPackageName(), null);
        intent.setData(uri);
        ContextHelper.getAppContext().startActivity(intent);
    }

    public void showNotification(IPushMessage mMessageInfo, Bitmap bitmap) {
        if (mMessageInfo == null) {
            Logger.d("259389-MSG", "handleMessage - mUniMessageInfo is null");
            return;
        }
        String importance = mMessageInfo.msgType();
        Notification.Builder notification = getNotification(ContextHelper.getApp(), channelTypeFor(importance));
        if (notification == null) {
            return;
        }

        // The current time, truncated to int, serves as the request code, so each notification
        // gets its own PendingIntent instead of reusing one with older extras.
        int requestCode = (int) System.currentTimeMillis();
        Intent intent = new Intent(ContextHelper.getApp(), PushDispatcherActivity.class);
        intent.putExtra(IntentKey.MESSAGE_CONTENT, mMessageInfo.msg());
        intent.putExtra(IntentKey.IS_PUSH, true);
        // From API 31 a PendingIntent must declare whether it is mutable, so FLAG_IMMUTABLE is
        // used there and FLAG_UPDATE_CURRENT on older versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(ContextHelper.getApp(), requestCode, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        notification.setTicker(mMessageInfo.title()).setContentIntent(pendingIntent).setSmallIcon(R.mipmap.small_icon).setAutoCancel(true);


        notification.setContentTitle(mMessageInfo.title());

        if (bitmap != null) {
            notification.setLargeIcon(bitmap);
        }

        Notification build = notification.build();

        Logger.i("259389-MSG", "BaseMessageCenter - showNotification - notificationManager: " + (notificationManager != null ? " notify ALARM_NOTIFY_ID" : "notificationManager is null"));
        if (notificationManager == null) {
            return;
        }
        int notifyId = nextNotifyId();
        // Cancelling first removes any older notification that still holds this recycled id before
        // the new one is posted.
        notificationManager.cancel(notifyId);
        notificationManager.notify(notifyId, build);
    }
}
