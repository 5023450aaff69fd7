/*
 * Describes a downloadable JS bundle by URL and hash and fulfils IBundleJsInfo, with most answers
 * computed by BundleJsInfoUtil.
 */
package com.lc.lib.rn.react.bean;

import com.lc.lib.rn.react.IBundleJsInfo;

import java.io.Serializable;

import unnamed.BundleJsInfoUtil;

/**
 * Only bundle url, hash and unpack are read straight from fields. Version, language, language url, source type
 * and preload settings are all computed by BundleJsInfoUtil from this object.
 */
public class BundleJsInfo implements IBundleJsInfo, Serializable {

    public String bundleUrl;
    public String hash;
    /**
     * Defaults to false, unlike AssetBundle and RNBundleCache, which start with unpack true.
     */
    public boolean unpack = false;
    public boolean forceUpdate = false;
    public boolean appForceUpdate = false;

    @Override
    public boolean appForceUpdate() {
        return false;
    }

    @Override
    public boolean forceUpdate() {
        return false;
    }

    @Override
    public String getBundleUrl() {
        return bundleUrl;
    }

    @Override
    public String getHash() {
        return hash;
    }

    @Override
    public String getLanguage() {
        // The delegated getters pass this object itself, so their results follow whatever the
        // public fields hold at call time.
        return BundleJsInfoUtil.getLanguage(this);
    }

    @Override
    public String getLanguageUrl() {
        return BundleJsInfoUtil.getLanguageUrl(this);
    }

    @Override
    public String getSourceType() {
        return BundleJsInfoUtil.getSourceType(this);
    }

    @Override
    public String getVersion() {
        return BundleJsInfoUtil.getVersion(this);
    }

    @Override
    public boolean isUnpack() {
        return unpack;
    }

    @Override
    public boolean preload() {
        // The RNBundleCache constructor taking an IBundleJsInfo copies preload and
        // preloadPriority, so the values computed here end up in the cache entry.
        return BundleJsInfoUtil.preload(this);
    }

    @Override
    public int preloadPriority() {
        return BundleJsInfoUtil.preloadPriority(this);
    }
}
