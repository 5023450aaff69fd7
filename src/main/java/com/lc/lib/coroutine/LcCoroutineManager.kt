/*
 * Launches coroutines on a scope chosen at construction: a fresh MainScope by default, or the
 * scope of a ViewModel, activity or fragment, so launched work ends when that owner's scope is
 * cancelled. Each run method starts a job on the IO or Main dispatcher and returns its Job. The
 * catch variants pass any error thrown by the block to onError instead of letting it reach the
 * scope.
 */
package com.lc.lib.coroutine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LcCoroutineManager {

    /**
     * Each constructor that takes an owner replaces this, and cancel() acts on whichever scope is
     * held.
     */
    var scope: CoroutineScope = MainScope()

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

    fun runOnIO(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.IO) { block.invoke(this) }

    fun runOnMain(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.Main) { block.invoke(this) }

    fun catchRunOnIO(onError: (Throwable) -> Unit = { it.printStackTrace() }, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.IO) {
        try {
            block.invoke(this)
        } catch (t: Throwable) {
            onError.invoke(t)
        }
    }

    fun catchRunOnMain(onError: (Throwable) -> Unit = { it.printStackTrace() }, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.Main) {
        try {
            block.invoke(this)
        } catch (t: Throwable) {
            onError.invoke(t)
        }
    }

}
