/*
 * Parameters for the rn startModule protocol call, carried as a Serializable IRnApp. Plain public
 * fields hold the request values, and getAppId answers with moduleKey. The unique id, language,
 * availability and ordering are each computed by RnAppDefaults with this object as input. None of
 * those four results is stored in a field.
 */
package com.lc.lib.rn.dispatch.protocol.param;

import com.lc.lib.rn.dispatch.IRnApp;

import java.io.Serializable;

import unnamed.RnAppDefaults;

public class StartModuleParams implements IRnApp , Serializable {
    public String   moduleKey;
    public String   moduleName;
    public boolean  debug;
    public boolean  unpack;
    public String   init;
    /**
     * grayFlag and bundleVersion start as empty strings, so their getters return "" instead of
     * null until a setter or deserialization assigns them.
     */
    public String   grayFlag = "";
    public String   bundleVersion = "";
    public String   extendParam;
    public String   trackParam;
    /**
     * Starts at -1 when no style is supplied.
     */
    public int      statusBarStyle = -1;

    public String getExtendParam() {
        return extendParam;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }

    public String getTrackParam() {
        return trackParam;
    }

    public void setTrackParam(String trackParam) {
        this.trackParam = trackParam;
    }

    public void setBundleVersion(String bundleVersion) {
        this.bundleVersion = bundleVersion;
    }

    @Override
    public String getBundleVersion() {
        return bundleVersion;
    }

    @Override
    public String getGrayFlag() {
        return grayFlag;
    }

    public void setGrayFlag(String grayFlag) {
        this.grayFlag = grayFlag;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    @Override
    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String getUniId() {
        // Computed on every call by RnAppDefaults from this object rather than kept in a field.
        return RnAppDefaults.uniIdOf(this);
    }

    @Override
    public String getAppId() {
        // The module key serves as the app id, since there is no separate id field.
        return moduleKey;
    }

    @Override
    public boolean isUnpack() {
        return unpack;
    }

    @Override
    public String language() {
        return RnAppDefaults.languageOf(this);
    }

    /**
     * 是否可用
     * true: 可用
     * false: 不可用
     */
    @Override
    public boolean available(IRnApp rnApp){
        // The decision is delegated to RnAppDefaults, with this object and the other app passed
        // in.
        return RnAppDefaults.isAvailable(this,rnApp);
    }

    @Override
    public int compareTo(IRnApp another) {
        // SyncBundleJsParams makes the same call, so instances of both classes are ordered by one
        // shared method.
        return RnAppDefaults.compareApp(this,another);
    }
}
