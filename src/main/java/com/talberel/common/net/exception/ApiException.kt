package com.talberel.common.net.exception

/**
 * getMessage() returns the wrapped cause's toString(), which includes its class name, not the bare
 * text.
 */
class ApiException : RuntimeException {
    private var code: Int? = null
    constructor(message: String) : super(Throwable(message))
    constructor(throwable: Throwable,code: Int) : super(throwable){
        this.code = code
    }
}
