/*
 * Exception for failed network result parsing, with a default message or cause.
 */
package com.lc.stl.exception;

public class NetworkResultParserException extends LfException {

    public NetworkResultParserException() {
        super("数据解析异常");
    }

    public NetworkResultParserException(Throwable e) {
        super(e);
    }
}
