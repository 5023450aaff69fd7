package com.lc.stl.exception;

import com.lc.stl.http.IRequestWatcher;

/**
 * Failure reported by a request: an error code with its description, an optional reminder for
 * the user and the request type it came from.
 */
public class BusinessException extends Exception {

    public int errorCode = -1;
    public String errorDescription;
    public String errorReminder;
    public int requestType = IRequestWatcher.TYPE_SHORT_HTTP;

    public BusinessException(String errorDescription) {
        super(errorDescription);
        this.errorDescription = errorDescription;
    }

    public BusinessException(int errorCode, String errorDescription) {
        this(errorDescription);
        this.errorCode = errorCode;
    }
}
