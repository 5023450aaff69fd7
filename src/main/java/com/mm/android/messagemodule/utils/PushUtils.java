/*
 * Reads a push message's type, returning an empty string in place of null or empty, so callers
 * need no null check.
 */
package com.mm.android.messagemodule.utils;

import android.text.TextUtils;

import com.mm.android.messagemodule.push.bean.IPushMessage;

public class PushUtils {

    public static String getPaasMsgType(IPushMessage pushMessage) {
        String msgType = pushMessage.msgType();
        if (TextUtils.isEmpty(msgType)) {
            msgType = "";
        }
        return msgType;
    }

}
