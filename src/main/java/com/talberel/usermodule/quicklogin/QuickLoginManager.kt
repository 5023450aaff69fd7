/*
 * Keeps one process-wide quick-login strategy and a supplier label, both static; loadStrategy
 * replaces any strategy set earlier.
 */
package com.talberel.usermodule.quicklogin

import com.mm.android.usermodule.quicklogin.loginStrategy.StrategyInterface

object QuickLoginManager {
    @JvmStatic
    var strategyInterface: StrategyInterface<*, *, *, *>? = null
    @JvmStatic
    var supplier: String = "idle"

    @JvmStatic
    fun loadStrategy(strategyInterface: StrategyInterface<*, *, *, *>) {
        this.strategyInterface = strategyInterface
    }


}
