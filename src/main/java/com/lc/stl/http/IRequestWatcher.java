/*
 * Exposes a request's transport type code and its timing costs.
 */
package com.lc.stl.http;

public interface IRequestWatcher {

    int TYPE_SHORT_HTTP = -1;
    int TYPE_LONG_HTTP = 0;
    int TYPE_MQTT = 2;

    /**
     * 获取请求的类型
     *
     * @return 类型
     */
    int requestType();

    IApiCost apiCost();


}
