/*
 * Receives the start task so an implementation can act on it.
 */
package com.lc.lib.rn.react.listener;

import com.lc.lib.rn.dispatch.IRnStartTask;

public interface IRnStartInterceptor {
    void onRNStart(IRnStartTask rnStart);
}
