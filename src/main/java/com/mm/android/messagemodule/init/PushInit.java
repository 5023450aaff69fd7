/*
 * Startup hook for the message module that works at two init levels. At level 0 it registers the
 * module's activity lifecycle callbacks. At any other level it creates the high-importance normal
 * message notification channel, then starts the push channel manager with the Aliyun and XM
 * channels and the LC message parser. Each doInit call ends by returning the parent's doInit
 * result.
 */
package com.mm.android.messagemodule.init;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.lc.lf.api.init.AbstractAppInit;
import com.mm.android.messagemodule.push.PushChannelManager;
import com.mm.android.messagemodule.push.channel.impl.AliyunChannel;
import com.mm.android.messagemodule.push.channel.impl.XMChannel;
import com.mm.android.messagemodule.push.notifiy.LCChannelType;
import com.mm.android.messagemodule.push.parser.LCPushMessageParser;
import com.mm.android.messagemodule.utils.MessageLifecycleCallbacks;

public class PushInit extends AbstractAppInit {
    @Override
    public int[] initPeriod() {
        return new int[] {2, 0};
    }

    @Override
    public boolean initOnce() {
        return false;
    }

    @Override
    public boolean doInit(Application context, int level) {
        if (level == 0) {
            // The isInit() check keeps the callbacks from being registered again when level 0 runs
            // a second time.
            if (!isInit()) {
                context.registerActivityLifecycleCallbacks(MessageLifecycleCallbacks.getInstance());
            }
        } else {
            createNormalChannel(context);
            // Both channels and the parser are added to the shared manager before init(context) is
            // called at the end of the chain.
            PushChannelManager.getInstance().addPushChannel(new AliyunChannel()).addPushChannel(new XMChannel()).registerParser(new LCPushMessageParser()).init(context);
        }
        return super.doInit(context, level);
    }

    public final void createNormalChannel(Application application) {
        if (application == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }
            NotificationChannel channel = notificationManager.getNotificationChannel(LCChannelType.MSG_NORMAL_CHANNEL.getChannelId());
            // A channel is created only when none exists, so an existing one keeps whatever
            // settings it has.
            if (channel == null) {
                channel = new NotificationChannel(LCChannelType.MSG_NORMAL_CHANNEL.getChannelId(), LCChannelType.MSG_NORMAL_CHANNEL.getChannelName(), NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.setShowBadge(true);
                // The pattern alternates off and on times in milliseconds: wait 100, vibrate 250,
                // wait 100, vibrate 500.
                channel.setVibrationPattern(new long[] {100, 250, 100, 500});
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
