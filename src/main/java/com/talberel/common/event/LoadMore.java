/*
 * Holds one public event string, set by its only constructor.
 */
package com.talberel.common.event;

/**
 * 加载更多
 */
public class LoadMore {
    public String event;
    public LoadMore(String event){
        this.event = event;
    }
}
