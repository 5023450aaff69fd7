/*
 * Holds one bundle description (latest version, bundle URL, hash and pack flag) and serves it
 * through IBundleJsInfo, so bundle-loading code can read it like any other bundle source. Getters
 * backed by its own fields return those fields directly. Language, source type, language URL,
 * version, preload settings and app-level force update are passed to BundleJsInfoUtil with this
 * object as the argument. Force update is always false.
 */
package com.talberel.rnmodule.react.entity;

import com.talberel.rnmodule.utils.DataInfo;
import com.lc.lib.rn.react.IBundleJsInfo;

import unnamed.BundleJsInfoUtil;

public class ConfigInfo extends DataInfo implements IBundleJsInfo {
    private String latestVersion;
    private String bundleUrl;
    private String hashValue;
    private String packFlag;

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    @Override
    public String getLanguage() {
        return BundleJsInfoUtil.getLanguage(this);
    }

    @Override
    public String getSourceType() {
        return BundleJsInfoUtil.getSourceType(this);
    }

    @Override
    public String getBundleUrl() {
        return bundleUrl;
    }

    public void setBundleUrl(String bundleUrl) {
        this.bundleUrl = bundleUrl;
    }

    /**
     * Returns the same field as getHashValue, so the interface's hash and the bean's hashValue
     * property can never differ.
     */
    @Override
    public String getHash() {
        return hashValue;
    }

    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    @Override
    public String getLanguageUrl() {
        return BundleJsInfoUtil.getLanguageUrl(this);
    }

    public String getPackFlag() {
        return packFlag;
    }

    public void setPackFlag(String packFlag) {
        this.packFlag = packFlag;
    }

    /**
     * Only the exact, case-sensitive string "unpack" counts; a null, empty or any other flag gives
     * false.
     */
    @Override
    public boolean isUnpack() {
        return "unpack".equals(packFlag);
    }

    @Override
    public String getVersion() {
        return BundleJsInfoUtil.getVersion(this);
    }

    @Override
    public boolean forceUpdate() {
        return false;
    }

    @Override
    public boolean appForceUpdate() {
        return BundleJsInfoUtil.appForceUpdate(this);
    }

    @Override
    public boolean preload() {
        return BundleJsInfoUtil.preload(this);
    }

    @Override
    public int preloadPriority() {
        return BundleJsInfoUtil.preloadPriority(this);
    }
}
