/*
 * Callback handed a request together with its matching response.
 */
package com.lc.debug.guide.listener;

import com.lc.debug.guide.network.ISaaSRequest;
import com.lc.debug.guide.network.ISaaSResponse;

public interface ISaaSRequestListener {
    void onRequest(ISaaSRequest request, ISaaSResponse response);
}
