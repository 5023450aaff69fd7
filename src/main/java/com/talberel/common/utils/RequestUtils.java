/*
 * Supplies the pieces for signed request headers: a dash-free UUID, a UTC timestamp, a random
 * nonce, a cached Android ID and an HMAC-SHA256 signature. getSignature reads header values from a
 * map under the key names declared below and signs a fixed canonical string built from them, so a
 * map filled under other keys signs "null" in their place. A HarmonyOS probe is also offered.
 */
package com.talberel.common.utils;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.talberel.base.BaseApp;
import com.talberel.base.preference.PreferencesUtil;
import com.talberel.base.utils.Logger;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

public class RequestUtils {
    private static final String SESSION_ID = "x-lcd-session-id";
    private static final String HEAD_UA = "x-lcd-client-ua";
    private static final String HEAD_NONCE = "x-lcd-nonce";
    private static final String HEAD_DATE = "x-lcd-date";
    private static final String HEAD_USERNAME = "x-lcd-user-key";
    private static final String HEAD_CONTEXT_MD5 = "content_md5";

    /**
     * Keys the MAC with the UTF-8 bytes of the secret and returns the digest as Base64 without
     * line breaks, so the 32-byte HMAC-SHA256 output always becomes a 44-character string.
     */
    private static String HMacSha256(String message, String secert) throws Exception {
        Mac hmacSha256 = Mac.getInstance("HmacSHA256");
        hmacSha256.init(new SecretKeySpec(secert.getBytes(Charsets.UTF_8), "HmacSHA256"));
        return Base64.encodeToString(hmacSha256.doFinal(message.getBytes(Charsets.UTF_8)), Base64.NO_WRAP);
    }


    /**
     * 生成唯一标识
     */
    public static String createTTID() {
        String LC_UUID = UUID.randomUUID().toString();
        Logger.d("UUID", "LC_UUID==" + LC_UUID);
        // Removing the four dashes turns the 36-character UUID into 32 hex characters.
        String replaceAll = LC_UUID.replaceAll("-", "");
        return replaceAll;
    }

    /**
     * 获取 ISO8601时间
     */
    public static String dateString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // UTC is what makes the literal 'Z' suffix correct; without this line, local device time
        // would be printed under a 'Z'.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d = new Date(System.currentTimeMillis());
        String s = simpleDateFormat.format(d);
        return s;
    }

    /**
     * 获取 ANDROID_ID
     * 1. 如果 sharedPreference 中已存在，直接返回
     * 2. 如果不存在，从系统获取，存入到 sharedPreference 中
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        String androidID_KEY = "android_id";
        String androidID = PreferencesUtil.getInstance().getCodeString(androidID_KEY, "");
        if (TextUtils.isEmpty(androidID)) {
            try {
                androidID = Settings.Secure.getString(BaseApp.Companion.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                Logger.e("AndroidID", "androidId get fail");
            }
            // An empty or failed lookup is not cached, so the next call queries the system again,
            // and the caller gets an empty string rather than null.
            if (TextUtils.isEmpty(androidID)) {
                androidID = "";
            } else {
                PreferencesUtil.getInstance().putCodeString(androidID_KEY, androidID);
            }
        }
        return androidID != null ? androidID : "";
    }

    /**
     * 生成随机字符串
     */
    public static String randomNonce(int length) {
        StringBuilder nonce = new StringBuilder(length);
        Random r = new SecureRandom();
        for (int i = 0; i < length; i++) {
            // nextInt(62) yields 0..61, exactly the indices of the 62-character alphabet, so each
            // character is drawn uniformly; for example, length 16 gives a 16-character string of
            // letters and digits.
            nonce.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".charAt(r.nextInt(62)));
        }
        return nonce.toString();
    }


    /**
     * 获取签名
     */
    public static String getSignature(Map<String, String> headerMap, String SecretKey) throws Exception {
        // The signed text is the content MD5 line followed by five name:value lines in fixed
        // order, each ending in a newline, e.g.
        // "<md5>\nx-lcd-client-ua:<ua>\nx-lcd-date:<date>\n...". Changing the order or the
        // separators changes the signature.
        StringBuilder signBuilder = new StringBuilder(1024);
        //内容MD5
        signBuilder.append(headerMap.get(HEAD_CONTEXT_MD5));
        signBuilder.append("\n");
        //签名内容
        signBuilder.append(HEAD_UA);
        signBuilder.append(":");
        signBuilder.append(headerMap.get(HEAD_UA));
        signBuilder.append("\n");
        signBuilder.append(HEAD_DATE);
        signBuilder.append(":");
        signBuilder.append(headerMap.get(HEAD_DATE));
        signBuilder.append("\n");
        signBuilder.append(HEAD_NONCE);
        signBuilder.append(":");
        signBuilder.append(headerMap.get(HEAD_NONCE));
        signBuilder.append("\n");
        signBuilder.append(SESSION_ID);
        signBuilder.append(":");
        signBuilder.append(headerMap.get(SESSION_ID));
        signBuilder.append("\n");
        signBuilder.append(HEAD_USERNAME);
        signBuilder.append(":");
        signBuilder.append(headerMap.get(HEAD_USERNAME));
        signBuilder.append("\n");
        String thesignature = "";
        try {
            Log.i("--------------", signBuilder.toString());
            // HMAC failures are caught here, so the method returns an empty string instead of
            // throwing.
            thesignature = HMacSha256(signBuilder.toString(), SecretKey);
            Log.i("+++++ signature +++++", "signature::" + thesignature);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thesignature;
    }


    public static boolean isHarmonyOs() {
        try {
            // Detects HarmonyOS by whether this system class can be loaded; on any other platform
            // the method reports false.
            Class.forName("ohos.utils.system.SystemCapability");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

}
