/*
 * Exposes one shared log scheduler, tagged "lcShare", as an interface constant.
 */
package com.lc.lib.share.platform;

import com.lc.stl.log.LogScheduler;

public interface LcLog {

  LogScheduler Log = LogScheduler.instance("lcShare");
}
