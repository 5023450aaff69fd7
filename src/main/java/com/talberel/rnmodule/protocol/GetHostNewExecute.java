/*
 * Returns the network host currently set in RetrofitManager, wrapped in a HostInfo that JsonHelper
 * builds from a one-key JSON object, so the caller always gets "host" as a string.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;

import com.talberel.common.net.RetrofitManager;
import com.talberel.rnmodule.protocol.entity.HostInfo;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.lib.dispatch.util.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

@Protocol(module = "common", method = "host")
public class GetHostNewExecute extends BaseProtocolInstance{

    @Override
    public void doExecute(Activity context, ICallBack callBack, Object params) {
        JSONObject object = new JSONObject();
        try {
            String host = RetrofitManager.INSTANCE.getHost();
            // A null host becomes "" because JSONObject.put with a null value removes the key,
            // which would leave HostInfo without a host.
            if (host == null) {
                host = "";
            }
            object.put("host", host);
        } catch (JSONException e) {
            e.printStackTrace();
            fail_other(callBack);
        }
        success(callBack, JsonHelper.fromJson(object.toString(), HostInfo.class));
    }
}
