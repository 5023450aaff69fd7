/*
 * Holds version, hash and clear-cache values that AssetBundle.setBundleInfo copies onto a bundle.
 */
package com.lc.lib.rn.react.bean;

import java.io.Serializable;

public class AssetBundleInfo implements Serializable {
    public String moduleKey;
    public String version;
    public String bundleHash;
    public int clearCache = 0;
}
