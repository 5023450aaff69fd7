/*
 * Callback run with a single parameter string to act on.
 */
package com.lc.debug.guide.listener;

public interface InvokeListener {
    void doInvoke(String paramsStr);
}
