/*
 * Drives phone login and registration in two steps: sendVerificationCode asks for a code using a
 * captcha result, then installerRegister trades the phone and code for a session. Both publish
 * Loading, then Success or Fail, on the inherited _curStatus. The code request also switches
 * validStateData to Counting on success or Ending on failure, and the screen can reset it through
 * setValidState. A successful registration replaces the stored HomeUser and writes the token, user
 * key and phone to preferences before it emits the response and a "success" NextState.
 */
package com.talberel.usermodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.net.RequestException
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.userbean.HomeUser
import com.talberel.common.verify.AccountInfo
import com.talberel.common.verify.CommonGT4GeetestManager
import com.talberel.usermodule.base.BaseVm
import com.talberel.usermodule.entity.InstallerRegisterRequest
import com.talberel.usermodule.entity.InstallerRegisterResponse
import com.talberel.usermodule.entity.SendVerificationCodeRequest
import com.talberel.usermodule.entity.TemplateCode
import com.talberel.usermodule.model.LoginModel
import kotlinx.coroutines.launch
import org.litepal.LitePal

class UserPhoneLoginVm : BaseVm() {
    /**
     * text holds either "success" or a server error description, so one observer handles both
     * outcomes.
     */
    class NextState(val text:String?)
     enum class ValidState{
         Counting,
         Ending
     }
    /**
     * Null unless the screen assigns it; while null, the captcha retry for codes 100015 and 100016
     * does nothing.
     */
    var commonGT4GeetestManager:CommonGT4GeetestManager?=null
    /**
     * Starts at Ending, so observers first see the idle state before any code is requested.
     */
    private val validStateData=MutableLiveData(ValidState.Ending)
    private val installerRegisterData=MutableLiveData<InstallerRegisterResponse>()
    private val nextStateData=MutableLiveData<NextState>()

    fun getInstallerRegister(): LiveData<InstallerRegisterResponse> {
        return installerRegisterData
    }
    fun getNextState(): LiveData<NextState> {
        return nextStateData
    }



    fun getValidState(): LiveData<ValidState> {
        return validStateData
    }



    fun installerRegister(phone: String, verificationCode: String) {
        viewModelScope.launch {
            _curStatus.value=CurStatus.Loading
            val request=InstallerRegisterRequest(phone,verificationCode)
                LoginModel.installerRegister(request, {
                    _curStatus.value=CurStatus.Success
                    // Deleting all rows before saving keeps exactly one HomeUser, and a missing
                    // customerLevel is stored as -1.
                    LitePal.deleteAll(HomeUser::class.java)
                    val homeUser=HomeUser()
                    homeUser.customerLevel=it.customerLevel?:-1
                    homeUser.save()
                    // A null sessionId or userKey is saved as an empty string rather than skipped.
                    // These writes come before the LiveData updates so observers reacting to
                    // "success" can already read them.
                    PreferencesUtil.getInstance().putCodeString("token",it.sessionId?:"")
                    PreferencesUtil.getInstance().putCodeString("user_key",it.userKey?:"")
                    PreferencesUtil.getInstance().putCodeString("account_phone",phone)
                    installerRegisterData.value=it
                    nextStateData.value=NextState("success")
                },{
                    _curStatus.value=CurStatus.Fail
                    if (it is RequestException) {
                        ExceptionHandle.handleCode(it.code)
                        // RequestException descriptions go to nextStateData instead of a toast, so
                        // the screen decides how to show them; other exceptions are toasted here.
                        nextStateData.value=NextState(it.desc)
                    } else {
                        ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                    }
                })
        }
    }




    fun sendVerificationCode(phone:String, validateGCaptcha: JSONObject ){
        _curStatus.value=CurStatus.Loading
        viewModelScope.launch {
             // The RegisterAndLogin template is used because this one flow covers both new and
             // existing accounts.
             val request=SendVerificationCodeRequest(phone, TemplateCode.RegisterAndLogin.code,validateGCaptcha)
            LoginModel.sendVerificationCode(request, {
                _curStatus.value=CurStatus.Success
                // Counting is set only after the server accepts the request; both failure branches
                // reset it to Ending.
                validStateData.value=ValidState.Counting
                PreferencesUtil.getInstance().putCodeString("account_phone",phone)
            }, {
                _curStatus.value=CurStatus.Fail
                validStateData.value=ValidState.Ending
                if (it is RequestException) {
                    when(it.code){
                        "100015","100016"->{
                            // These two codes reopen the captcha for this phone instead of showing
                            // an error.
                            commonGT4GeetestManager?.customVerity(
                                AccountInfo(
                                    phone, null))
                        }
                        else->{
                            ToastUtils.getInstance()?.showRemind(it.desc)
                            ExceptionHandle.handleCode(it.code)
                        }
                    }
                } else {
                    ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                }
            })
        }
    }

    fun setNextState(state: NextState){
        nextStateData.value=state
    }

    fun setValidState(state:ValidState){
        validStateData.value=state
    }

}
