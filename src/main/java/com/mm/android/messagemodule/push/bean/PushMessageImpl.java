/*
 * A mutable bean behind IPushMessage, filled through its setters. Most getters return fields as
 * stored, while title, message type and the notice flag are derived values.
 */
package com.mm.android.messagemodule.push.bean;

import android.text.TextUtils;

public class PushMessageImpl  implements IPushMessage{

    private String msgId;
    private String content;
    private long time;
    private String msgLaunchImage;
    private String title;
    private String msgSource;
    private String msgType;
    private String skipUrl;
    private Alert alert;

    @Override
    public String getMsgId() {
        return msgId;
    }

    @Override
    public String msg() {
        return content;
    }

    @Override
    public long time() {
        return time;
    }

    @Override
    public String msgLaunchImage() {
        return msgLaunchImage;
    }

    @Override
    public String title() {
        // A null title falls back to the alert notification's content. An empty title is returned
        // as it is, and with no alert or notification the result stays null.
        if (title == null) {
            if (getAlert() != null && getAlert().getNotification() != null) {
                return alert.getNotification().getContent();
            }
        }
        return title;
    }

    @Override
    public String msgSource() {
        return msgSource;
    }

    @Override
    public String msgType() {
        // A null or empty type becomes an empty string, so comparisons such as the notify check in
        // PushChannelManager never get null.
        return TextUtils.isEmpty(msgType) ? "" : msgType;
    }

    @Override
    public boolean showNotice() {
        // Any non-null alert means a notification is shown, whatever the alert holds.
        return getAlert() != null;
    }

    @Override
    public String skip() {
        return skipUrl;
    }

    @Override
    public Alert getAlert() {
        return alert;
    }

    @Override
    public void doHandler() {

    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setMsgLaunchImage(String msgLaunchImage) {
        this.msgLaunchImage = msgLaunchImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public void setAlert(Alert alert) {
        this.alert = alert;
    }
}
