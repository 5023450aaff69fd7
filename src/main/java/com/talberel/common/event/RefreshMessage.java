/*
 * Holds one public event string set by the constructor, with no behavior beyond that.
 */
package com.talberel.common.event;

public class RefreshMessage {
    public String event;
    public RefreshMessage(String event){
        this.event = event;
    }
}
