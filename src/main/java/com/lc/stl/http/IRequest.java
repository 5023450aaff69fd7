/*
 * Read view of an outgoing request, with setters only for timeout and request type.
 */
package com.lc.stl.http;

import java.util.Map;

public interface IRequest extends IRequestWatcher {

    IApi getApi();

    Map<String, String> getHeaders();

    Map<String, Object> getParams();

    String getDefaultParams();

    int timeout();

    String getRequestId();

    IRequest setTimeout(int timeout);

    void setRequestType(int requestType);

    boolean enableCache();
}
