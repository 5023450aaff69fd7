package com.lc.stl.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Debug checks read from the installed package's debuggable flag.
 */
public final class BuildHelper {

    public static boolean isApkDebugable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * False until ContextHelper has been given the application.
     */
    public static boolean isDebug() {
        return isApkDebugable(ContextHelper.getAppContext());
    }
}
