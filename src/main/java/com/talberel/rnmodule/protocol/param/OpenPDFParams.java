/*
 * Argument holder for a URL and a file name, both public fields with getters and no setters.
 */
package com.talberel.rnmodule.protocol.param;

import com.talberel.rnmodule.utils.DataInfo;

public class OpenPDFParams extends DataInfo {
    public String url;
    public String fileName;

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
