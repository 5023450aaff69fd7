package com.lc.stl.util;

import android.content.Context;

import java.io.File;

public final class FileUtils {

    /**
     * The app's external cache folder when there is one, else its internal cache folder.
     */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }
}
