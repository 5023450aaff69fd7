/*
 * Fluent builder: each setter returns the builder, so calls chain before build() produces the
 * IRequest.
 */
package com.lc.stl.http;

import java.util.Map;

public interface IRequestBuilder {

    IRequest build();

    IRequestBuilder setHeaders(Map<String, String> headers);

    IRequestBuilder setParams(Object params);

    IRequestBuilder setTimeout(int timeout);

    IRequestBuilder setRequestId(String id);

    IRequestBuilder setDefaultParams(String defaultParams);
}
