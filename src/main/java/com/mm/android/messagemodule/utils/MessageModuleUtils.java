/*
 * Helpers for push handling: checking whether push data comes from a system or user source,
 * clearing posted notifications, and reading the stored login flag. The source checks serialize
 * the data to JSON and read its source field with org.json.
 */
package com.mm.android.messagemodule.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.talberel.base.preference.PreferencesUtil;
import com.lc.btl.lf.helper.JsonHelper;
import com.mm.android.messagemodule.push.constants.MessageConstant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MessageModuleUtils {

    public static Map<Integer, Integer> notificationCounts = new HashMap<>();

    public static boolean checkValidPushData(Map<String, String> pushMessage) {
        if (null == pushMessage) {
            return false;
        }
        // The map is serialized so the same string checks used for raw push text apply. A map is
        // accepted if its source is system or user, and otherwise only if it has a skip key.
        String sPushMessage = JsonHelper.toJSONString(pushMessage);
        if (TextUtils.isEmpty(sPushMessage)) {
            return false;
        }
        // 系统消息
        if (isSystemPush(sPushMessage)) {
            return true;
        }

        if (isUserPush(sPushMessage)) {
            return true;
        }
        return pushMessage.containsKey("skip");
    }

    public static void clearAllMessageNotification(Context context) {
        if (null == context) {
            return;
        }
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app posted, and notificationCounts is emptied
        // along with them.
        notifyManager.cancelAll();
        notificationCounts.clear();
    }

    /**
     * Discription:用户是否已登录.
     *
     * @return boolean
     */
    public static boolean isLogined() {
        // Reads the isLogin app-status flag, which is false when it was never stored.
        return PreferencesUtil.getInstance().getAppStatusBoolean("isLogin", false);
    }

    public static boolean isSystemPush(String sPushMessage) {
        if (TextUtils.isEmpty(sPushMessage)) {
            return false;
        }
        boolean isSystemPush = false;
        JSONObject jsonObject = null;
        try {
            // An array is judged by its first element. An empty array, a missing source field or
            // text that is not JSON each end in JSONException and give false. The match ignores
            // case, so system and SYSTEM both count.
            Object json = new JSONTokener(sPushMessage).nextValue();
            if (json instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) json;
                jsonObject = jsonArray.getJSONObject(0);
            } else if (json instanceof JSONObject) {
                jsonObject = (JSONObject) json;
            }
            if (null != jsonObject) {
                String reason = jsonObject.getString(MessageConstant.MSG_SOURCE);
                isSystemPush = MessageConstant.MsgSourceType.SYSTEM.name().equalsIgnoreCase(reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isSystemPush;
    }

    public static boolean isUserPush(String sPushMessage) {
        if (TextUtils.isEmpty(sPushMessage)) {
            return false;
        }
        boolean isUserPush = false;
        JSONObject jsonObject = null;
        try {
            // Same parsing as isSystemPush, but matches the USER source name.
            Object json = new JSONTokener(sPushMessage).nextValue();
            if (json instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) json;
                jsonObject = jsonArray.getJSONObject(0);
            } else if (json instanceof JSONObject) {
                jsonObject = (JSONObject) json;
            }
            if (null != jsonObject) {
                String reason = jsonObject.getString(MessageConstant.MSG_SOURCE);
                isUserPush = MessageConstant.MsgSourceType.USER.name().equalsIgnoreCase(reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isUserPush;
    }
}
