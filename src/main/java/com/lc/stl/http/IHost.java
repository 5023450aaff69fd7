package com.lc.stl.http;

/**
 * Supplies the scheme and host part that a relative api url is appended to, e.g.
 * "https://example.com".
 */
public interface IHost {

    String getHost();
}
