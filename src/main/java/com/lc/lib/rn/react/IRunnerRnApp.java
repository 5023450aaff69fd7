package com.lc.lib.rn.react;

import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.IRnApp;

/**
 * <p>
 * RN 应用信息
 * </p>
 */
public interface IRunnerRnApp extends IRnApp {

    /**
     * @return 本地包
     */
    String getBundlePath();

    /**
     * Only the bundle path can be set through this interface. The hash and the bundle cache have
     * getters only.
     */
    void setBundlePath(String bundlePath);

    /**
     * 获取 bundle hash，用于区分版本
     *
     * @return 版本
     */
    String getHash();

    /**
     * 获取缓存信息
     *
     * @return 包含 bundlePath、languagePath、bundleVersion ...
     */
    IBundleCache getBundleCache();

}
