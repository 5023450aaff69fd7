/*
 * Describes one HTTP endpoint as a plain mutable object that the request layer reads through IApi:
 * name, URL, host, protocol, method and param-type codes, content type, channels, caching and
 * result parsing. getRequestBuilder is where it meets LfRequest: it creates an LfRequest.Builder
 * bound to this api, whose constructor copies the api's param builder and cache setting into the
 * new request. setUrl and setHost both turn a relative URL into an absolute one by prefixing the
 * host, so with a non-null host either order of calls gives a full URL.
 */
package com.lc.btl.lf.http;

import androidx.annotation.NonNull;

import com.lc.stl.http.ContentType;
import com.lc.stl.http.IApi;
import com.lc.stl.http.IHost;
import com.lc.stl.http.IParamBuilder;
import com.lc.stl.http.IRequestBuilder;
import com.lc.stl.http.IResultParse;
import com.lc.stl.http.ParamType;
import com.lc.stl.http.RequestChannel;
import com.lc.stl.http.RequestMethod;
import com.lc.stl.http.RequestProtocol;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LfApi implements IApi {

    public String api;

    public String url;
    public IHost host;

    @RequestProtocol
    public int requestProtocol;

    @RequestMethod
    public int requestMethod;

    @ParamType
    public int paramType;

    @ContentType
    public String contentType;

    @RequestChannel
    public int[] supportChannels;

    public String defaultParams;

    /**
     * Read by the request builder only when paramType is not 3; with paramType 3 caching stays off
     * whatever this says.
     */
    public boolean enableCache = false;

    public IParamBuilder paramBuilder;

    public Type resultType;

    @NonNull
    public IResultParse resultParse;

    public boolean codeFilterEnable = true;

    public Map<String, Object> otherHeaderParams = new HashMap<>();

    /**
     * Fills in the fixed protocol, method and param-type codes (2, 1, 1) and the api name; URL,
     * host and result parser are left for the caller to set.
     */
    public static LfApi GET(String api) {
        LfApi lfApi = new LfApi();
        lfApi.requestProtocol = 2;
        lfApi.requestMethod = 1;
        lfApi.paramType = 1;
        lfApi.setApi(api);
        return lfApi;
    }

    @Override
    public boolean enableCache() {
        return enableCache;
    }

    @Override
    public @NonNull
    String getApiName() {
        return api;
    }

    @Override
    public @ContentType
    String getContentType() {
        return contentType;
    }

    public String getDefaultParams() {
        return defaultParams;
    }

    @Override
    public IHost getHost() {
        return host;
    }

    @Override
    public @NonNull
    IParamBuilder getParamBuilder() {
        // Falls back to the shared LfParamBuilder singleton, so a request built from an LfApi
        // never gets a null param builder.
        if (paramBuilder == null) {
            return LfParamBuilder.instance();
        }
        return paramBuilder;
    }

    @Override
    public int getParamType() {
        return paramType;
    }

    @Override
    public IRequestBuilder getRequestBuilder() {
        LfRequest.Builder builder = new LfRequest.Builder<LfRequest>(this) {
            @Override
            public LfRequest makeInstance() {
                return new LfRequest();
            }
        };
        // This sets the param builder from getParamBuilder(), so requests from here start with
        // this api's own builder, or the shared LfParamBuilder when none is set.
        builder.setParamBuilder(getParamBuilder());
        return builder;
    }

    @Override
    public @RequestMethod
    int getRequestMethod() {
        return requestMethod;
    }

    @Override
    public int getRequestProtocol() {
        return requestProtocol;
    }

    @Override
    public IResultParse getResultParser() {
        return resultParse;
    }

    @Override
    public Type getResultType() {
        return resultType;
    }

    @Override
    public int[] getSupportChannels() {
        // An unset channel list reads as an empty array, so callers can loop over the result
        // without a null check.
        if (supportChannels == null) {
            return new int[0];
        }
        return supportChannels;
    }

    @Override
    public boolean needCodeFilter() {
        return codeFilterEnable;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public LfApi setCodeFilterEnable(boolean codeFilterEnable) {
        this.codeFilterEnable = codeFilterEnable;
        return this;
    }

    public void setContentType(@ContentType String contentType) {
        this.contentType = contentType;
    }

    public LfApi setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
        return this;
    }

    public LfApi setHost(IHost host) {
        this.host = host;
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            if (host != null) {
                url = (host.getHost() + url).intern();
            }
        }
        return this;
    }

    public LfApi setRequestMethod(@RequestMethod int requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    public LfApi setSupportChannels(@NonNull @RequestChannel int... supportChannels) {
        this.supportChannels = supportChannels;
        return this;
    }

    public LfApi setUrl(String url) {
        // A null argument is ignored and keeps any earlier URL; a relative value is prefixed with
        // the current host when one is set, otherwise stored as given and completed by a later
        // setHost.
        if (url != null) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                IHost host = getHost();
                if (host != null) {
                    url = (host.getHost() + url).intern();
                }
            }
            this.url = url;
        }
        return this;
    }
}
