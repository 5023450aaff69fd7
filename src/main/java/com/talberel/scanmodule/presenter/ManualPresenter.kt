/*
 * Binds a device from a manually typed serial number. bindDevice puts the sn and pid into a body,
 * sends it through ScanModel, and routes the response to the IManualView.
 */
package com.talberel.scanmodule.presenter

import android.annotation.SuppressLint
import com.talberel.base.base.BasePresenter
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.scanmodule.constract.ScanConstract
import com.talberel.scanmodule.model.ScanModel

/**
 * 手动输入sn绑定设备
 */
class ManualPresenter : BasePresenter<ScanConstract.IManualView>(), ScanConstract.IManualPresenter {

    val modelLazy by lazy {
        ScanModel()
    }

    fun getModel(): ScanModel {
        return modelLazy
    }

    /**
     * 绑定设备
     */
    @SuppressLint("CheckResult")
    override fun bindDevice(sn: String, pid: String) {
        val map = HashMap<String, Any>()
        map["sn"] = sn
        map["pid"] = pid

        // On code "100000" the returned ScanDeviceResult opens the device add page. On any other
        // code the view shows response.desc together with the sn, and the code goes to
        // ExceptionHandle.handleCode. A stream error only shows a toast.
        getModel().toBindDevice(RequestBodyUtils.toRequestBody(map))
                .subscribe({ response ->
                    when (response.code) {
                        "100000" -> mRootView?.goDeviceAddRNPage(response.data)
                        else -> {
                            mRootView?.showDeviceResultDialog(response.desc, sn)
                            ExceptionHandle.handleCode(response.code)
                        }
                    }
                }, { ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it)) })
                .apply { this?.let { addSubscription(it) } }
    }

}
