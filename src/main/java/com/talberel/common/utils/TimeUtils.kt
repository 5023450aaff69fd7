/*
 * Reads the default calendar's raw zone offset, without daylight saving, and returns seconds, e.g.
 * 28800000 ms gives 28800.
 */
package com.talberel.common.utils

import java.util.Calendar
import java.util.Locale

class TimeUtils {
    companion object {
        //获取当前时区的时区差
        fun getTimeZone(): Int {
            val calendar = Calendar.getInstance(Locale.getDefault())
            val zone = calendar[Calendar.ZONE_OFFSET]
            return zone / 1000
        }
    }
}
