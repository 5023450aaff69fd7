/*
 * Share-related constants (app package names, platform and content-type codes, a default cover
 * URL) plus a check whether an app package is absent from the device. The check asks the
 * PackageManager for the package's info inside a shared lock and maps a lookup failure to true.
 */
package com.talberel.rnmodule.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ShareUtil {
    /**
     * This is a public static lock, so any code synchronizing on it is serialized with
     * appNotInstall's package lookups.
     */
    public static final Object packageLock = new Object();
    // 微信
    public static final String PN_WEI_XIN = "com.tencent.mm";
    // 手Q
    public static final String PN_MOBILE_QQ = "com.tencent.mobileqq";
    // 新浪微博
    public static final String PN_SINA_WEIBO = "com.sina.weibo";
    // 快手
    public static final String PN_KUAI_SHOU = "com.smile.gifmaker";
    // 分享平台: 微信
    public static final int PLATFORM_WECHAT = 1;
    // 分享平台: 微信朋友圈
    public static final int PLATFORM_WECHATMOMENTS = 2;
    // 分享平台: 新浪微博
    public static final int PLATFORM_SINAWEIBO = 3;
    // 分享平台: QQ空间
    public static final int PLATFORM_QZONE = 4;
    // 分享平台: QQ聊天
    public static final int PLATFORM_QQCHANT = 5;
    // 分享平台: 邮箱分享
    public static final int PLATFORM_EMAIL = 6;
    // 分享平台: 短信分享
    public static final int PLATFORM_MESSAGE = 7;

    /**
     * Content-type codes run from 0 to 6, while platform codes start at 1.
     */
    public static final int SHARE_TYPE_LIVE = 0;
    public static final int SHARE_TYPE_VIDEO = 1;
    public static final int SHARE_TYPE_IMAGE = 2;
    public static final int SHARE_TYPE_ADS = 3;
    public static final int SHARE_TYPE_LIVE_BROCAST = 4;
    public static final int SHARE_TYPE_SNAPKEY = 5;
    public static final int SHARE_TYPE_ORIGINAL = 6;
    public static String mShareCoverUrl = "http://static.cover.example/common_defaultcover_square_1.png";

    /**
     * 检查 app 是不是没有装
     * 
     * @param pack
     *            包名
     * @return true - 没有装
     */
    public static boolean appNotInstall(Context context, String pack) {
        // The result is inverted: an installed package name yields false, and an unknown one
        // yields true.
        boolean flag;
        try {
            synchronized (packageLock) {
                context.getPackageManager().getPackageInfo(pack, 0);
                flag = false;
            }
        } catch (UnsupportedOperationException ex) {
            flag = true;
        } catch (PackageManager.NameNotFoundException nnfe) {
            flag = true;
        }
        return flag;
    }
}
