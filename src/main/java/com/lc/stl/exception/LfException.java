package com.lc.stl.exception;

/**
 * Unchecked base of the framework's own failures, so parsers and schedulers may throw it anywhere.
 */
public class LfException extends RuntimeException {

    public LfException(String message) {
        super(message);
    }

    public LfException(Throwable cause) {
        super(cause);
    }
}
