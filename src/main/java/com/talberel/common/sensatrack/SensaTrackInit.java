/*
 * Wraps SensorsDataAPI setup, custom event tracking, and a reporting path that sends collected
 * tracking data through the app's own Retrofit service. dataReport and toReportTrack act on
 * SensorsDataAPI.sharedInstance(), which initSenSATrack configures through startWithConfigOptions.
 * toReportTrack installs a callback that hands each batch string to requestToReport.
 * requestToReport parses that string and posts it to a test or a normal endpoint, chosen by the
 * current host.
 */
package com.talberel.common.sensatrack;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talberel.common.net.BaseResponse;
import com.talberel.common.net.RetrofitManager;
import com.talberel.common.utils.RequestBodyUtils;
import com.talberel.lib_base.rx.SchedulerUtils;
import com.sensorsdata.analytics.android.sdk.IRequestData;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.ConnectErrorException;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;
import com.sensorsdata.analytics.android.sdk.exceptions.ResponseErrorException;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class SensaTrackInit {
    public static final String SA_SERVICE = "lechengyi";


    public static void dataReport(String screenName, String elementId) {
        // Android's JSONObject.put removes the key when the value is null, so a null screenName or
        // elementId leaves that property out instead of sending null.
        JSONObject properties = new JSONObject();
        try {
            properties.put("$screen_name", screenName);
            properties.put("$element_id", elementId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every call records the same event name; the screen and the element are told apart only
        // by the two properties.
        SensorsDataAPI.sharedInstance().track("Tracking", properties);
    }


    public static void initSenSATrack(Context context) {
        SAConfigOptions saConfigOptions = new SAConfigOptions(SA_SERVICE);
        saConfigOptions.setAutoTrackEventType(15).enableLog(true);
        saConfigOptions.enableVisualizedAutoTrack(true);
        saConfigOptions.enableJavaScriptBridge(true);
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);

        // RN 页面不参与自动埋点
        List<Class<?>> objects = new ArrayList<>();
        // Both classes are loaded by name. If either one is missing, the exception skips
        // ignoreAutoTrackActivities, so neither activity is excluded.
        try {
            objects.add(Class.forName("com.talberel.rnmodule.react.LCDReactActivity"));
            objects.add(Class.forName("com.talberel.rnmodule.react.LCDUnpackReactActivity"));
            SensorsDataAPI.sharedInstance().ignoreAutoTrackActivities(objects);
        } catch (ClassNotFoundException exception) {
            exception.printStackTrace();
        }
    }

    //上报神策
    private static void requestToReport(String sensaTrackContent, Map<String, String> headerMap) {
        HashMap<String, Object> params = new HashMap<>();
        // fastjson parses the batch into a JSON structure, so it is nested under trackDataList
        // rather than sent as a quoted string. Malformed content throws here, before any request
        // starts.
        params.put("trackDataList", JSON.parse(sensaTrackContent));
        // A plain substring test: any host containing "test" goes to the test endpoint.
        if (RetrofitManager.INSTANCE.getHost().contains("test")) {
            RetrofitManager.INSTANCE.getService()
                    .reportSensaTrackingTest(headerMap, RequestBodyUtils.toRequestBody(params))
                    .compose(SchedulerUtils.INSTANCE.ioToMain())
                    .subscribe(new Observer<BaseResponse<Object>>() {
                        @Override
                        public void onSubscribe(@NotNull Disposable d) {  }

                        @Override
                        public void onNext(@NonNull BaseResponse<Object> baseResponse) {
                            // Only code 100000 counts as success. Any other code, or a null
                            // response, logs a failure tagged with the current time in
                            // milliseconds.
                            if (baseResponse != null && baseResponse.getCode().equals("100000")) {
                                Log.i("----上报成功----测试环境---", System.currentTimeMillis() + "");

                            } else {
                                Log.i("----上报失败----测试环境---", System.currentTimeMillis() + "");
                            }
                        }

                        // Request errors end here with no logging or retry.
                        @Override
                        public void onError(@NotNull Throwable e) { }

                        @Override
                        public void onComplete() {  }
                    });
        } else {
            // Same request and handling as the test branch, sent to reportSensaTracking with
            // different log tags.
            RetrofitManager.INSTANCE.getService()
                    .reportSensaTracking(headerMap, RequestBodyUtils.toRequestBody(params))
                    .compose(SchedulerUtils.INSTANCE.ioToMain())
                    .subscribe(new Observer<BaseResponse<Object>>() {
                        @Override
                        public void onSubscribe(@NotNull Disposable d) {  }

                        @Override
                        public void onNext(@NonNull BaseResponse<Object> objectBaseResponse) {
                            if (objectBaseResponse != null && objectBaseResponse.getCode().equals("100000")) {
                                Log.i("----上报成功----", System.currentTimeMillis() + "");

                            } else {
                                Log.i("----上报失败----", System.currentTimeMillis() + "");
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {  }


                        @Override
                        public void onComplete() {
                            
                        }
                    });
        }
    }

    public static void toReportTrack(final Map<String, String> headerMap) {
        // The anonymous IRequestData keeps the same headerMap reference for every report, so later
        // changes the caller makes to that map appear in later uploads.
        IRequestData.Impl.set(SensorsDataAPI.sharedInstance(), new IRequestData() {
            @Override
            public void request(String sensaTrackContent) throws ConnectErrorException, ResponseErrorException, InvalidDataException {
                Log.i("----sensaTrack----", "开始上报");
                requestToReport(sensaTrackContent, headerMap);
            }
        });
    }
}
