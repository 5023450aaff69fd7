/*
 * Drives a password-recovery screen through LiveData: it sends a verification code to a phone
 * number, then checks the code the user typed, both under the ForgotPassword template code. Each
 * request sets the shared status from BaseVm to Loading, then to Success or Fail in LoginModel's
 * callbacks. A successful send switches the code button state to Counting, and a failed one resets
 * it to Ending. The check result is posted as a CheckState holding either "success" or the
 * server's error description. For two specific error codes on sending, the manager is asked to
 * verify again instead of showing a toast.
 */
package com.talberel.usermodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.talberel.common.net.RequestException
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.verify.AccountInfo
import com.talberel.common.verify.CommonGT4GeetestManager
import com.talberel.usermodule.base.BaseVm
import com.talberel.usermodule.entity.CheckVerificationCodeRequest
import com.talberel.usermodule.entity.SendVerificationCodeRequest
import com.talberel.usermodule.entity.TemplateCode
import com.talberel.usermodule.model.LoginModel
import kotlinx.coroutines.launch

class FindBackVm : BaseVm() {

    /**
     * Set by the owner of this ViewModel; while it is null, the re-verification branch in
     * sendVerificationCode does nothing.
     */
    var commonGT4GeetestManager: CommonGT4GeetestManager? = null

    enum class ValidState {
        Counting, Ending
    }

    //验证码按钮
    private val validStateData = MutableLiveData(ValidState.Ending)
    val validState: LiveData<ValidState> = validStateData

    class CheckState(val text: String?)

    private val checkStateData = MutableLiveData<CheckState>()
    val checkState: LiveData<CheckState> = checkStateData

    /**
     * Both setters write LiveData.value, so they must be called on the main thread.
     */
    fun setCheckState(state: CheckState) {
        checkStateData.value = state
    }

    fun setValidState(state: ValidState) {
        validStateData.value = state
    }

    //检测验证码是否正确
    fun checkVerificationCode(phone: String, verificationCode: String) {
        _curStatus.value = CurStatus.Loading
        viewModelScope.launch {
            val request =
                CheckVerificationCodeRequest(phone, TemplateCode.ForgotPassword.code, verificationCode)
            LoginModel.checkVerificationCode(request, {
                _curStatus.value = CurStatus.Success
                checkStateData.value = CheckState("success")
            }) {
                _curStatus.value = CurStatus.Fail
                // Server errors post their description as the check state so the view can show it;
                // other failures only raise a toast and leave checkState unchanged.
                if (it is RequestException) {
                    ExceptionHandle.handleCode(it.code)
                    checkStateData.value = CheckState(it.desc)
                } else {
                    ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                }
            }
        }
    }

    //向用户发送验证码
    fun sendVerificationCode(phone: String, validateGCaptcha: JSONObject) {
        _curStatus.value = CurStatus.Loading
        viewModelScope.launch {
            val request =
                SendVerificationCodeRequest(phone, TemplateCode.ForgotPassword.code, validateGCaptcha)
            LoginModel.sendVerificationCode(request, {
                _curStatus.value = CurStatus.Success
                validStateData.value = ValidState.Counting
            }) {
                _curStatus.value = CurStatus.Fail
                // Reset to Ending on every failure, whatever the error, so the button can be
                // pressed again.
                validStateData.value = ValidState.Ending
                if (it is RequestException) {
                    when (it.code) {
                        "100015", "100016" -> {
                            // 需要重新进行极验验证
                            commonGT4GeetestManager?.customVerity(AccountInfo(phone, null))
                        }
                        else -> {
                            ToastUtils.getInstance()?.showRemind(it.desc)
                            ExceptionHandle.handleCode(it.code)
                        }

                    }
                } else {
                    ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it));
                }
            }
        }
    }
}
