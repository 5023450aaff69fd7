/*
 * Pairs each share outcome with an int code and an English message; ShareSuccess is 0, and the
 * nine other values, 1 through 9, each name a failure.
 */
package com.lc.android.share.param;

/**
 * 分享错误码
 */
public enum ELcShareCode {

    ShareSuccess(0,"Share success"),
    ShareChannelNotSupport(1,"Share channel not support"),
    ShareTypeNotSupport(2,"Share type not support"),
    ShareSourceIsNull(3,"Share source is null"),
    ShareSourceFileNotExist(4,"Share source file not exist"),
    ShareSourceFileUriNotExist(5,"Share source file uri not exist"),
    ShareInitThirdFailed(6,"Share init third failed"),
    ShareCallThirdApiFailed(7,"Share call third api failed"),

    SharePlayNotConfig(8,"Share platform not config channel info"),
    ShareChannelAppNoInstall(9,"Share channel app no install"),
    ;

    /**
     * Each constant's code and msg are fixed by its constructor call above and read back through
     * getCode and getMsg.
     */
    public int code;
    public String msg;
    ELcShareCode(int code, String msg){
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
