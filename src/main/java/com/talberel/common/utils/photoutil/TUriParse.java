package com.talberel.common.utils.photoutil;

import android.app.Activity;
import android.net.Uri;

import com.talberel.common.utils.FileExchangeUtils;
import com.talberel.common.utils.ImageUtil;

import java.io.File;

public class TUriParse {

    /**
     * The picked file itself when its path can be read, else a copy in the cache folder.
     */
    public static File getFileWithUri(Uri uri, Activity activity) {
        String path = ImageUtil.getImageAbsolutePath(activity, uri);
        if (path != null && new File(path).canRead()) return new File(path);
        return FileExchangeUtils.uriToFileApiQ(uri, activity);
    }
}
