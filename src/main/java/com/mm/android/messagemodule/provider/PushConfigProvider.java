/*
 * Push configuration provider reached through ARouter at its route path. It collects the app key
 * and push IDs from the notification provider and sends them, with language, time format, sound
 * and timezone, to the server through MessageModel. A successful result goes to the caller's
 * Handler as message what 0. It also keeps a UniPushConfigInfo in preferences, whose status field
 * backs the on/off switch read by getPushConfigStatus and written by setPushConfigStatus.
 */
package com.mm.android.messagemodule.provider;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talberel.base.utils.AppUtils;
import com.talberel.common.messagebean.IPushConfig;
import com.talberel.common.messagebean.IPushNotificationConfig;
import com.talberel.common.messagebean.UniPushConfigInfo;
import com.talberel.common.net.BaseResponse;
import com.talberel.common.net.exception.ExceptionHandle;
import com.talberel.common.utils.RequestBodyUtils;
import com.lc.btl.lf.helper.PreferencesHelper;
import com.lc.stl.helper.ContextHelper;
import com.mm.android.messagemodule.constract.LCCallVoiceTypeKt;
import com.mm.android.messagemodule.model.MessageModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.litepal.LitePalApplication;

@Route(path = "/messageModule/PushConfigProvider")
public class PushConfigProvider extends BaseProvider implements IPushConfig {
    private static final String KEY_PUSH_CONFIG = "push_config_data";

    /**
     * Sent as timeFormat in setClientPushConfig; it is set once in the constructor.
     */
    public String timeFormat;

    public PushConfigProvider() {
        timeFormat = "yyyy-MM-dd HH:mm:ss";
    }

    /**
     * Sends the app key and registration ID to the server and hands the returned UniPushConfigInfo
     * to the handler.
     */
    @Override
    public void getClientPushConfig(Handler handler) {
        String[] keys = getMessageKey();
        String appKey = keys[0];
        String clientPushId = keys[1];
        String mqttPushId = keys[2];
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("clientPushId", clientPushId);

        MessageModel model = new MessageModel();
        Observable<BaseResponse<UniPushConfigInfo>> result = model.getClientPushConfig(RequestBodyUtils.toRequestBody(params));
        result.subscribe(new Observer<BaseResponse<UniPushConfigInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<UniPushConfigInfo> value) {
                // Only code "100000" counts as success; other codes are logged and passed to
                // ExceptionHandle, and the handler gets nothing.
                if ("100000".equals(value.getCode())) {
                    UniPushConfigInfo info = value.getData();
                    if (handler != null) {
                        // The config is delivered, not saved here; the receiving handler processes
                        // it on its own looper.
                        handler.obtainMessage(0, info).sendToTarget();
                    }
                } else {
                    Log.e("PushConfigProvider", "getClientPushConfig::onNext");
                    ExceptionHandle.Companion.handleCode(value.getCode());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, so the handler gets no message on failure.
                Log.e("PushConfigProvider", "getClientPushConfig::onError" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void getHomeMsgPushConfigStatus(@Nullable String deviceSn, @Nullable Handler handler) {
    }


    @Override
    public String[] getMessageKey() {

        // Slot order is fixed and read by index in both config calls: 0 app key, 1 registration
        // ID, 2 MQTT push ID, 3 vendor push ID, 4 vendor app key.
        String[] keys = new String[5];
        String applicationKey = "<APP_KEY>";
        keys[0] = applicationKey;

        // The notification provider is looked up through ARouter on every call, and all four IDs
        // come from it using the application context.
        IPushNotificationConfig config = ProviderManager.getPushNotificationProvider();
        keys[1] = config.getRegistrationID(ContextHelper.getAppContext());
        keys[2] = config.getMqttPushID(ContextHelper.getAppContext());
        keys[3] = config.getVendorPushID(ContextHelper.getAppContext());
        keys[4] = config.getVendorAppKey(ContextHelper.getAppContext());
        return keys;
    }


    @Override
    public UniPushConfigInfo getPushConfig() {
        // Returns null when nothing has been stored under the key.
        return (UniPushConfigInfo) PreferencesHelper.getInstance(ContextHelper.getAppContext()).getObject(KEY_PUSH_CONFIG, null);
    }


    @Override
    public void setClientPushConfig() {
        // Uses an empty main-looper handler, so the server's reply is dropped.
        setClientPushConfig(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {

            }
        });
    }

    @Override
    public void setClientPushConfig(Handler handler) {
        // All five keys are read again on every call, so the request carries the IDs current at
        // that moment.
        String[] keys = getMessageKey();
        String appKey = keys[0];
        String clientPushId = keys[1];
        String mqttPushId = keys[2];
        String vendorPushId = keys[3];
        String vendorAppKey = keys[4];
        String language = AppUtils.Companion.getAppLanguage(LitePalApplication.getContext());
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        // ZONE_OFFSET is the raw offset in milliseconds without daylight saving; for example,
        // UTC+8 gives 28800000, which is sent as 28800.
        int mOffset = cal.get(Calendar.ZONE_OFFSET);
        int timezoneOffset = mOffset / 1000;//转换为秒
        // The sound is always the name of voice type 0.
        String sound = LCCallVoiceTypeKt.getLCCallVoiceType(0).getVoiceName();
        Map<String, Object> params = new HashMap<>();
        params.put("clientPushId", clientPushId);
        params.put("appKey", appKey);
        params.put("language", language);
        params.put("timeFormat", timeFormat);
        params.put("sound", sound);
        params.put("timezoneOffset", timezoneOffset);
        MessageModel model = new MessageModel();
        Observable<BaseResponse<Object>> result = model.setClientPushConfig(RequestBodyUtils.toRequestBody(params));
        result.subscribe(new Observer<BaseResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<Object> response) {
                // Same success rule as getClientPushConfig; the response data is passed on as the
                // message obj.
                if ("100000".equals(response.getCode())) {
                    Object bindPushToken = response.getData();
                    if (handler != null) {
                        handler.obtainMessage(0, bindPushToken).sendToTarget();
                    }
                } else {
                    Log.e("PushConfigProvider", "setClientPushConfig::onNext" + response.getCode());
                    ExceptionHandle.Companion.handleCode(response.getCode());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("PushConfigProvider", "setClientPushConfig::onError" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public boolean getPushConfigStatus() {
        UniPushConfigInfo uniPushConfigInfo = getPushConfig();
        // A missing config counts as off; only status 1 counts as on.
        return uniPushConfigInfo != null && uniPushConfigInfo.getStatus() == 1;
    }

    @Override
    public void setPushConfigStatus(boolean isopen) {
        // With no stored config a new one is made, so only its status is set before it is saved.
        UniPushConfigInfo uniPushConfigInfo = getPushConfig();
        if (uniPushConfigInfo == null) {
            uniPushConfigInfo = new UniPushConfigInfo();
        }
        uniPushConfigInfo.setStatus(isopen ? 1 : 0);
        updatePushConfig(uniPushConfigInfo);
    }


    @Override
    public void updateClientPushConfig(int type, String key, Handler handler) {
        List<String> keys = new ArrayList<>();
        keys.add(key);
    }

    @Override
    public void updatePushConfig(UniPushConfigInfo uniPushConfigInfo) {
        // Overwrites the object that getPushConfig reads back under the same key.
        PreferencesHelper.getInstance(ContextHelper.getAppContext()).setObject(KEY_PUSH_CONFIG, uniPushConfigInfo);
    }
}
