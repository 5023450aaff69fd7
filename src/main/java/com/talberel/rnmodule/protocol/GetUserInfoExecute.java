/*
 * Handles common/getUserInfo by reading stored session values from preferences, packing them into
 * a JSON object and turning that into a UserInfo for the callback. Neither the activity nor the
 * input parameter is used.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.talberel.base.preference.PreferencesUtil;
import com.talberel.rnmodule.protocol.entity.UserInfo;
import com.lc.annotation.Protocol;
import com.lc.btl.lf.helper.JsonHelper;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

import org.json.JSONException;
import org.json.JSONObject;

@Protocol(method = "getUserInfo", module = "common")
public class GetUserInfoExecute extends BaseProtocolInstance {
    @Override
    public void doExecute(Activity activity, ICallBack callback, Object data) {
        Log.i("kkkkkk", "here is run ");
        // A missing key gives an empty string, except user_key, which falls back to "default".
        String accessToken = PreferencesUtil.getInstance().getCodeString("token", "");
        String userKey = PreferencesUtil.getInstance().getCodeString("user_key", "default");
        String userUa = PreferencesUtil.getInstance().getCodeString("client_ua", "");
        String userPassword = PreferencesUtil.getInstance().getCodeString("user_password", "");
        String customerCode = PreferencesUtil.getInstance().getCodeString("customerCode", "");
        // The log shows only whether a token exists, never its value.
        Log.i("kkkkkk", "here is run token::" + (TextUtils.isEmpty(accessToken) ? "" : "***"));
        String userInfo = "";
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", accessToken);
            obj.put("client_ua", userUa);
            obj.put("password", userPassword);
            obj.put("user_key", userKey);
            // The countryCode value is fixed to "CN" rather than read from preferences.
            obj.put("countryCode", "CN");
            obj.put("customerCode", customerCode);


            userInfo = obj.toString();
            // The object goes through a JSON string so that JsonHelper can build the UserInfo from
            // the keys set above.
            success(callback, JsonHelper.fromJson(userInfo, UserInfo.class));
        } catch (JSONException e) {
            Log.i("kkkkkk", "error::" + e.getMessage());
            e.printStackTrace();
            fail_other(callback);
        }
    }
}
