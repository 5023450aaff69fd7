/*
 * Describes one React Native bundle that comes with the app and answers the IBundleCache queries
 * about it, passing the availability check and unique id to BundleCacheUtil with itself as
 * argument. Instances come from the nested Builder, which fills every private field but not
 * mergeServer. setBundleInfo can later overwrite version, hash and clear-cache from an
 * AssetBundleInfo. The app id reported to callers is the module key, and the gray flag is always
 * empty.
 */
package com.lc.lib.rn.react.bean;

import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.IRnApp;

import java.io.Serializable;

import unnamed.BundleCacheUtil;

public class AssetBundle implements Serializable, IBundleCache {
    private String moduleKey;
    private String assetBundlePath;
    private String bundleHash;
    private String version = "";
    /**
     * Public and not set by the Builder, so it stays false unless a caller assigns it directly;
     * only toString reads it here.
     */
    public boolean mergeServer = false;
    private boolean unpack = true;
    private boolean preload = false;
    private int preloadPriority = 1;
    /**
     * Read as a flag where only the value 1 means clear-cache; kept as an int so it can be copied
     * straight from AssetBundleInfo.
     */
    private int clearCache = 1;


    @Override
    public boolean available(IRnApp item) {
        return BundleCacheUtil.available(this, item);
    }

    /**
     * 获取 应用id
     *
     * @return 应用id
     */
    @Override
    public String getAppId() {
        return moduleKey;
    }

    @Override
    public String getBundleHash() {
        return bundleHash;
    }

    @Override
    public String getBundlePath() {
        return assetBundlePath;
    }

    /**
     * Always the empty string, whatever was built, so any gray-flag comparison on this bundle sees
     * no flag.
     */
    @Override
    public String getGrayFlag() {
        return "";
    }

    @Override
    public String getUniId() {
        return BundleCacheUtil.getUniId(this);
    }

    @Override
    public String getVersion() {
        return version;
    }

    /**
     * True only for exactly 1; for example 0, copied from a default AssetBundleInfo, or 2 both
     * give false.
     */
    public boolean isClearCache() {
        return clearCache == 1;
    }

    public boolean isPreload() {
        return preload;
    }

    @Override
    public boolean isUnpack() {
        return unpack;
    }

    /**
     * Same value as isPreload, since both read the one field.
     */
    @Override
    public boolean preload() {
        return preload;
    }

    @Override
    public int preloadPriority() {
        return preloadPriority;
    }

    /**
     * A null argument leaves the bundle unchanged, and module key and path are never touched. A
     * null version or hash in the info is copied as null. Because AssetBundleInfo defaults
     * clearCache to 0, passing one whose clearCache was never set makes isClearCache return false.
     */
    public void setBundleInfo(AssetBundleInfo assetBundleInfo) {
        if (null == assetBundleInfo) {
            return;
        }
        version = assetBundleInfo.version;
        bundleHash = assetBundleInfo.bundleHash;
        clearCache = assetBundleInfo.clearCache;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setUnpack(boolean unpack) {
        this.unpack = unpack;
    }

    @Override
    public String toString() {
        return "AssetBundle{" +
                "moduleKey='" + moduleKey + '\'' +
                ", assetBundlePath='" + assetBundlePath + '\'' +
                ", bundleHash='" + bundleHash + '\'' +
                ", version='" + version + '\'' +
                ", mergeServer=" + mergeServer +
                ", unpack=" + unpack +
                ", preload=" + preload +
                ", clearCache=" + clearCache +
                '}';
    }

    /**
     * Module key and path are fixed when the Builder is made, and the rest are optional. Its
     * preloadPriority default is 1000 while a bare AssetBundle starts at 1, so built bundles get
     * 1000 unless preloadPriority is called.
     */
    public static class Builder {
        public final String bundlePath;
        public final String moduleKey;

        public String bundleHash;
        public String version = "";
        public boolean unpack = true;
        public boolean preload = false;
        public int clearCache = 1;
        public int preloadPriority = 1000;

        public Builder(String moduleKey, String assetBundlePath) {
            bundlePath = assetBundlePath;
            this.moduleKey = moduleKey;
        }

        /**
         * Each call makes a new AssetBundle from the current values, so one Builder can produce
         * several bundles.
         */
        public AssetBundle builder() {
            AssetBundle assetBundle = new AssetBundle();
            assetBundle.moduleKey = moduleKey;
            assetBundle.bundleHash = bundleHash;
            assetBundle.assetBundlePath = bundlePath;
            assetBundle.unpack = unpack;
            assetBundle.preload = preload;
            assetBundle.version = version;
            assetBundle.clearCache = clearCache;
            assetBundle.preloadPriority = preloadPriority;
            return assetBundle;
        }

        public Builder clearCache(int clear) {
            clearCache = clear;
            return this;
        }

        public Builder hash(String bundleHash) {
            this.bundleHash = bundleHash;
            return this;
        }

        public Builder preload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public Builder preloadPriority(int preloadPriority) {
            this.preloadPriority = preloadPriority;
            return this;
        }

        public Builder unpack(boolean unpack) {
            this.unpack = unpack;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }
    }
}
