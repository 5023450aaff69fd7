/*
 * Keeps a first-entry flag and a version string as a LitePal-persisted row; unlike most beans
 * here, it is not Serializable.
 */
package com.talberel.common.userbean;

import org.litepal.crud.LitePalSupport;

/**
 * 数据库登陆状态管理类
 */

public class LoginDBModel extends LitePalSupport {
    private boolean firstEnter;//是否第一次进入

    public String getVersionCode() {
        return versionCode;
    }

    /**
     * 用户数据存在本地数据库的版本
     */
    private String versionCode;

    /**
     * The flag defaults to false, so a fresh object reports a non-first entry until
     * setFirstEnter(true) is called.
     */
    public boolean isFirstEnter() {
        return firstEnter;
    }

    public void setFirstEnter(boolean firstEnter) {
        this.firstEnter = firstEnter;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
