/*
 * Records an unpacked bundle kept for preloading (module key, gray flag, version, hash and path)
 * together with a use count, and orders entries by that count. The JSONField annotation keeps
 * isEnable out of Fastjson output, since that getter checks downloaded files each time it is
 * called.
 */
package com.lc.lib.rn.react.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.lc.lib.rn.download.FileCheckAndDownLoad;

import java.io.Serializable;

@Keep
public class UnpackPreloadCache implements Serializable, Comparable<UnpackPreloadCache> {

    /**
     * 包的路径
     */
    private String bundlePath;
    /**
     * 包的应用ID
     */
    private String moduleKey;
    /**
     * 包的版本号
     */
    private String bundleVersion;
    /**
     * 包的Hash
     */
    private String hash;
    /**
     * 使用次数
     */
    private int count = 1;

    /**
     * 分流
     */
    private String grayFlag = "";

    /**
     * Ascending by count, so an entry with count 2 sorts before one with 5. A null argument
     * returns -1, placing this entry before null.
     */
    @Override
    public int compareTo(UnpackPreloadCache o) {
        if (o == null) {
            return -1;
        }

        return Integer.compare(count, o.count);
    }

    public String getBundlePath() {
        return bundlePath;
    }

    public String getBundleVersion() {
        return bundleVersion;
    }

    public int getCount() {
        return count;
    }

    public String getGrayFlag() {
        return grayFlag;
    }

    public String getHash() {
        return hash;
    }

    /**
     * Plain concatenation with no separator, so a null module key yields text beginning with
     * "null".
     */
    public String getId() {
        return getModuleKey() + getGrayFlag();
    }

    public String getModuleKey() {
        return moduleKey;
    }

    /**
     * Builds an RnApp from module key and gray flag with unpack set, then asks
     * FileCheckAndDownLoad whether its bundle file has been downloaded; the stored path, hash and
     * version are not used.
     */
    @JSONField(serialize = false)
    public boolean isEnable() {
        RnApp app = new RnApp(moduleKey, grayFlag);
        app.setUnpack(true);
        return FileCheckAndDownLoad.hasDownLoadBundleFile(app);
    }

    public void setBundlePath(String bundlePath) {
        this.bundlePath = bundlePath;
    }

    public void setBundleVersion(String bundleVersion) {
        this.bundleVersion = bundleVersion;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGrayFlag(String grayFlag) {
        this.grayFlag = grayFlag;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }
}
