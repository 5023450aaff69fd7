package com.talberel.common.net.exception

/**
 * getMessage() returns the given text when built from a message; when built from a throwable it
 * returns the wrapped cause's toString(), which includes its class name.
 */
class ApiException : RuntimeException {
    private var code: Int? = null
    constructor(message: String) : super(message, Throwable(message))
    constructor(throwable: Throwable,code: Int) : super(throwable){
        this.code = code
    }
}
