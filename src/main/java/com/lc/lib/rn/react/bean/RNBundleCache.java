/*
 * Records one bundle stored on the device (app id, gray flag, file path, version and hash, plus
 * unpack and preload settings) and answers the IBundleCache queries about it. The three filling
 * constructors differ in source. One takes explicit values with preload forced on at priority
 * 1000. One takes an IRnApp plus hash and path, with preload off at priority 1. One takes an
 * IBundleJsInfo plus an IRnApp, where the JS info supplies hash, version, unpack and preload.
 * Availability and unique id are worked out by BundleCacheUtil, and an empty hash is derived from
 * the path and kept.
 */
package com.lc.lib.rn.react.bean;

import android.text.TextUtils;

import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.lib.rn.react.IBundleJsInfo;

import java.io.Serializable;

import unnamed.BundleCacheUtil;

public class RNBundleCache implements IBundleCache, Serializable {

    /**
     * The strings start empty rather than null, so an instance built with the no-arg constructor
     * returns empty strings until the setters are used.
     */
    private boolean unpack = true;
    private String bundleHash = "";
    private String appId = "";
    private String grayFlag = "";
    private String bundlePath = "";
    private String bundleVersion = "";

    private boolean preload = false;

    private int preloadPriority = 1;

    /**
     * Leaves every field at its default: unpack true, strings empty, preload off at priority 1.
     */
    public RNBundleCache() {
    }

    public RNBundleCache(String appId, String bundlePath, String grayFlag, String bundleVersion, String bundleHash, boolean unpack) {
        this.bundleHash = bundleHash;
        this.appId = appId;
        this.unpack = unpack;
        this.grayFlag = grayFlag;
        this.bundlePath = bundlePath;
        this.bundleVersion = bundleVersion;
        this.preload = true;
        this.preloadPriority = 1000;
    }

    /**
     * Version and unpack come from the app rather than a JS info; preload stays false with
     * priority 1.
     */
    public RNBundleCache(IRnApp item, String bundleHash, String bunPath) {
        this.bundlePath = bunPath;
        this.bundleHash = bundleHash;
        this.grayFlag = item.getGrayFlag();
        this.appId = item.getAppId();
        this.bundleVersion = item.getBundleVersion();
        this.unpack = item.isUnpack();
    }

    /**
     * The app gives only gray flag and app id; every value describing the bundle itself comes from
     * the JS info.
     */
    public RNBundleCache(IBundleJsInfo bundleJsInfo, IRnApp item, String path) {
        this.bundlePath = path;
        this.bundleHash = bundleJsInfo.getHash();
        this.grayFlag = item.getGrayFlag();
        this.unpack = bundleJsInfo.isUnpack();
        this.bundleVersion = bundleJsInfo.getVersion();
        this.bundlePath = path;
        this.appId = item.getAppId();
        this.preload = bundleJsInfo.preload();
        this.preloadPriority = bundleJsInfo.preloadPriority();
    }

    @Override
    public boolean available(IRnApp app) {
        return BundleCacheUtil.available(this, app);
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getBundleHash() {
        // Runs only when no hash is stored, a path is known and the path is not the "debug_path"
        // marker. Both replaceAll arguments are regular expressions, so a dot in them matches any
        // character. For a path of mCacheFile + "/bundle/abc/main.jsbundle", the first step gives
        // "abc/main.jsbundle" and the second "abc/". The result is written back, so later calls
        // return it even if the path changes.
        if (TextUtils.isEmpty(bundleHash) && !TextUtils.isEmpty(bundlePath) && !TextUtils.equals(bundlePath, "debug_path")) {
            bundleHash = bundlePath.replaceAll(FileCheckAndDownLoad.mCacheFile + "/bundle/", "");
            bundleHash = bundleHash.replaceAll("main.jsbundle", "");
        }
        return bundleHash;
    }

    @Override
    public String getBundlePath() {
        return bundlePath;
    }

    /**
     * Same value as getVersion, since both read bundleVersion.
     */
    public String getBundleVersion() {
        return bundleVersion;
    }

    @Override
    public String getGrayFlag() {
        return grayFlag;
    }

    public int getPreloadPriority() {
        return preloadPriority;
    }

    @Override
    public String getUniId() {
        return BundleCacheUtil.getUniId(this);
    }

    @Override
    public String getVersion() {
        return bundleVersion;
    }

    public boolean isPreload() {
        return preload;
    }

    @Override
    public boolean isUnpack() {
        return unpack;
    }

    @Override
    public boolean preload() {
        return preload;
    }

    @Override
    public int preloadPriority() {
        return preloadPriority;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBundleHash(String bundleHash) {
        this.bundleHash = bundleHash;
    }

    public void setBundlePath(String bundlePath) {
        this.bundlePath = bundlePath;
    }

    public void setBundleVersion(String bundleVersion) {
        this.bundleVersion = bundleVersion;
    }

    public void setGrayFlag(String grayFlag) {
        this.grayFlag = grayFlag;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setPreloadPriority(int preloadPriority) {
        this.preloadPriority = preloadPriority;
    }

    public void setUnpack(boolean unpack) {
        this.unpack = unpack;
    }

    @Override
    public String toString() {
        return "RNBundleCache{" +
                "unpack=" + unpack +
                ", bundleHash='" + bundleHash + '\'' +
                ", appId='" + appId + '\'' +
                ", grayFlag='" + grayFlag + '\'' +
                ", bundlePath='" + bundlePath + '\'' +
                ", bundleVersion='" + bundleVersion + '\'' +
                ", preload=" + preload +
                ", preloadPriority=" + preloadPriority +
                '}';
    }
}
