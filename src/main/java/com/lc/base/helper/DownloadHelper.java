package com.lc.base.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Downloads that the system download manager carries out (SysHelper.download).
 */
public class DownloadHelper {

    /**
     * Downloads an .apk URL (e.g. one read from a QR code) into the app's Downloads folder, titled
     * with the file name.
     */
    public static void downloadAXDFile(Context context, String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "download.apk";
        }
        String base = name.toLowerCase().endsWith(".apk") ? name.substring(0, name.length() - 4) : name;
        SysHelper.download(context, url, name, base);
    }
}
