/*
 * Gives a fresh IO-to-main transformer, typed per call, for compose.
 */
package com.talberel.lib_base.rx

object SchedulerUtils {

    fun <T> ioToMain(): IoMainScheduler<T> {
        return IoMainScheduler()
    }

}
