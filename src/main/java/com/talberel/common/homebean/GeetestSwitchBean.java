/*
 * Holds one boxed Boolean flag, so it can be null as well as true or false.
 */
package com.talberel.common.homebean;

public class GeetestSwitchBean {
    public Boolean geetestEnable;

    public Boolean getGeetestEnable() {
        return geetestEnable;
    }

    public void setGeetestEnable(Boolean geetestEnable) {
        this.geetestEnable = geetestEnable;
    }
}
