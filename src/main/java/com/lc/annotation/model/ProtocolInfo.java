/*
 * Describes one callable protocol entry: the class that executes it, its module and method names,
 * a default callback name, and flags for multiple response bodies, automatic decryption,
 * main-thread callback, login requirement and parameter checking. Entries are made by the static
 * buildProtocol factories and then adjusted by chaining the setters, each of which changes and
 * returns the same instance. Entries sort by module name, then by method name.
 */
package com.lc.annotation.model;

public class ProtocolInfo implements Comparable<ProtocolInfo> {
    public String module;
    public String method;
    public Class<?> executeCls;
    public boolean multiDecode = true;            // 回调中是否多个返回体，默认为true
    public boolean decodeEnable = true;           // 返回数据是否自动解密
    public boolean postMain = true;               // 是否主线程回调，默认为true
    public boolean needLogin = false;             // 方法是否需要登录
    /**
     * Defaults to false, like needLogin; set it with setCheckParam.
     */
    public boolean checkParam = false;
    /**
     * Stays null unless callback(...) sets it.
     */
    public String defaultCallback;

    /**
     * Leaves module null, so module(...) must be called before the entry is compared, because
     * compareTo reads module directly.
     */
    public static ProtocolInfo buildProtocol(Class<?> executeCls, String method) {
        ProtocolInfo protocolInfo = new ProtocolInfo();
        protocolInfo.executeCls = executeCls;
        protocolInfo.method = method;
        return protocolInfo;
    }

    public static ProtocolInfo buildProtocol(Class<?> executeCls, String module, String method) {
        ProtocolInfo protocolInfo = new ProtocolInfo();
        protocolInfo.executeCls = executeCls;
        protocolInfo.method = method;
        protocolInfo.module = module;
        return protocolInfo;
    }

    /**
     * This and the setters below change this instance and return it, so calls can be chained on
     * one entry.
     */
    public ProtocolInfo module(String module) {
        this.module = module;
        return this;
    }

    public ProtocolInfo callback(String callback) {
        this.defaultCallback = callback;
        return this;
    }

    public ProtocolInfo setMultiDecode(boolean multiDecode) {
        this.multiDecode = multiDecode;
        return this;
    }

    public ProtocolInfo setDecodeEnable(boolean decodeEnable) {
        this.decodeEnable = decodeEnable;
        return this;
    }

    public ProtocolInfo setPostMain(boolean postMain) {
        this.postMain = postMain;
        return this;
    }

    public ProtocolInfo setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
        return this;
    }

    public ProtocolInfo setCheckParam(boolean checkParam) {
        this.checkParam = checkParam;
        return this;
    }

    public String getDefaultCallback() {
        return defaultCallback;
    }

    public String getMethod() {
        return method;
    }

    public String getModule() {
        return this.module;
    }

    public Class<?> getExecuteCls() {
        return executeCls;
    }

    public boolean isMultiDecode() {
        return multiDecode;
    }

    public boolean isDecodeEnable() {
        return decodeEnable;
    }

    public boolean isPostMain() {
        return postMain;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public boolean isCheckParam() {
        return checkParam;
    }

    /**
     * A null argument makes this entry sort first (returns -1).
     */
    @Override
    public int compareTo(ProtocolInfo oPInfo) {
        if (oPInfo == null) {
            return -1;
        }
        // Both modules must be non-null, and both methods too when the modules match, because
        // String.compareTo is called on them directly. Example: ("a","x") against ("a","y") gives
        // a module result of 0, then "x" compared with "y" is negative, so the first entry sorts
        // first.
        int compare = this.module.compareTo(oPInfo.module);
        return compare == 0 ? this.method.compareTo(oPInfo.method) : compare;
    }
}
