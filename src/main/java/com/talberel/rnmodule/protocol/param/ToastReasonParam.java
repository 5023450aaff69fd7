/*
 * Holds one reason string with a plain getter and setter.
 */
package com.talberel.rnmodule.protocol.param;

public class ToastReasonParam {
    public String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
