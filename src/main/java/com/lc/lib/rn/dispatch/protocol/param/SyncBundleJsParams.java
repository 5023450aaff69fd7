/*
 * Parameters of the rn syncBundleJs protocol call, exposed as a Serializable IRnApp identified by
 * bundleJsId. Unlike StartModuleParams it stores no version, gray flag or module name.
 * getBundleVersion and getGrayFlag are derived by RnAppDefaults, and getModuleName always returns
 * an empty string.
 */
package com.lc.lib.rn.dispatch.protocol.param;

import com.lc.lib.rn.dispatch.IRnApp;

import java.io.Serializable;

import unnamed.RnAppDefaults;

public class SyncBundleJsParams implements IRnApp, Serializable {
    public String  bundleJsId;
    public boolean isMiniApp = false;
    public boolean unpack = false;

    @Override
    public String getAppId() {
        // bundleJsId doubles as the app id.
        return bundleJsId;
    }

    @Override
    public String getUniId() {
        return RnAppDefaults.uniIdOf(this);
    }

    @Override
    public String getBundleVersion() {
        // There is no version field here, so the value is computed from this object on each call.
        return RnAppDefaults.bundleVersionOf(this);
    }

    @Override
    public String language() {
        return RnAppDefaults.languageOf(this);
    }

    @Override
    public String getGrayFlag() {
        return RnAppDefaults.grayFlagOf(this);
    }

    @Override
    public String getModuleName() {
        // Returns an empty string rather than null, so callers can use it without a null check.
        return "";
    }

    @Override
    public boolean isUnpack() {
        return unpack;
    }

    /**
     * 是否可用
     * true: 可用
     * false: 不可用
     */
    @Override
    public boolean available(IRnApp rnApp){
        return RnAppDefaults.isAvailable(this,rnApp);
    }

    @Override
    public int compareTo(IRnApp another) {
        return RnAppDefaults.compareApp(this,another);
    }
}
