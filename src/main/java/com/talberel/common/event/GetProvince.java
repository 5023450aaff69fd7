/*
 * Wraps one event string given at construction and exposed as a public field.
 */
package com.talberel.common.event;

/**
 * 获取省份数据
 */
public class GetProvince {
    public String event;
    public GetProvince(String event){
        this.event = event;
    }
}
