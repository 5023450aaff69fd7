/*
 * Holds one public tabType string, filled in by the constructor and freely reassignable.
 */
package com.talberel.common.event;

/**
 * tab切换
 */
public class ChangeTab {
    public String tabType;
    public ChangeTab(String tabType){
        this.tabType = tabType;
    }
}
