package com.talberel.rnmodule.protocol;

import android.app.Activity;
import android.util.Log;

import com.talberel.base.preference.PreferencesUtil;
import com.talberel.rnmodule.protocol.entity.AlipayResultInfo;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.lib.dispatch.util.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

@Protocol(module = "common", method = "aliPayResult")
public class GetAliPayResultExecute extends BaseProtocolInstance{

    @Override
    public void doExecute(Activity context, ICallBack callBack, Object params) {
        String alipayResult = "";
        JSONObject object = new JSONObject();
        try {
            // The stored value defaults to an empty string, and a null from the store also becomes
            // "", so the "code" key that AlipayResultInfo reads is always present.
            alipayResult = PreferencesUtil.getInstance().getCodeString("alipayResult", "");
            if (alipayResult == null) {
                alipayResult = "";
            }
            object.put("code", alipayResult);
            Log.d("alipay", alipayResult);
        } catch (JSONException e) {
            e.printStackTrace();
            fail_other(callBack);
        }
        // The JSON object is mapped onto AlipayResultInfo before replying.
        success(callBack, JsonHelper.fromJson(object.toString(), AlipayResultInfo.class));
    }
}
