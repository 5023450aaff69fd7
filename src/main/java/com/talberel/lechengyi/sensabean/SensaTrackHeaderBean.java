/*
 * Builds the map of "x-" request headers that describe the user, app, client and device.
 * getHeaderData calls each getter in turn. The getters compute their values fresh from constants,
 * Build fields, stored preferences, the app language and the Android ID. The public fields and
 * their setters take no part in that path.
 */
package com.talberel.lechengyi.sensabean;

import android.os.Build;

import com.talberel.base.preference.PreferencesUtil;
import com.talberel.base.utils.AppUtils;
import com.talberel.common.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePalApplication;

public class SensaTrackHeaderBean {

    /**
     * These fields are written only by the setters below; neither getHeaderData nor any getter
     * reads them.
     */
    public String userId;
    public String project;
    public String appid;
    public String clientType;
    public String clientVersion;
    public String clientOS;
    public String clientOV;
    public String terminalId;
    public String terminalType;
    public String terminalModel;
    public String terminalBrand;
    public String language;
    public String platform;
    public String userAgent;

    public String getAppid() {
        return "lcy";
    }

    public String getClientOS() {
        return "Android";
    }

    public String getClientOV() {
        // Prefixes the OS release string, so a release of "13" yields "Android 13".
        return "Android " + Build.VERSION.RELEASE;
    }

    public String getClientType() {
        return "phone";
    }

    public String getClientVersion() {
        // A fixed constant; it is not read from the installed package.
        return "2.6.0";
    }

    /**
     * Makes a new HashMap on every call with fourteen entries, one per header, so the values
     * reflect current preferences and device state at the time of the call.
     */
    public Map<String, String> getHeaderData() {
        Map<String, String> paramsList = new HashMap<>();
        paramsList.put("x-user-key",getUserId());
        paramsList.put("x-project",getProject());
        paramsList.put("x-app-id",getAppid());
        paramsList.put("x-client-type",getClientType());
        paramsList.put("x-client-version",getClientVersion());
        paramsList.put("x-client-os",getClientOS());
        paramsList.put("x-client-ov",getClientOV());
        paramsList.put("x-terminal-id",getTerminalId());
        paramsList.put("x-terminal-type",getTerminalType());
        paramsList.put("x-terminal-model",getTerminalModel());
        paramsList.put("x-terminal-brand",getTerminalBrand());
        paramsList.put("x-language",getLanguage());
        paramsList.put("x-platform",getPlatform());
        paramsList.put("x-user-agent",getUserAgent());
        return paramsList;
    }

    public String getLanguage() {
        // Reads the language through the application context held by LitePalApplication.
        return AppUtils.Companion.getAppLanguage(LitePalApplication.getContext());
    }

    public String getPlatform() {
        return "APP";
    }

    public String getProject() {
        return "Base";
    }

    public String getTerminalBrand() {
        return Build.BRAND;
    }

    public String getTerminalId() {
        // The Android ID from RequestUtils serves as the terminal identifier header.
        return RequestUtils.getAndroidID();
    }

    public String getTerminalModel() {
        return Build.MODEL;
    }

    public String getTerminalType() {
        return "Android";
    }

    public String getUserAgent() {
        // Falls back to an empty string when no client user agent has been stored.
        return PreferencesUtil.getInstance().getCodeString("client_ua", "");
    }

    public String getUserId() {
        // Falls back to "0" when no user key has been stored, so the header is sent even before a
        // user is known.
        return PreferencesUtil.getInstance().getCodeString("user_key", "0");
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setClientOS(String clientOS) {
        this.clientOS = clientOS;
    }

    public void setClientOV(String clientOV) {
        this.clientOV = clientOV;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setTerminalBrand(String terminalBrand) {
        this.terminalBrand = terminalBrand;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalModel(String terminalModel) {
        this.terminalModel = terminalModel;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
