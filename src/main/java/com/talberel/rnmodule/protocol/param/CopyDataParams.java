/*
 * Argument holder with one public data string and its getter.
 */
package com.talberel.rnmodule.protocol.param;

import com.talberel.rnmodule.utils.DataInfo;

public class CopyDataParams extends DataInfo {
    public String data;

    public String getData() {
        return data;
    }
}
