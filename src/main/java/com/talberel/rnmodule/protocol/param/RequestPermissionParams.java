/*
 * Serializable holder for one requested permission string, without DataInfo.
 */
package com.talberel.rnmodule.protocol.param;

import java.io.Serializable;

public class RequestPermissionParams implements Serializable{
    /**
     * 请求的权限
     */
    public String permission;
}
