/*
 * Carries a single public event string passed to the constructor, with no other state.
 */
package com.talberel.common.event;

/**
 * 关闭登录界面
 */
public class CloseLogin {
    public String event;
    public CloseLogin(String event){
        this.event = event;
    }
}
