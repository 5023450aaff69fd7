/*
 * Single-field holder: the constructor stores its argument in the public event field.
 */
package com.talberel.common.event;

/**
 * 关闭其他界面
 */
public class CloseOther {
    public String event;
    public CloseOther(String event){
        this.event = event;
    }

}
