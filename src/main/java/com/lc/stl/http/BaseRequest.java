/*
 * Plain mutable IRequest holding an api, headers, params, default params, a timeout and an id.
 * Request type and cost are not stored here; requestType, apiCost and setRequestType pass this
 * request to ApiCostHelper and RequestTypeSetter.
 */
package com.lc.stl.http;

import java.util.Map;

import unnamed.ApiCostHelper;
import unnamed.RequestTypeSetter;

public class BaseRequest implements IRequest {

    /**
     * headers and params stay null until set, and the getters hand back the stored maps
     * themselves.
     */
    public Map<String, String> headers;

    public Map<String, Object> params;

    public String defaultParams;

    /**
     * Used until setTimeout replaces it; setTimeout is the only setter that returns this for
     * chaining.
     */
    public int timeout = 10000;

    public IApi api;

    public String requestId = null;

    public BaseRequest(IApi api) {
        this.api = api;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setDefaultParams(String defaultParams) {
        this.defaultParams = defaultParams;
    }

    @Override
    public IRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public void setApi(IApi api) {
        this.api = api;
    }

    @Override
    public IApi getApi() {
        return api;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public String getDefaultParams() {
        return defaultParams;
    }

    @Override
    public int timeout() {
        return timeout;
    }

    @Override
    public int requestType() {
        return ApiCostHelper.requestType(this);
    }

    @Override
    public IApiCost apiCost() {
        return ApiCostHelper.apiCost(this);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public void setRequestType(int requestType) {
        RequestTypeSetter.setRequestType(this, requestType);
    }

    /**
     * Always false here, whatever the api's own enableCache() returns; subclasses can override it.
     */
    @Override
    public boolean enableCache() {
        return false;
    }
}
