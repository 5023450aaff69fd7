package com.talberel.rnmodule.fastimage;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.facebook.react.views.imagehelper.ImageSource;

/**
 * An image source of the FastImage view: a web URL (with its request headers), a base64 "data:"
 * URI, or an app resource ("res:/…" becomes an android.resource URI).
 */
public class FastImageSource extends ImageSource {
    public final Headers headers;
    public Uri uri;

    public FastImageSource(Context context, String source, Headers headers) {
        super(context, source);
        this.headers = headers == null ? Headers.DEFAULT : headers;
        uri = super.getUri();
        if (uri != null && "res".equals(uri.getScheme())) {
            uri = Uri.parse(uri.toString().replace("res:/", "android.resource://" + context.getPackageName() + "/"));
        }
    }

    public boolean isBase64Resource() {
        return uri != null && "data".equals(uri.getScheme());
    }

    @Override
    public boolean isResource() {
        return uri != null && ("android.resource".equals(uri.getScheme()) || super.isResource());
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    public GlideUrl getGlideUrl() {
        return new GlideUrl(String.valueOf(uri), headers);
    }
}
