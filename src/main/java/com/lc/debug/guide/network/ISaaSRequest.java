/*
 * Getters describing one request: URL, header, method, body, user agent and two type strings.
 */
package com.lc.debug.guide.network;

public interface ISaaSRequest {
    String getUrl();

    String getHeader();

    String getMethod();

    String body();

    String getUserAgent();

    String contentType();

    String connectType();
}
