/*
 * Handles common/getAliPayAuth by running an Alipay authorization on a new thread and pushing its
 * outcome to React Native as an event. doExecute reports success to the callback as soon as the
 * thread is started, before the user has authorized. The real result arrives only through
 * sendAuthResultToRn.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.talberel.rnmodule.protocol.param.AuthDataParams;
import com.talberel.rnmodule.utils.alipay.AuthResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.lib.rn.RNSdk;

import java.util.Map;

@Protocol(method = "getAliPayAuth", module = "common")
public class GetPayAuthInfoExecute extends BaseProtocolInstance<AuthDataParams> {
    @Override
    public void doExecute(final Activity activity, ICallBack callback, AuthDataParams data) {
        // A null parameter object fails with an argument error and a null activity fails with a
        // generic error; neither starts a thread.
        if (data == null) {
            fail_arg_error(callback);
        } else {
            if (activity == null) {
                fail_other(callback);
            } else {
                final String authInfo = data.getAuthInfo();

                this.startAuth(authInfo, activity);
                // Success here means only that the authorization was launched.
                success(callback);
            }
        }
    }

    //开启支付宝授权

    /**
     * @param authInfo 授权信息
     * @param activity 执行的Activity
     */
    public final void startAuth(final String authInfo, final Activity activity) {
        // authV2 waits until the authorization page returns, so the task runs on its own thread
        // rather than the caller's.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                AuthResult authResult = new AuthResult(result, true);
                String resultStatus = authResult.getResultStatus();
                Log.i("Alipay", resultStatus);
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    // On success React Native receives only the auth code, and in every other case
                    // authResult.toString(); both go out under the same event, so the receiver
                    // must tell them apart.
                    sendAuthResultToRn(authResult.getAuthCode());
                } else {
                    // 其他状态值则为授权失败
                    sendAuthResultToRn(authResult.toString());
                }
            }
        };

        // 异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 通知rn，用消息主动方式传递授权结果
     */
    public final void sendAuthResultToRn(String result) {
        // The payload is a JSON object with state "AliPayAuthResult" and the result string under
        // data, sent under the LCY_NOTICE_RN_ALIPAYRESULT event name.
        JsonObject obj = new JsonObject();
        obj.addProperty("state", "AliPayAuthResult");
        obj.addProperty("data", result);
        RNSdk.noticeRn("LCY_NOTICE_RN_ALIPAYRESULT", new Gson().toJson(obj));
    }
}
