/*
 * Describes an address as a module and method that can be compared with a string.
 */
package com.lc.lib.dispatch.protocol;

/**
 * 协议信息
 */
public interface IProtocolUrl {

    boolean equal(String compareStr);

    String method();

    String module();
}
