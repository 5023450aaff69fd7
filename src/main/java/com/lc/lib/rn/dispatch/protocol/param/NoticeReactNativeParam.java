/*
 * Holds two strings, eventType and data, which the same-named query keys fill when action
 * parameters are converted to this type.
 */
package com.lc.lib.rn.dispatch.protocol.param;

import java.io.Serializable;

public class NoticeReactNativeParam implements Serializable {
    public String eventType;
    public String data;
}
