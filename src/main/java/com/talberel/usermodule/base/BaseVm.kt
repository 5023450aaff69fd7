/*
 * Base ViewModel holding a coroutine Job that subclasses can stop with cancelJob. It also holds a
 * load status (Loading, Success, Fail), read as LiveData through curStatus and written through
 * _curStatus.
 */
package com.talberel.usermodule.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

abstract class BaseVm : ViewModel() {
    val job: CompletableJob = Job()

    enum class CurStatus {
        Loading,
        Success,
        Fail
    }

    val curStatus: LiveData<CurStatus>
        get() = _curStatus

    val _curStatus = MutableLiveData<CurStatus>()

    open fun cancelJob() {
        // A cancelled Job cannot be restarted, so work started under this job after this call is
        // cancelled straight away.
        job.cancel()
    }
}
