/*
 * Exposes one shared log scheduler, tagged "ui", as an interface constant.
 */
package com.lc.lib.ui;

import com.lc.stl.log.LogScheduler;

public interface UILog {

  LogScheduler instance = LogScheduler.instance("ui");
}
