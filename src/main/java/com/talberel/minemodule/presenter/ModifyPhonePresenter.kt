/*
 * Supports changing the account phone number in steps through ModifyModel: requesting an SMS code,
 * checking the code for the old number, and then submitting the new number with its code. Each
 * public method builds a key-value map, converts it with RequestBodyUtils, subscribes, and
 * registers the disposable with addSubscription. Response handlers treat code "100000" as success
 * and advance the view through startToTimer or nextStep. Other codes toast desc and go to
 * ExceptionHandle.handleCode. Error handlers show the message from ExceptionHandle.handleException
 * and call dismissLoading only while a view is attached.
 */
package com.talberel.minemodule.presenter

import android.annotation.SuppressLint
import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.talberel.base.base.BasePresenter
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.minemodule.constract.ModifyUserInfoConatract
import com.talberel.minemodule.model.ModifyModel

import java.util.HashMap

class ModifyPhonePresenter : BasePresenter<ModifyUserInfoConatract.ModifyPhoneView>(),
    ModifyUserInfoConatract.ModifyPhonePresenter {
    /**
     * ModifyModel is built lazily on the first read of mModifyModel.
     */
    private val modelLazy = lazy { ModifyModel() }

    val mModifyModel: ModifyModel get() = modelLazy.value

    /**
     * 生成验证码
     */
    @SuppressLint("CheckResult")
    override fun getCodeNew(phone: String, type: String, geeTestJson: JSONObject?) {
        // The captcha result may be null and is stored in the map as given under validateGCaptcha,
        // next to phone and templateCode.
        checkViewAttached()
        val map: MutableMap<String, Any?> = HashMap()
        map["phone"] = phone
        map["templateCode"] = type
        map["validateGCaptcha"] = geeTestJson
        val disposable = mModifyModel.getCode(RequestBodyUtils.toRequestBody(map))
            .subscribe({ response ->
                handleNewCodeResponse(response)
            }, { throwable ->
                handleNewCodeError(throwable)
            })
        disposable?.let { addSubscription(it) }
    }

    private fun handleNewCodeResponse(response: BaseResponse<Any>) {
        if (response.code == "100000") {
            // On success only startToTimer is called, and nothing is stored locally.
            mRootView?.startToTimer()
        } else {
            ToastUtils.getInstance()?.showRemind(response.desc)
            ExceptionHandle.handleCode(response.code)
        }
    }

    private fun handleNewCodeError(throwable: Throwable) {
        // When no view is attached, mRootView is null and the error is dropped without a toast.
        mRootView?.let {
            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(throwable))
            it.dismissLoading()
        }
    }

    /**
     * Builds the same map as getCodeNew and calls the same model endpoint, and its handlers behave
     * identically to the new-code handlers.
     */
    @SuppressLint("CheckResult")
    override fun getCodeOld(phone: String, type: String, geeTestJson: JSONObject?) {
        checkViewAttached()
        val map: MutableMap<String, Any?> = HashMap()
        map["phone"] = phone
        map["templateCode"] = type
        map["validateGCaptcha"] = geeTestJson
        val disposable = mModifyModel.getCode(RequestBodyUtils.toRequestBody(map))
            .subscribe({ response ->
                handleOldCodeResponse(response)
            }, { throwable ->
                handleOldCodeError(throwable)
            })
        disposable?.let { addSubscription(it) }
    }

    private fun handleOldCodeResponse(response: BaseResponse<Any>) {
        if (response.code == "100000") {
            mRootView?.startToTimer()
        } else {
            ToastUtils.getInstance()?.showRemind(response.desc)
            ExceptionHandle.handleCode(response.code)
        }
    }

    private fun handleOldCodeError(throwable: Throwable) {
        mRootView?.let {
            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(throwable))
            it.dismissLoading()
        }
    }

    /**
     * 验证旧手机号验证码
     */

    override fun verificationCodeOld(
        oldPhone: String,
        type: String,
        inputCode: String
    ) {
        // Sends the old phone, templateCode and typed code for checking, and no captcha field is
        // included here.
        val map: MutableMap<String, Any?> = HashMap()
        map["phone"] = oldPhone
        map["templateCode"] = type
        map["verificationCode"] = inputCode
        val disposable = mModifyModel.verificationCode(RequestBodyUtils.toRequestBody(map))
            .subscribe({ response ->
                handleVerificationResponse(response)
            }, { throwable ->
                handleVerificationError(throwable)
            })
        disposable?.let { addSubscription(it) }
    }

    private fun handleVerificationResponse(response: BaseResponse<Any>) {
        if (response.code == "100000") {
            Log.d("test", "success_verification")
            // Success moves the view to its next step, and the view decides what that step is.
            mRootView?.nextStep()
        } else {
            ToastUtils.getInstance()?.showRemind(response.desc)
            ExceptionHandle.handleCode(response.code)
        }
    }

    private fun handleVerificationError(throwable: Throwable) {
        mRootView?.let {
            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(throwable))
            it.dismissLoading()
        }
    }

    /**
     * 更换手机号
     */

    override fun changePhoneAddress(
        oldPhone: String,
        oldVerificationCode: String,
        newPhone: String,
        verificationCode: String
    ) {
        // The new number is sent under the key phone and the old one under oldPhone.
        val map: MutableMap<String, Any?> = HashMap()
        map["oldPhone"] = oldPhone
        map["phone"] = newPhone
        map["verificationCode"] = verificationCode
        // newPhone is captured into the success handler so it can be saved only after the server
        // accepts the change.
        val disposable = mModifyModel.changePhoneAddress(RequestBodyUtils.toRequestBody(map))
            .subscribe({ response ->
                handleChangePhoneResponse(newPhone, response)
            }, { throwable ->
                handleChangePhoneError(throwable)
            })
        disposable?.let { addSubscription(it) }
    }

    private fun handleChangePhoneResponse(newPhone: String, response: BaseResponse<Any>) {
        if (response.code == "100000") {
            // The stored account_phone is replaced only on success, so a failed change leaves the
            // saved number as it was.
            PreferencesUtil.getInstance().putCodeString("account_phone", newPhone)
            mRootView?.nextStep()
        } else {
            ToastUtils.getInstance()?.showRemind(response.desc)
            ExceptionHandle.handleCode(response.code)
        }
    }

    private fun handleChangePhoneError(throwable: Throwable) {
        mRootView?.let {
            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(throwable))
            it.dismissLoading()
        }
    }
}
