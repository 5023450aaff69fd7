/*
 * Describes a cached RN bundle: its version, app id, gray flag, unique id, path and hash, whether
 * it is unpacked, its preload choice and priority, and whether it is usable for a given app.
 */
package com.lc.lib.rn.cache;

import com.lc.lib.rn.dispatch.IRnApp;

import java.io.Serializable;

public interface IBundleCache extends Serializable {
    /**
     * 判断Bundle是否可用
     */
    boolean available(IRnApp rnApp);

    /**
     * RN版本
     */
    String getVersion();

    String getAppId();

    String getGrayFlag();

    String getUniId();

    /**
     * 预加载优先级
     */
    int preloadPriority();

    boolean preload();

    boolean isUnpack();

    /**
     * bundle路径
     */
    String getBundlePath();

    String getBundleHash();
}
