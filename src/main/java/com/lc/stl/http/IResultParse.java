/*
 * Converts a raw response and its request into an IResult; may throw unchecked exceptions.
 */
package com.lc.stl.http;

public interface IResultParse {

    IResult parseResult(IResponse response, IRequest request) throws RuntimeException;

    /**
     * 1.如果结果处理异常返回一个IResult 统一发送到UI
     * 2.如果结果处理了但是数据没发送到ui 但是处理异常返回null
     */
    @Deprecated
    IResult onException(ICall call, Exception e);

}
