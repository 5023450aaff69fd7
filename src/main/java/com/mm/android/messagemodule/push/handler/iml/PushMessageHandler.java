package com.mm.android.messagemodule.push.handler.iml;

import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.handler.IMessageHandler;
import com.mm.android.messagemodule.push.notifiy.LCNotificationManager;

/**
 * Shows a push message that carries an alert in the notification bar; its tap opens PushDispatcherActivity.
 */
public class PushMessageHandler implements IMessageHandler {

    public final IPushMessage message;

    public PushMessageHandler(IPushMessage message) {
        this.message = message;
    }

    @Override
    public void doHandler() {
        LCNotificationManager.getInstance().showNotification(message, null);
    }
}
