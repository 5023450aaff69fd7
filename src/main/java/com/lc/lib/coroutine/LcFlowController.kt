/*
 * Holds a coroutine scope, either a fresh MainScope or one taken from a ViewModel, activity or
 * fragment, along with an optional config that starts as null; cancel() cancels whichever scope is
 * held.
 */
package com.lc.lib.coroutine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class LcFlowController {

    /**
     * Overwritten by constructors that take an owner.
     */
    var scope: CoroutineScope = MainScope()

    var config: LcFlowConfig? = null

    constructor()

    constructor(viewModel: ViewModel) {
        this.scope = viewModel.viewModelScope
    }

    constructor(activity: FragmentActivity) {
        this.scope = activity.lifecycleScope
    }

    constructor(fragment: Fragment) {
        this.scope = fragment.lifecycleScope
    }

    fun cancel() {
        scope.cancel()
    }
}
