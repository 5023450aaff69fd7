package com.lc.lib.rn.download;

/**
 * Result codes are kept as strings. The zip failure code is negative, while the download codes are
 * positive.
 */
public class RNConstants {
    // 路径中的分隔符
    public static final String FILE_SEPARATOR = "/";

    // bundle 缓存目录
    public static final String BUNDLE_DIR = "bundle";

    // assets 路径前缀
    public static final String ASSET_SUF = "assets://";

    // 缓存文件名和语言文件名
    public static final String CACHE_BUNDLE_SUF = "bundle.zip";
    public static final String BUNDLE_FILE_SUF = "main.jsbundle";
    public static final String LANG_SUF = ".json";

    // 解压标记
    public static final String FLAG_UNPACK = "unpack";

    // 下载成功 code
    public static final String CODE_DOWNLOAD_SUCCESS = "10010";

    // 下载异常 code
    public static final String CODE_DOWNLOAD_FAIL = "10020";

    // 文件解压过程失败
    public static final String CODE_ZIP_FAIL = "-10000";

    // bundle 文件下载场景
    public enum DownLoadBundleScene {
        /**
         * The constant names are used exactly as written. Renaming one changes what name() returns
         * and what valueOf() accepts.
         */
        downLoadAndStart, // 下载并启动 RN
        downLoad // 只 下载
    }

    /**
     * 应用类型
     */
    public enum RNWAppType {
        /**
         * 开放平台
         */
        openapplication,
        /**
         * 直播
         */
        livebroadcast,
        /**
         * 设备托管
         */
        devicehosting

    }

    // 开发调试用的 bundle 路径 key
    public static final String DEBUG_BUNDLE_PATH = "debug_path";

}
