/*
 * Argument holder for a URL and a title, as public fields with getters only.
 */
package com.talberel.rnmodule.protocol.param;

import com.talberel.rnmodule.utils.DataInfo;

public class PushWebContainerParams extends DataInfo {
    public String url;
    public String title;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
