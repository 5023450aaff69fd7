/*
 * Hooks around a call: one before it, one with its response.
 */
package com.lc.stl.http;

public interface IRequestListener {

    void beforeRequest(ICall call);

    void afterRequest(ICall call, IResponse response);
}
