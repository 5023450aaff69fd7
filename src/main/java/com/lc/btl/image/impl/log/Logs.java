/*
 * Holds the image module's log scheduler, obtained under tag "lc_image".
 */
package com.lc.btl.image.impl.log;

import com.lc.stl.log.LogScheduler;

public interface Logs {

    LogScheduler image = LogScheduler.instance("lc_image");

}
