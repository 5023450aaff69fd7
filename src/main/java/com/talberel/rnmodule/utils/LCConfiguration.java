/*
 * Holds shared string constants: a client type value and two key names.
 */
package com.talberel.rnmodule.utils;

/**
 * 配置类
 * 
 */
public class LCConfiguration {

	public final static String clientType = "phone";
    public static final String ANDROID_ID = "ANDROID_ID";
    public static final String REACT_NATIVE_MODULE_NAME = "REACT_NATIVE_MODULE_NAME";
}
