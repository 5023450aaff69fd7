package com.lc.lib.rn.react;

/**
 * <p>
 * 应用 bundle 包下载地址 元数据 及 应用信息
 */
public interface IBundleJsInfo {
    /**
     * @return bundle.zip 下载地址
     */
    String getBundleUrl();

    /**
     * @return 语言包下载地址
     */
    String getLanguageUrl();

    /**
     * @return bundle.zip 唯一 hash 值
     */
    String getHash();

    /**
     * @return bundle 最新版本号
     */
    String getVersion();

    /**
     * @return 语种
     */
    String getLanguage();

    /**
     * <p style="color:red; background:red;">是否强制更新此 rn 包</p>
     *
     * @return 是否强制更新
     */
    boolean forceUpdate();

    /**
     * <p style="color:red; background:red;">是否强制更新 APP</p>
     *
     * @return app 是否强制更新
     */
    boolean appForceUpdate();

    /**
     * @return 包来源类型
     */
    String getSourceType();

    /**
     * @return 是否预加载
     */
    boolean preload();

    /**
     * @return 预加载优先级
     */
    int preloadPriority();

    /**
     * 是否是解压后的文件，而不是 bundle.zip 文件类型
     *
     * @return {}
     */
    boolean isUnpack();
}
