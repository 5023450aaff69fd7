/*
 * Sends scan-related requests through a lazily created ScanModel and routes each result back to
 * the bound view or to a toast. These requests are binding a client to an agent code, binding a
 * device, looking up a customer or inviter, and signing in to a meeting. Each method builds a
 * HashMap body, converts it with RequestBodyUtils.toRequestBody and subscribes. Response code
 * "100000" counts as success. Any other code reaches the view or a toast and is passed to
 * ExceptionHandle.handleCode, while a thrown error becomes a toast text through
 * ExceptionHandle.handleException. Every Disposable goes to addSubscription so the base presenter
 * keeps track of it, and view calls use ?. so they are skipped once mRootView is null.
 */
package com.talberel.scanmodule.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.talberel.base.base.BasePresenter
import com.talberel.common.homebean.BindAgentBean
import com.talberel.common.homebean.ScanDeviceResult
import com.talberel.common.minebean.InviterInformation
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.scanmodule.R
import com.talberel.scanmodule.constract.ScanConstract
import com.talberel.scanmodule.model.ScanModel
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap

class ScanPresenter : BasePresenter<ScanConstract.IScanView>(), ScanConstract.Presenter {

    @JvmField
    val model: Lazy<ScanModel> = lazy { ScanModel() }

    @SuppressLint("CheckResult")
    override fun bindClient(name: String, code: String, cityIdList: ArrayList<String>, provinceIdList: ArrayList<String>) {
        val map: HashMap<String, Any> = HashMap()
        // The scanned code is sent as the parent customer code, together with both region id
        // lists.
        map["parentCustomerCode"] = code
        map["provinceIdList"] = provinceIdList
        map["cityIdList"] = cityIdList

        val disposable: Disposable? =
            getModel()
                .toBindAgent(RequestBodyUtils.toRequestBody(map))
                .subscribe({ baseResponse: BaseResponse<Any> ->
                    if (baseResponse.code == "100000") {
                        ToastUtils.getInstance()?.showRemind(R.string.bind_success)
                        mRootView?.goBackAndShow(name,code)
                    } else {
                        mRootView?.showClientResultDialog(baseResponse.desc)
                        //获取错误码
                        ExceptionHandle.handleCode(baseResponse.code)
                    }
                }) { throwable: Throwable ->
                    ToastUtils.getInstance()
                        ?.showRemind(ExceptionHandle.handleException(throwable))
                }
        // The disposable is declared nullable, so it is only registered when one was actually
        // returned.
        if (disposable != null) {
            addSubscription(disposable)
        }
    }

    @SuppressLint("CheckResult")
    override fun bindDevice(sn: String, pid: String) {
        // Every path below, including the error handler, dismisses this loading indicator.
        mRootView?.showLoading(null)
        val map: HashMap<String, Any> = HashMap()
        map["sn"] = sn
        map["pid"] = pid

        val disposable: Disposable? = getModel().toBindDevice(RequestBodyUtils.toRequestBody(map))
            .subscribe({ baseResponse: BaseResponse<ScanDeviceResult> ->
                if (baseResponse.code == "100000") {
                    mRootView?.dismissLoading()
                    // The server's device result and the original pid are both handed on, since
                    // the next page needs the pid from the scan.
                    mRootView?.goDeviceAddRNPage(baseResponse.data, pid)
                } else {
                    mRootView?.dismissLoading()
                    // The sn is passed along so the dialog can refer to the device that failed.
                    mRootView?.showDeviceResultDialog(baseResponse.desc, sn)
                    //获取错误码
                    ExceptionHandle.handleCode(baseResponse.code)
                }
            }, { throwable: Throwable ->
                mRootView?.dismissLoading()
                ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(throwable))
            })
        if (disposable != null) {
            addSubscription(disposable)
        }
    }

    @SuppressLint("CheckResult")
    override fun getCustomerName(code: String) {
        val map: HashMap<String, Any> = HashMap()
        map["customerCode"] = code
        val disposable: Disposable? = getModel().toGetAgent(RequestBodyUtils.toRequestBody(map))
            .subscribe({ baseResponse: BaseResponse<BindAgentBean> ->
                if (baseResponse.code == "100000") {
                    // The display name comes from the response, while the code is the one
                    // originally queried.
                    mRootView?.showClientDialog(baseResponse.data.customerName,code)
                } else {
                    ToastUtils.getInstance()?.showRemind(baseResponse.desc)
                    ExceptionHandle.handleCode(baseResponse.code)
                }
            }) { throwable: Throwable ->
                ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(throwable))
            }
        if (disposable != null) {
            addSubscription(disposable)
        }
    }

    /**
     * The type argument only picks the toast text when no inviter is found: "scan" gives the
     * invalid QR message, and any other value gives the invitation-code message.
     */
    override fun getInviterName(inviterCode: String, type: String) {
        val map: HashMap<String, Any> = HashMap()
        map["inviteCode"] = inviterCode
        val disposable: Disposable? = getModel().toGetInviterInformation(RequestBodyUtils.toRequestBody(map))
            .subscribe({ response: BaseResponse<InviterInformation> ->
                if (response.code == "100000") {
                    // A success code with null data means the invite code matched nothing.
                    if (response.data != null) {
                        // TextUtils.equals returns false when countryCode is null. So only an
                        // exact "CN" returns to the caller, while a value like "US" or null shows
                        // the country toast.
                        if(TextUtils.equals("CN", response.data.countryCode)){
                            mRootView?.goBackAndShow(response.data.customerName, response.data.customerCode)
                        }else{
                            // The inviter was found, but the view is not told about it.
                            ToastUtils.getInstance()?.showRemind(R.string.scan_customers_country_invited_toast)
                        }
                    } else {
                        if(type == "scan"){
                            ToastUtils.getInstance()?.showRemind(R.string.scan_invalid_qr_code)
                        }else{
                            ToastUtils.getInstance()?.showRemind(R.string.scan_enter_correct_invitation_code)
                        }
                    }
                } else {
                    ToastUtils.getInstance()?.showRemind(response.desc)
                    ExceptionHandle.handleCode(response.code)
                }
            },
                { throwable: Throwable ->
                    ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(throwable))
                })
        if (disposable != null) {
            addSubscription(disposable)
        }
    }

    fun getModel(): ScanModel {
        return model.value
    }

    /**
     * 扫码签到
     */
    override fun scan4signIn(meetId: String, customerCode: String, address: String) {
        val map: HashMap<String, Any> = HashMap()
        map["meetId"] = meetId
        map["customerCode"] = customerCode
        map["address"] = address
        val disposable: Disposable? = getModel().scan4SignIn(RequestBodyUtils.toRequestBody(map))
            .subscribe({
                // Here "190008" is kept apart from other codes so that it shows a warning toast
                // instead of the result dialog, and it skips handleCode.
                if (it?.code == "100000") {
                    //弹Toast
                    ToastUtils.getInstance()?.showOperation(R.string.signIn_success, 1)
                } else if ("190008" == it?.code) {
                    //重复签到弹Toast
                    ToastUtils.getInstance()?.showWarningOperation(it.desc)
                } else {
                    // Any other code opens the dialog with the server's desc and also goes to
                    // handleCode.
                    mRootView?.showMeetResultDialog(it.desc)
                    ExceptionHandle.handleCode(it.code)
                }
            }) {
                ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
            }
        if (disposable != null) {
            addSubscription(disposable)
        }
    }
}
