/*
 * Describes an RN app to launch: app id, bundle version, module name, release unique id, gray
 * flag, unpack choice and language. Apps can be ordered and checked against one another.
 */
package com.lc.lib.rn.dispatch;

public interface IRnApp extends Comparable<IRnApp> {
    /**
     * appId
     */
    String getAppId();

    /**
     * rn版本
     */
    String getBundleVersion();

    /**
     * 模块名
     */
    String getModuleName();

    /**
     * rn发布包唯一id
     */
    String getUniId();

    String getGrayFlag();

    boolean available(IRnApp other);

    /**
     * 是否解压bundle
     */
    boolean isUnpack();

    /**
     * 语言
     */
    String language();

    @Override
    int compareTo(IRnApp o);
}
