/*
 * Reports the app language by putting AppUtils' value into a JSONObject under "language".
 * JsonHelper then converts that object into the ApplicationInfo sent with success.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;

import com.talberel.base.utils.AppUtils;
import com.talberel.rnmodule.protocol.param.ApplicationInfo;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.lib.dispatch.util.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

@Protocol(module = "common", method = "getApplicationInfo")
public class GetApplicationInfoExecute extends BaseProtocolInstance{

    @Override
    public void doExecute(Activity context, ICallBack callBack, Object params) {
        JSONObject object = new JSONObject();
        try {
            object.put("language",  AppUtils.Companion.getAppLanguage(context.getApplicationContext()));
        } catch (JSONException e) {
            // If put throws, the exception is only printed, and success still sends an
            // ApplicationInfo built from the empty object.
            e.printStackTrace();
        }
        success(callBack, JsonHelper.fromJson(object.toString(), ApplicationInfo.class));
    }
}
