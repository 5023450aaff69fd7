/*
 * Same single-string shape as RefreshWeb, holding a public event field.
 */
package com.talberel.common.event;

public class RefreshWebForHasContent {
    public String event;
    public RefreshWebForHasContent(String event){
        this.event = event;
    }
}
