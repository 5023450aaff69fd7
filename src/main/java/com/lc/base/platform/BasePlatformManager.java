/*
 * Process-wide holder for the current platform identifier. It is created lazily with
 * double-checked locking on a volatile field. The platform starts as LC_BASE; setPlatform replaces
 * it, and isEasy4Ip reports whether it equals IMOU_BASE.
 */
package com.lc.base.platform;

import android.text.TextUtils;

public class BasePlatformManager {

    public static volatile BasePlatformManager instance;

    public String platform = BasePlatform.LC_BASE;

    public static BasePlatformManager getInstance() {
        if (instance == null) {
            synchronized (BasePlatformManager.class) {
                if (instance == null) {
                    instance = new BasePlatformManager();
                }
            }
        }
        return instance;
    }

    public boolean isEasy4Ip() {
        // TextUtils.equals tolerates null, so a platform set to null yields false rather than
        // throwing.
        return TextUtils.equals(platform, BasePlatform.IMOU_BASE);
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(@BasePlatform String platform) {
        this.platform = platform;
    }
}
