/*
 * Holds the parts of one action URL (module, method and the raw query), the full url set
 * separately, and the parameter mergers to apply to the query. newUriBean leaves url null until
 * setUrl is called. The mergers getter is hidden from fastjson serialization, so a serialized
 * UriBean carries only the URL parts.
 */
package com.lc.lib.dispatch.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.lc.lib.dispatch.merger.IParamMerger;

import java.util.ArrayList;
import java.util.List;

/**
 * One action URL split up: scheme://module/method?params.
 */
public class UriBean {

    private String module;
    private String method;
    private String params;
    private String url;
    /**
     * getMergers returns this list itself. addParamMergers appends in call order and keeps
     * duplicates, and UrlJsonParamParse runs the mergers in list order, so a later merger
     * overwrites keys an earlier one set.
     */
    private final List<IParamMerger> mergers = new ArrayList<>();

    public static UriBean newUriBean(String module, String method, String params) {
        UriBean uriBean = new UriBean();
        uriBean.module = module;
        uriBean.method = method;
        uriBean.params = params;
        return uriBean;
    }

    public String getModule() {
        return module;
    }

    public String getMethod() {
        return method;
    }

    /**
     * The query as given (not decoded), or null.
     */
    public String getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @JSONField(serialize = false)
    public List<IParamMerger> getMergers() {
        return mergers;
    }

    /**
     * Null arrays and null mergers are skipped.
     */
    public void addParamMergers(IParamMerger... paramMergers) {
        if (paramMergers == null) {
            return;
        }
        for (IParamMerger merger : paramMergers) {
            if (merger != null) {
                mergers.add(merger);
            }
        }
    }
}
