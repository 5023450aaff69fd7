/*
 * Compares the app's current versionName and versionCode with the pair last stored in the private
 * preference file SP_INIT_CACHE, so a caller can tell whether a cached package scan is stale.
 * After a rescan, the caller must call updateVersion to store the new pair. When the package info
 * cannot be read, isNewVersion reports a new version and updateVersion stores nothing.
 */
package com.lc.lf.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 记录上次扫描初始化表时的应用版本，版本变化时需要重新扫描。
 */
public class PackageUtils {
    private static final String SP_NAME = "SP_INIT_CACHE";
    private static final String KEY_VERSION_NAME = "LAST_VERSION_NAME";
    private static final String KEY_VERSION_CODE = "LAST_VERSION_CODE";

    public static boolean isNewVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // String.valueOf turns a null versionName into the text "null" here and in updateVersion,
        // so the two stay comparable; with nothing stored yet, getString yields null and the
        // method reports a new version.
        return !String.valueOf(info.versionName).equals(sp.getString(KEY_VERSION_NAME, null))
                || info.versionCode != sp.getInt(KEY_VERSION_CODE, -1);
    }

    public static void updateVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info != null) {
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                    .putString(KEY_VERSION_NAME, String.valueOf(info.versionName))
                    .putInt(KEY_VERSION_CODE, info.versionCode).apply();
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks only for the basic fields of the app's own package, which is enough for
            // both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
