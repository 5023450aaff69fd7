/*
 * Handles common/getAliPayData by starting an Alipay payment for the given order string on a new
 * thread, saving the result status in preferences and pushing it to React Native. Unlike the auth
 * call, doExecute does not report success to the callback. Only bad input reaches the callback, as
 * a failure.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.talberel.base.preference.PreferencesUtil;
import com.talberel.rnmodule.protocol.param.PayDataParams;
import com.talberel.rnmodule.utils.alipay.PayResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.lib.rn.RNSdk;

import java.util.Map;

@Protocol(method = "getAliPayData", module = "common")
public class GetPayInfoExecute extends BaseProtocolInstance<PayDataParams> {
    @Override
    public void doExecute(final Activity activity, ICallBack callback, PayDataParams data) {
        // A null parameter object fails with an argument error and a null activity fails with a
        // generic error; in both cases no payment starts.
        if (data == null) {
            fail_arg_error(callback);
        } else {
            if (activity == null) {
                fail_other(callback);
            } else {
                final String orderInfo = data.getOrderInfo();
                startPay(orderInfo, activity);
            }
        }
    }


    /**
     * 传送订单信息给支付宝，拉起支付页面
     */
    public final void startPay(final String orderInfo, final Activity activity) {
        // payV2 waits for the payment page to close, so it runs on its own thread, and the
        // callback is not touched from there.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Kept for common/aliPayResult, which reads the last result back.
                PreferencesUtil.getInstance().putCodeString("alipayResult", resultStatus);
                // The status is stored before React Native is notified, so a read of alipayResult
                // made in response to the event finds the new value.
                sendPayResultToRn(resultStatus);
            }
        };

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 通知rn，用消息主动方式传递支付结果
     */
    public final void sendPayResultToRn(String result) {
        // The payload is a JSON object with state "alipayResult" and the status under data, sent
        // under the LCY_APP_NOTICE_RN event name.
        JsonObject obj = new JsonObject();
        obj.addProperty("state", "alipayResult");
        obj.addProperty("data", result);
        RNSdk.noticeRn("LCY_APP_NOTICE_RN", new Gson().toJson(obj));
    }

}
