/*
 * Same shape as ChangeTab: a single public tabType string set through the constructor.
 */
package com.talberel.common.event;

/**
 * 标题修改
 */
public class ChangeTitle {
    public String tabType;
    public ChangeTitle(String tabType){
        this.tabType = tabType;
    }
}
