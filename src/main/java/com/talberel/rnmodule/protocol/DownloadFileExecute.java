/*
 * Opens the URL from PushBrowserParams with an ACTION_VIEW intent, so whichever app handles that
 * link does the actual download.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.talberel.rnmodule.protocol.param.PushBrowserParams;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

/**
 * 下载文件
 */
@Protocol(module = "common", method = "downLoadFile")
public class DownloadFileExecute extends BaseProtocolInstance<PushBrowserParams> {

    /**
     * url and activity keep the values from the latest request on this instance.
     */
    public String url;
    public Activity activity;

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void doExecute(Activity context, ICallBack callBack, PushBrowserParams params) {
        if (context == null) return;
        url = params.getUrl();
        this.activity = context;
        // Uri.parse does not validate, so any string becomes the intent data; if no app can handle
        // it, startActivity throws ActivityNotFoundException.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
}
