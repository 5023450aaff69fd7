/*
 * Carries one public event string passed in at construction.
 */
package com.talberel.common.event;

/**
 * web刷新
 */
public class RefreshWeb {
    public String event;
    public RefreshWeb(String event){
        this.event = event;
    }
}
