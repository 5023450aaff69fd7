/*
 * Interface constants holding named log schedulers, each requested from LogScheduler.instance by
 * name.
 */
package com.lc.base.log;

import com.lc.stl.log.LogScheduler;

public interface BaseLog {

    LogScheduler base = LogScheduler.instance("global-base");
    LogScheduler defaults = LogScheduler.instance("default");

    // 区分不同的业务线问题
    LogScheduler server = LogScheduler.instance("server");
    LogScheduler push = LogScheduler.instance("push");
    LogScheduler h5 = LogScheduler.instance("h5");
}
