/*
 * Requests the details of one scan history record by id through a lazily created ScanHistoryModel
 * and passes the result to the attached view. The request body is built from a one-entry map, the
 * subscription goes to addSubscription, and failures show up as toast messages.
 */
package com.talberel.minemodule.presenter

import android.annotation.SuppressLint

import com.talberel.base.base.BasePresenter
import com.talberel.common.minebean.ScanResultDetails
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.minemodule.constract.IScanHistoryDetailConstract
import com.talberel.minemodule.model.ScanHistoryModel

class ScanHistoryDetailsPresenter : BasePresenter<IScanHistoryDetailConstract.ScanView>(), IScanHistoryDetailConstract.ScanPresenter {

    /**
     * Created on the first access of mModel and reused for every later request from this
     * presenter.
     */
    private val modelLazy: Lazy<ScanHistoryModel> = lazy { ScanHistoryModel() }
    val mModel: ScanHistoryModel by modelLazy

    @SuppressLint("CheckResult")
    override fun getScanHistoryDetails(id: String) {
        checkViewAttached()
        val params = mutableMapOf<String, Any?>()
        params["id"] = id
        // mModel has a non-null type, so this safe call never skips the block.
        mModel?.let {
            it.getScanHistoryDetail(RequestBodyUtils.toRequestBody(params))
                .subscribe(
                    { response ->
                        if (response.code == "100000") {
                            // Only code "100000" reaches here, and data is cast straight to
                            // ScanResultDetails.
                            mRootView?.setScanDetailsData(response.data as ScanResultDetails)
                        } else {
                            ToastUtils.getInstance()?.showRemind(response.desc)
                            ExceptionHandle.handleCode(response.code)
                        }
                    },
                    { t ->
                        mRootView?.let { p ->
                            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(t))
                            // On a request error, dismissLoading is called only when a view is
                            // still attached; the success path never calls it here.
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
