/*
 * Argument holder for a single path string, readable and writable through the field, getter or
 * setter.
 */
package com.talberel.rnmodule.protocol.param;

import com.talberel.rnmodule.utils.DataInfo;

public class DecodeImgParam extends DataInfo {
    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
