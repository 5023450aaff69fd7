package com.lc.lib.rn.dispatch;

/**
 * An app that names the router path of the page that hosts it; empty means the default page.
 */
public interface IRnAppWithWay extends IRnApp {
    String getWay();
}
