package com.mm.android.messagemodule.push.bean;

import java.io.Serializable;

/**
 * The "alert" object of a push: {"notification":{"content":..},"launchImage":..}. A message that has one is shown
 * as a notification.
 */
public class Alert implements Serializable {
    public Notification notification;
    public String launchImage;

    public Notification getNotification() {
        return notification;
    }

    public static class Notification implements Serializable {
        public String content;

        public String getContent() {
            return content;
        }
    }
}
