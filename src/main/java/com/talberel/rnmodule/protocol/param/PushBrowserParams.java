/*
 * Holds the url that PushBrowserExecute checks and opens.
 */
package com.talberel.rnmodule.protocol.param;

import com.talberel.rnmodule.utils.DataInfo;

public class PushBrowserParams extends DataInfo {
    public String url;

    public String getUrl() {
        return url;
    }
}
