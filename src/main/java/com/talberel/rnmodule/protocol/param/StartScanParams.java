/*
 * Argument holder for an address and a from string, as public fields with getters only.
 */
package com.talberel.rnmodule.protocol.param;

import com.talberel.rnmodule.utils.DataInfo;

public class StartScanParams extends DataInfo {
    public String address;
    public String from;

    public String getAddress() {
        return address;
    }

    public String getFrom() {
        return from;
    }
}
