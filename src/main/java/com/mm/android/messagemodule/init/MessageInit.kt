package com.mm.android.messagemodule.init

import android.app.Application

import com.lc.lf.api.init.AbstractAppInit

class MessageInit: AbstractAppInit() {

    override fun initOnce(): Boolean = false

    /**
     * Runs in init periods 2 and 3; doInit adds nothing beyond the base class.
     */
    override fun initPeriod(): IntArray = intArrayOf(2, 3)

    override fun doInit(application: Application, period: Int): Boolean {
        return super.doInit(application, period)
    }
}
