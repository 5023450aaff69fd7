/*
 * Carries a single mutable string code, readable directly or through its getter and setter.
 */
package com.lc.btl.lf.event;

public class BaseEvent {
    public String code;

    public BaseEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
