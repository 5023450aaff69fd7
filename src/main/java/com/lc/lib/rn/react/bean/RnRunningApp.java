/*
 * Describes an app being run: module key, module name, bundle path, gray flag, version, hash and
 * unpack flag. Instances come from the constructor or from the nested Builder, which holds the
 * same values and passes them to the constructor in one call. Availability, ordering, unique id
 * and language go to RnAppDefaults, and the matching bundle cache entry is produced by
 * RnRunningAppCacheUtil from this object. Getters turn a null id or path into an empty string and
 * an empty module name into "rnapp".
 */
package com.lc.lib.rn.react.bean;

import android.text.TextUtils;

import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.lib.rn.react.IRunnerRnApp;

import java.io.Serializable;

import unnamed.RnAppDefaults;
import unnamed.RnRunningAppCacheUtil;

public class RnRunningApp implements IRunnerRnApp {

    public final String moduleKey;
    public final String moduleName;
    public String grayFlag = "";
    public String bundlePath;
    public String bundleVersion = "";
    public String hash = "";
    public boolean unpack = false;

    public RnRunningApp(String appId, String moduleName, String bundlePath, String grayFlag, boolean unpack, String bundleVersion, String hash) {
        this.moduleKey = appId;
        this.moduleName = moduleName;
        this.bundlePath = bundlePath;
        this.grayFlag = grayFlag;
        this.unpack = unpack;
        this.bundleVersion = bundleVersion;
        this.hash = hash;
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
        // Null becomes the empty string, but an empty key is returned as it is.
        return moduleKey == null ? "" : moduleKey;
    }

    @Override
    public IBundleCache getBundleCache() {
        return RnRunningAppCacheUtil.getBundleCache(this);
    }

    @Override
    public String getBundlePath() {
        return bundlePath == null ? "" : bundlePath;
    }

    @Override
    public String getBundleVersion() {
        return bundleVersion;
    }

    @Override
    public String getGrayFlag() {
        return grayFlag;
    }

    @Override
    public String getModuleName() {
        // A null or empty name falls back to "rnapp".
        return TextUtils.isEmpty(moduleName) ? "rnapp" : moduleName;
    }

    @Override
    public String getHash() {
        // Same guard as RNBundleCache.getBundleHash, but only the cache prefix is removed, not
        // "main.jsbundle". For example, a path of mCacheFile + "/bundle/abc/main.jsbundle" gives
        // "abc/main.jsbundle". The argument is a regular expression and the result is written
        // back, so the first derived value sticks.
        if (TextUtils.isEmpty(hash) && !TextUtils.isEmpty(bundlePath) && !TextUtils.equals(bundlePath, "debug_path")) {
            hash = bundlePath.replaceAll(FileCheckAndDownLoad.mCacheFile + "/bundle/", "");
        }
        return hash;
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
        return RnAppDefaults.language(this);
    }

    /**
     * A hash already derived from the old path stays stored, so getHash does not follow the new
     * path.
     */
    @Override
    public void setBundlePath(String bundlePath) {
        this.bundlePath = bundlePath;
    }

    @Override
    public String toString() {
        return "RnRunningApp{" +
                "moduleKey='" + moduleKey + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", grayFlag='" + grayFlag + '\'' +
                ", bundlePath='" + bundlePath + '\'' +
                ", bundleVersion='" + bundleVersion + '\'' +
                ", hash='" + hash + '\'' +
                ", isUnpack=" + unpack +
                '}';
    }

    /**
     * Module key, name and path are fixed when the Builder is made, and the rest default to empty
     * strings and unpack false, matching the field defaults. Unlike AssetBundle.Builder, it has no
     * preload or priority settings.
     */
    public static class Builder implements Serializable {
        private final String bundlePath;
        private final String moduleKey;
        private final String moduleName;

        private String grayFlag = "";
        private String bundleVersion = "";
        private String hash = "";
        private boolean isUnpack = false;

        public Builder(String appId, String moduleName, String bundlePath) {
            this.moduleKey = appId;
            this.moduleName = moduleName;
            this.bundlePath = bundlePath;
        }

        /**
         * Each call creates a new RnRunningApp from the current values.
         */
        public RnRunningApp builder() {
            return new RnRunningApp(moduleKey, moduleName, bundlePath, grayFlag, isUnpack, bundleVersion, hash);
        }

        public Builder bundleHash(String hash) {
            this.hash = hash;
            return this;
        }

        public Builder bundleVersion(String version) {
            bundleVersion = version;
            return this;
        }

        public Builder grayFlag(String flag) {
            grayFlag = flag;
            return this;
        }

        public Builder unpack(boolean isUnpack) {
            this.isUnpack = isUnpack;
            return this;
        }
    }
}
