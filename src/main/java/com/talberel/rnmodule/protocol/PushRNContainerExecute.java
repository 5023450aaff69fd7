/*
 * Handles "pushRNContainer" by URL-decoding the string fields of the params, registering a data
 * receiver under a key built from the undecoded params, and starting a React Native app with them.
 * A debug flag selects a bundle cache for a debug path instead of the normal start.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.talberel.rnmodule.protocol.param.PushRNContainerParams;
import com.lc.annotation.Protocol;
import com.lc.btl.lf.helper.JsonHelper;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.lib.rn.react.RNHelper;
import com.lc.lib.rn.react.bean.RNBundleCache;
import com.lc.lib.rn.react.helper.RnEventManager;
import com.lc.lib.rn.react.listener.impl.OnDataReceiverImpl;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Protocol(method = "pushRNContainer", module = "common")
public class PushRNContainerExecute extends BaseProtocolInstance<PushRNContainerParams> {

    @Override
    public void doExecute(Activity activity, ICallBack callback, PushRNContainerParams params) {

        // Missing params report an argument error, and a missing activity reports a generic
        // failure, before anything is registered.
        if (params == null) {
            fail_arg_error(callback);
            return;
        }

        if (activity == null) {
            fail_other(callback);
            return;
        }

        //产生一个key（解码前的参数）
        String key = params.toString();

        // Decoding runs after the key is taken, so the receiver key comes from the params' string
        // form before decoding.
        applyDecodedParams(params);

        //注册数据接收监听
        RnEventManager.registeredReceiver(key, new OnDataReceiverImpl(key, callback));

        // In debug mode the app starts with a bundle cache built from the params and "debug_path".
        if (params.debug) {
            RNHelper.startApp(activity, params, new RNBundleCache(params, "", "debug_path"));
        } else {
            RNHelper.startApp(activity, params);
        }

        // Success is reported as soon as the app start has been requested; later data reaches the
        // callback through the registered receiver.
        success(callback);
    }

    /**
     * 将字符串参数按UTF-8进行URL解码
     *
     * @param _params
     */
    public final void applyDecodedParams(PushRNContainerParams _params) {

        // A JSON round trip turns the params into a map of field names to values, so each field
        // can be handled without naming it.
        String params = JSON.toJSONString(_params);
        HashMap<String, Object> paramsMap = (HashMap<String, Object>) JsonHelper.fromJson(params, new TypeReference<HashMap<String, Object>>() {
        }.getType());

        try {
            Set<Map.Entry<String, Object>> entrySet = paramsMap.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                if (entry == null) {
                    continue;
                }
                // Only string values are decoded; numbers, booleans and nested objects are left as
                // they are.
                if (!(entry.getValue() instanceof String)) {
                    continue;
                }

                try {
                    // The decoded text is written back to the field of the same name, so "a%20b"
                    // becomes "a b" (a "+" also becomes a space). getDeclaredField sees only
                    // fields declared on the params class itself. A field that cannot be found or
                    // set is skipped silently, and the others are still processed.
                    _params.getClass().getDeclaredField(entry.getKey()).set(_params, URLDecoder.decode(entry.getValue() + "", "utf-8"));
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }
}
