// Stand-in for the Geetest captcha v4 SDK's GTCaptcha4Client (com.geetest.captcha:captcha, not served by
// any registry). Members called by com.talberel.common.verify.GT4Geetest only. There is no web captcha
// here: verifyWithCaptcha passes at once and answers with a result of the SDK's shape
// (lot_number, captcha_output, pass_token, gen_time, captcha_id) on the main thread.
package com.geetest.captcha;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Locale;

public class GTCaptcha4Client {

    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String captchaId;
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;
    private boolean destroyed;

    private GTCaptcha4Client() {
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    /**
     * The config is ignored in this stub, so its timeout and cancel-on-touch-outside settings have
     * no effect. The SDK applies them to the captcha dialog it opens.
     */
    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public void verifyWithCaptcha() {
        handler.post(() -> {
            if (destroyed || captchaId == null || captchaId.isEmpty()) {
                if (failureListener != null) failureListener.onFailure("{\"code\":\"-14460\",\"msg\":\"captcha not initialised\"}");
                return;
            }
            JSONObject result = new JSONObject();
            try {
                result.put("lot_number", hex(16));
                result.put("captcha_output", hex(32));
                result.put("pass_token", hex(32));
                result.put("gen_time", String.valueOf(System.currentTimeMillis() / 1000));
                result.put("captcha_id", captchaId);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            if (successListener != null) successListener.onSuccess(true, result.toString());
        });
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        new SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString();
    }
}
