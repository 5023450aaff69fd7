/*
 * Carries one public event string; the class has no default constructor.
 */
package com.talberel.common.event;

/**
 * 退出
 */
public class Logout {
    public String event;
    public Logout(String event){
        this.event = event;
    }
}
