package com.lc.lib.dispatch.bean;

/**
 * The parsed parameter of an action and the URL it came from.
 */
public class ParamsWrapper {

    private final Object params;
    private final UriBean uriBean;

    public ParamsWrapper(Object params, UriBean uriBean) {
        this.params = params;
        this.uriBean = uriBean;
    }

    public Object getParams() {
        return params;
    }

    public UriBean getUriBean() {
        return uriBean;
    }
}
