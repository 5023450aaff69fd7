/*
 * Minimal IRnApp that names an app by id and gray flag, with an optional bundle path and unpack
 * flag. Availability, ordering and unique id are passed to RnAppDefaults with this object. Bundle
 * version and language are always empty and module name is null.
 */
package com.lc.lib.rn.react.bean;

import com.lc.lib.rn.dispatch.IRnApp;

import unnamed.RnAppDefaults;

public class RnApp implements IRnApp {
    public String appId;
    public String grayFlag = "";
    /**
     * Set only by the three-argument constructor; no method here reads it.
     */
    public String bundlePath;
    public boolean unpack = false;

    /**
     * Leaves grayFlag at its empty default and bundlePath null.
     */
    @Deprecated
    public RnApp(String appId) {
        this.appId = appId;
    }

    /**
     * @param appId    appId
     * @param grayFlag 分流标记
     */
    public RnApp(String appId, String grayFlag) {
        this.appId = appId;
        this.grayFlag = grayFlag;
    }

    /**
     * @param appId    appId
     * @param grayFlag 分流标记
     */
    public RnApp(String appId, String grayFlag, String bundlePath) {
        this.appId = appId;
        this.grayFlag = grayFlag;
        this.bundlePath = bundlePath;
    }

    @Override
    public boolean available(IRnApp item) {
        return RnAppDefaults.available(this, item);
    }

    @Override
    public int compareTo(IRnApp o) {
        return RnAppDefaults.compareTo(this, o);
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getBundleVersion() {
        return "";
    }

    @Override
    public String getGrayFlag() {
        return grayFlag;
    }

    /**
     * Returns null rather than the empty string the other fixed getters return.
     */
    @Override
    public String getModuleName() {
        return null;
    }

    @Override
    public String getUniId() {
        return RnAppDefaults.getUniId(this);
    }

    @Override
    public boolean isUnpack() {
        return unpack;
    }

    @Override
    public String language() {
        return "";
    }

    public void setGrayFlag(String grayFlag) {
        this.grayFlag = grayFlag;
    }

    /**
     * UnpackPreloadCache.isEnable sets this to true before asking whether the bundle file is
     * downloaded.
     */
    public void setUnpack(boolean unpack) {
        this.unpack = unpack;
    }
}
