/*
 * Holds everything one HTTP call needs, namely its api, raw params, headers, cache flag, timeout,
 * request id and type, and turns the raw params into a map lazily through a param builder. The
 * nested Builder creates the instance through makeInstance, seeds it from the api and mutates it
 * in place. build returns that same object, so changes made through the builder after build still
 * show on the request.
 */
package com.lc.btl.lf.http;

import com.lc.stl.StlLog;
import com.lc.stl.http.IApi;
import com.lc.stl.http.IApiCost;
import com.lc.stl.http.IParamBuilder;
import com.lc.stl.http.IRequest;
import com.lc.stl.http.IRequestBuilder;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiCostHelper;

public class LfRequest implements IRequest {

    public Object params;
    public Map<String, Object> buildParams;

    public boolean enableCache;

    /**
     * Default of 10000, which stays in place when Builder.setTimeout gets 5000 or less.
     */
    public int timeout = 10 * 1000;

    public Map<String, String> headers;

    public IApi api;

    public IParamBuilder paramBuilder;

    public String defaultParams;

    /**
     * Stays -1 until setRequestType is called; LfResult uses the same -1 default.
     */
    public int requestType = -1;

    public String requestId = null;

    public LfRequest() {
    }

    @Override
    public IApiCost apiCost() {
        return ApiCostHelper.costOf(this);
    }

    @Override
    public boolean enableCache() {
        return enableCache;
    }

    @Override
    public IApi getApi() {
        return api;
    }

    @Override
    public String getDefaultParams() {
        return defaultParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public IParamBuilder getParamBuilder() {
        return paramBuilder;
    }

    /**
     * Converts on the first call and caches the map; later calls return that same map, so
     * setParams after the first call no longer changes what this returns. Without its own builder
     * it uses the shared LfParamBuilder.
     */
    @Override
    public Map<String, Object> getParams() {
        if (buildParams == null) {
            if (paramBuilder != null) {
                buildParams = paramBuilder.buildParams(params);
            } else {
                buildParams = LfParamBuilder.instance().buildParams(params);
            }
        }
        return buildParams;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    @Override
    public int requestType() {
        return requestType;
    }

    public void setApi(IApi api) {
        this.api = api;
    }

    public void setDefaultParams(String defaultParams) {
        this.defaultParams = defaultParams;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setParamBuilder(IParamBuilder paramBuilder) {
        this.paramBuilder = paramBuilder;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public IRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    @Override
    public int timeout() {
        return timeout;
    }

    public static abstract class Builder<T extends LfRequest> implements IRequestBuilder {

        public T request;

        public abstract T makeInstance();

        /**
         * makeInstance runs here, during the superclass constructor, so an override must not rely
         * on fields of its own subclass. Param type 3 forces caching off; any other type copies
         * the api's cache flag.
         */
        public Builder(IApi api) {
            request = makeInstance();
            request.setApi(api);
            request.setParamBuilder(api.getParamBuilder());
            if (3 == api.getParamType()) {
                request.setEnableCache(false);
            } else {
                request.setEnableCache(api.enableCache());
            }
        }

        /**
         * Building the param map first means the new key is added to the cached map from
         * getParams, and storing that map back as the raw params keeps both views the same.
         */
        public Builder addParam(String key, Object value) {
            Map<String, Object> params;
            params = request.getParams();
            if (params == null) {
                params = new HashMap<>();
            }
            try {
                params.put(key, value);
            } catch (Exception e) {
                StlLog.network.e(e);
            }
            request.setParams(params);
            return this;
        }

        /**
         * Puts into the cached map from getParams, so the entries show up in later getParams calls
         * without the raw params being set.
         */
        public Builder addParams(Map<String, Object> paramMap) {
            Map<String, Object> params;
            params = request.getParams();
            if (params == null) {
                params = new HashMap<>();
            }
            params.putAll(paramMap);
            return this;
        }

        @Override
        public IRequest build() {
            return request;
        }

        @Override
        public IRequestBuilder setDefaultParams(String defaultParams) {
            request.setDefaultParams(defaultParams);
            return this;
        }

        public Builder setEnableCache(Boolean enableCache) {
            request.setEnableCache(enableCache);
            return this;
        }

        @Override
        public IRequestBuilder setHeaders(Map<String, String> headers) {
            request.setHeaders(headers);
            return this;
        }

        public Builder setParamBuilder(IParamBuilder paramBuilder) {
            request.setParamBuilder(paramBuilder);
            return this;
        }

        @Override
        public IRequestBuilder setParams(Object obj) {
            request.setParams(obj);
            return this;
        }

        @Override
        public Builder setRequestId(String id) {
            request.setRequestId(id);
            return this;
        }

        @Override
        public Builder setTimeout(int timeout) {
            // Values of 5000 or less are ignored, so 3000 keeps the earlier timeout (10000 by
            // default), while 15000 replaces it.
            if (timeout > 5 * 1000) {
                request.setTimeout(timeout);
            }
            return this;
        }
    }
}
