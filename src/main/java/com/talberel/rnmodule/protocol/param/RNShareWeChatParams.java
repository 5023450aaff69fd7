/*
 * Argument holder for a share request: link url, title, content, icon, type, inline image data and
 * image URL, all public strings with getters. Nothing here checks or defaults a field, so any of
 * them may be null when the caller leaves it out.
 */
package com.talberel.rnmodule.protocol.param;

import com.talberel.rnmodule.utils.DataInfo;

public class RNShareWeChatParams extends DataInfo {
    public String url;
    public String title;
    public String content;
    public String icon;
    public String type;
    public String shareImageData;
    public String imgUrl;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getShareImageData() {
        return shareImageData;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
