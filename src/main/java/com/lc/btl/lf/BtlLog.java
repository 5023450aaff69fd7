/*
 * Groups the framework's log schedulers by area as interface constants, each obtained by its tag:
 * network, task, image, util, callbacks, parsing and framework.
 */
package com.lc.btl.lf;

import com.lc.stl.log.LogScheduler;

public interface BtlLog {

    LogScheduler network = LogScheduler.instance("network");

    LogScheduler task = LogScheduler.instance("task");

    LogScheduler img = LogScheduler.instance("img");

    LogScheduler util = LogScheduler.instance("util");

    LogScheduler lfCb = LogScheduler.instance("LfCallback");

    LogScheduler parse = LogScheduler.instance("parse");

    LogScheduler framework = LogScheduler.instance("framework");

}
