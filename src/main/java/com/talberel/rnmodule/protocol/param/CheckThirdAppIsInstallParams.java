/*
 * Argument holder with one public id string and its getter.
 */
package com.talberel.rnmodule.protocol.param;

import com.talberel.rnmodule.utils.DataInfo;

public class CheckThirdAppIsInstallParams extends DataInfo {
    public String id;

    public String getId() {
        return id;
    }
}
