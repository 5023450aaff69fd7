/*
 * Holds one string, message, which the same-named query key fills when action parameters are
 * converted to this type.
 */
package com.lc.lib.rn.dispatch.protocol.param;

import java.io.Serializable;

public class LoadingParam implements Serializable {
    public String message;
}
