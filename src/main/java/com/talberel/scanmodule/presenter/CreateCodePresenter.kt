/*
 * Fetches the user's code from the server and pushes it to the attached view, registering the
 * request subscription with addSubscription.
 */
package com.talberel.scanmodule.presenter

import android.annotation.SuppressLint
import com.talberel.base.base.BasePresenter
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.scanmodule.constract.CreateCodeConstract
import com.talberel.scanmodule.model.CreateCodeModel

class CreateCodePresenter : BasePresenter<CreateCodeConstract.ICreateCodeView>(), CreateCodeConstract.Presenter {

    /**
     * Created on first access through getModel, then reused for every request.
     */
    val modelLazy by lazy {
        CreateCodeModel()
    }

    fun getModel(): CreateCodeModel {
        return modelLazy
    }


    /**
     * 获取二维码信息
     */
    @SuppressLint("CheckResult")
    override fun getUserCode() {
        val map: MutableMap<String, Any> = HashMap()
        // Code "100000" passes response.data as a string to createCode. Any other code toasts
        // response.desc and passes the code to ExceptionHandle.handleCode. A stream error toasts
        // the handleException message. With no view attached, a successful result is dropped.
        getModel().toGetUserCode(RequestBodyUtils.toRequestBody(map))
                .subscribe({ response ->
                    when (response.code) {
                        "100000" -> mRootView?.createCode(response.data.toString())
                        else -> {
                            ToastUtils.getInstance()?.showRemind(response.desc)
                            ExceptionHandle.handleCode(response.code)
                        }
                    }
                }, { ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it)) })
                .apply {
                    this?.let {
                        addSubscription(it)
                    }
                }
    }
}
