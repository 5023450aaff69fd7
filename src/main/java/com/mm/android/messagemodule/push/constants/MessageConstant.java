/*
 * Shared string keys and fixed values for the push-message module: field names read from a push
 * payload, message type values, notification channel identifiers, and the extra names used when a
 * notification's intent carries a message. RouterHandler sends MSG_SYSTEM as the message type when
 * it marks a message read. LCNotificationManager puts the IntentKey extras on the intent it wraps
 * in a notification.
 */
package com.mm.android.messagemodule.push.constants;

public class MessageConstant {
    public enum MsgSourceType {
        USER, SYSTEM
    }

    public static String KEY_CONTENT = "content";
    public static String KEY_MSG_ID = "msgId";
    public static String KEY_ALERT = "alert";
    public static String KEY_TIME = "time";
    public static String KEY_BODY = "body";
    public static String KEY_TITLE = "title";
    /**
     * KEY_LAUNCH_IMAGE and MSG_LAUNCH_IMAGE hold the same string, so either one reads the same
     * payload field.
     */
    public static String KEY_LAUNCH_IMAGE = "msgLaunchImage";
    public static String KEY_MSG_TYPE = "msgType";
    public static String MSG_SOURCE = "msgSource";
    public static String SKIP_URL = "skipUrl";
    public static final String MSG_SYSTEM = "SystemMessage";
    public static final String MSG_USER_PUSH = "UserPushMessage";
    public static final String MSG_ACTIVITY = "ActivityMessage";
    public static final String MSG_LAUNCH_IMAGE = "msgLaunchImage";
    public static final String MSG_CHANNEL_NAME = "msgChannelName";
    public static final String MSG_CHANNEL_ID = "normal_channel_id";


    public static final String MESSAGE_NOTIFY_TIME = "MESSAGE_NOTIFY_TIME";
    public static final String MESSAGE_CONTENT = "MESSAGE_CONTENT";
    public static final String XM_PREFIX = "XM_";
    public static final String MESSAGE_PUSH_ACTION = "pushAction";
    public static final String MESSAGE_OFFLINE_PUSH_ACTION = "refresh_message";
    public static final String GOOGLE_PUSH_TOKEN = "google_push_token";
    public static final String CANCELED_NOTIFICATION_ID = "canceledNotificationId";

    public interface IntentKey{
        String MESSAGE_CONTENT="message_content";
        String IS_PUSH = "isPush";
    }
    public static final String SKIP = "skip";
}
