/*
 * Requests the "default" and "global-base" log schedulers by name as interface constants.
 */
package com.lc.base.log;

import com.lc.stl.log.LogScheduler;

public interface Logs {
    LogScheduler defaults = LogScheduler.instance("default");
    LogScheduler base = LogScheduler.instance("global-base");
}
