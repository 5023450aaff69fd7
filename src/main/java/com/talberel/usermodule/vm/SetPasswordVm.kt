/*
 * Sets an installer's password: the plain secret goes through MD5Helper.encode and is lowercased,
 * then is sent with the phone and verification code through LoginModel. The outcome is published
 * on the inherited _curStatus as Loading, then Success or Fail, and failures also show a remind
 * toast.
 */
package com.talberel.usermodule.vm

import androidx.lifecycle.viewModelScope
import com.talberel.common.net.RequestException
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.MD5Helper
import com.talberel.usermodule.base.BaseVm
import com.talberel.usermodule.entity.InstallerSetSecretRequest
import com.talberel.usermodule.model.LoginModel
import kotlinx.coroutines.launch

class SetPasswordVm : BaseVm() {
    fun installerSetSecret(phone: String,secret: String,verificationCode: String){
        _curStatus.value=CurStatus.Loading
        // The digest is lowercased so the server always gets one letter case, whatever case
        // MD5Helper returns.
        val pwdEncode = MD5Helper.encode(secret).lowercase()
        viewModelScope.launch {
            LoginModel.installerSetSecret(
                InstallerSetSecretRequest(phone,pwdEncode,verificationCode),success = {
                    _curStatus.value=CurStatus.Success
                }, fail = {
                    _curStatus.value=CurStatus.Fail
                    if (it is RequestException) {
                        ExceptionHandle.handleCode(it.code)
                        ToastUtils.getInstance()?.showRemind(it.desc)
                    } else {
                        ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                    }
                })
        }
    }
}
