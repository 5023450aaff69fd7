/*
 * Holds one public event string, assigned in the constructor.
 */
package com.talberel.common.event;

public class RefreshWebForNoContent {
    public String event;
    public RefreshWebForNoContent(String event){
        this.event = event;
    }
}
