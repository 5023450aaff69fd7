/*
 * A single public event string, assigned from the constructor argument.
 */
package com.talberel.common.event;

/**
 * 刷新
 */
public class Refresh {
    public String event;
    public Refresh(String event){
        this.event = event;
    }
}
