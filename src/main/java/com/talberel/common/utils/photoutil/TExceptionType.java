package com.talberel.common.utils.photoutil;

/**
 * The kinds of TException; each carries its message.
 */
public enum TExceptionType {
    ;

    private final String stringValue;

    TExceptionType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
