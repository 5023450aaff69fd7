package com.lc.stl.exception;

/**
 * Thrown when a request is made while the device has no network.
 */
public class NetworkNotAvailableException extends LfException {

    public NetworkNotAvailableException() {
        super("网络不可用");
    }
}
