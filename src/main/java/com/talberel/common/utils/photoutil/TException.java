/*
 * Checked exception whose message, also kept in the public detailMessage field, is the string
 * value of a TExceptionType.
 */
package com.talberel.common.utils.photoutil;

/**
 * 异常类
 *
 */

public class TException  extends Exception{

    public String detailMessage;

    public TException(TExceptionType exception) {
        super(exception.getStringValue());
        detailMessage=exception.getStringValue();

    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
