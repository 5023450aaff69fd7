package com.lc.base.helper;

import android.content.Context;

public class Util {

    /** Authority of the app's FileProvider (declared in the manifest as "<package>.fileprovider"). */
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
