/*
 * Stand-in for com.aliyun.ams.emas.push.notification.a of the Aliyun EMAS push SDK (not served by
 * any registry): the pushed-notification record that com/aliyun/ams/emas/push/a/a.java keeps per
 * notification stack. That file only stores and clears instances, so no member is needed.
 */
package com.aliyun.ams.emas.push.notification;

public class a {
}
