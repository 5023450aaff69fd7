/*
 * Loads scan history in fixed pages of 20 through a lazily created ScanHistoryModel and hands each
 * page's list to the attached view. getScanHistory turns the caller's running limit into a start
 * offset, and each successful page also triggers the view's setPageLimit.
 */
package com.talberel.minemodule.presenter

import android.annotation.SuppressLint

import com.talberel.base.base.BasePresenter
import com.talberel.common.minebean.ScanResult
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.minemodule.constract.IScanHistory
import com.talberel.minemodule.model.ScanHistoryModel

class ScanHistoryPresenter : BasePresenter<IScanHistory.ScanView>(), IScanHistory.ScanPresenter {

    private val modelLazy: Lazy<ScanHistoryModel> = lazy { ScanHistoryModel() }
    val mModel: ScanHistoryModel by modelLazy


    @SuppressLint("CheckResult")
    override fun getScanHistory(limit: Int) {
        checkViewAttached()
        val params = mutableMapOf<String, Any?>()
        // The argument marks the end of the wanted page: limit 40 gives start 20, and limit 20
        // gives start 0. Values under 20 produce a negative start, which is sent as is.
        params["start"] = limit - 20
        params["limit"] = 20
        mModel?.let {
            it.getScanHistory(RequestBodyUtils.toRequestBody(params))
                .subscribe(
                    { response ->
                        if (response.code == "100000") {
                            // Only the list inside the ScanResult reaches the view, and
                            // setPageLimit follows it on the same success path.
                            mRootView?.setScanHistoryData((response.data as ScanResult).list)
                            mRootView?.setPageLimit()
                        } else {
                            ToastUtils.getInstance()?.showRemind(response.desc)
                            ExceptionHandle.handleCode(response.code)
                        }
                    },
                    { t ->
                        mRootView?.let { p ->
                            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(t))
                            p.dismissLoading()
                        }
                    }
                )?.let {
                    addSubscription(
                        it
                    )
                }
        }
    }


}
