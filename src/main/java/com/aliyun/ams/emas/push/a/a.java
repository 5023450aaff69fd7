/*
 * Keeps two static registries: a list of notification ids and a map from a stack key to a list of
 * entries, with a lazily created single instance giving access to both. Ids recorded through
 * a(int) are cancelled through the system NotificationManager by a(Context), which then empties
 * the keyed map through b(). a(String) drops the list for one key.
 */
package com.aliyun.ams.emas.push.a;

import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a {
    public static a a;
    public static List<Integer> b;
    public static final ConcurrentHashMap<String, List<com.aliyun.ams.emas.push.notification.a>> c = new ConcurrentHashMap<String, List<com.aliyun.ams.emas.push.notification.a>>();

    /**
     * Each construction replaces the static id list, so a new instance discards ids recorded
     * before it; a() constructs only while the static field is null.
     */
    public a() {
        b = new ArrayList<Integer>();
    }

    public static a a() {
        if (a == null) {
            a = new a();
        }

        return a;
    }

    public void a(int id) {
        b.add(id);
    }

    public void a(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // cancel the recorded notification ids, newest first
        while (!b.isEmpty()) {
            // Reading and removing the last index on each pass empties the list from the end, e.g.
            // ids [4, 7] cancel 7, then 4.
            notificationManager.cancel(b.get(b.size() - 1));
            b.remove(b.size() - 1);
        }

        b();
    }

    public void a(String notificationStackKey) {
        List<com.aliyun.ams.emas.push.notification.a> notifications = c.get(notificationStackKey);
        if (notifications != null) {
            notifications.clear();
            c.remove(notificationStackKey);
        }
    }

    public void a(String notificationStackKey, com.aliyun.ams.emas.push.notification.a pushNotification) {
        List<com.aliyun.ams.emas.push.notification.a> notifications = c.get(notificationStackKey);
        // An existing but empty list is not reused: a fresh list holding only this entry is put
        // under the key in its place.
        if ((notifications != null) && !notifications.isEmpty()) {
            notifications.add(pushNotification);
        } else {
            notifications = new ArrayList<com.aliyun.ams.emas.push.notification.a>();
            notifications.add(pushNotification);
            c.put(notificationStackKey, notifications);
        }
    }

    public final void b() {
        if (c.isEmpty()) {
            return;
        }
        try {
            // Each list is cleared before the map itself; any exception during the sweep is
            // swallowed.
            for (Map.Entry<String, List<com.aliyun.ams.emas.push.notification.a>> entry : c.entrySet()) {
                List<com.aliyun.ams.emas.push.notification.a> l = entry.getValue();
                if (l != null) {
                    l.clear();
                }
            }
            c.clear();
        } catch (Exception e) {
        }
    }

}
