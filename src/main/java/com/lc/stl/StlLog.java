package com.lc.stl;

import com.lc.stl.log.LogScheduler;

/**
 * Named log schedulers of the stl layer, one per area, each created once when this interface is
 * first touched.
 */
public interface StlLog {

    LogScheduler network = LogScheduler.instance("network");

    LogScheduler task = LogScheduler.instance("task");

    LogScheduler img = LogScheduler.instance("img");

    LogScheduler util = LogScheduler.instance("util");

    LogScheduler framework = LogScheduler.instance("framework");

}
