/*
 * Holds one string, containerKey, which the same-named query key fills when action parameters are
 * converted to this type.
 */
package com.lc.lib.rn.dispatch.protocol.param;

import java.io.Serializable;

public class IsVisibleContainerParam implements Serializable {
    public String containerKey;
}
