/*
 * Holds the state for a setup screen. installerSetAuth sends a work range through LoginModel and
 * reports Loading, then Success or Fail, through the inherited _curStatus. Both query methods
 * write the same LiveData, exposed as getRewardEnable, so whichever reply lands last sets what
 * observers see. On failure, all three calls show a toast, and a RequestException also passes its
 * code to ExceptionHandle.handleCode.
 */
package com.talberel.usermodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talberel.common.net.RequestException
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.userbean.CurrentUser
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.usermodule.base.BaseVm
import com.talberel.usermodule.model.LoginModel
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class SetAuthVm : BaseVm() {

    /**
     * Shared by queryCountryInfo and queryInviterVisibility; it stays unset until one of them gets
     * a successful reply.
     */
    private val rewardEnable = MutableLiveData<Int>()

    val getRewardEnable: LiveData<Int> get() = rewardEnable

    fun installerSetAuth(range: CurrentUser.WorkRange) {
        // Set before the coroutine starts, so observers see Loading before any network work
        // begins.
        _curStatus.value = CurStatus.Loading
        viewModelScope.launch {
            LoginModel.installerSetAuth(range, {
                _curStatus.value = CurStatus.Success
            }, {
                // Fail is set before the error is sorted by type, so the status changes even when
                // no toast instance exists.
                _curStatus.value = CurStatus.Fail
                when (it) {
                    is RequestException -> {
                        ToastUtils.getInstance()?.showRemind(it.desc)
                        ExceptionHandle.handleCode(it.code)
                    }
                    else -> {
                        ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                    }
                }
            })
        }
    }

    //查询国家相关的信息
    fun queryCountryInfo() {

        val map = hashMapOf<String, Any>()
        // The request starts from offset 0.
        map["start"] = 0
        viewModelScope.launch {
            val body: RequestBody = RequestBodyUtils.toRequestBody(map)
            LoginModel.queryRewardInfo(body, { res ->
                val list = res.list
                // A null or empty list reads as 0.
                if (list == null || list.size <= 0) {
                    rewardEnable.value = 0
                } else {
                    // Only the first item with countryCode "CN" is used. For example, with [US,
                    // CN(isRewardEnable=1)] the value becomes 1. If no item matches, the previous
                    // value stays.
                    for (item in list) {
                        if (item.countryCode == "CN") {
                            rewardEnable.value = item.isRewardEnable
                            break
                        }
                    }
                }
            },
                { e ->
                    when (e) {
                        is RequestException -> {
                            ToastUtils.getInstance()?.showRemind(e.desc)
                            ExceptionHandle.handleCode(e.code)
                        }

                        else -> {
                            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(e))
                        }
                    }
                })
        }
    }


    //查询邀请人可见性
    fun queryInviterVisibility() {

        val map = hashMapOf<String, Any>()
        // The query is limited to the "CN" country code.
        map["countryCode"] = "CN"
        viewModelScope.launch {
            val body: RequestBody = RequestBodyUtils.toRequestBody(map)
            LoginModel.queryInviterVisibility(body, { res ->
                val list = res.list
                // As in queryCountryInfo, a null or empty list gives 0.
                if (list == null || list.size <= 0) {
                    rewardEnable.value = 0
                } else {
                    for (item in list) {
                        // Only taskAction 1 is written, so a match always stores 1. If no item
                        // matches, the old value stays instead of being reset to 0.
                        if (item.taskAction == 1) {
                            rewardEnable.value = item.taskAction
                            break
                        }
                    }
                }
            },
                { e ->
                    when (e) {
                        is RequestException -> {
                            ToastUtils.getInstance()?.showRemind(e.desc)
                            ExceptionHandle.handleCode(e.code)
                        }

                        else -> {
                            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(e))
                        }
                    }
                })
        }
    }


}
