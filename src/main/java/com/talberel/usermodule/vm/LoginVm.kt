/*
 * Logs an installer in with an account and a captcha JSON object, then persists the session. The
 * password is not sent in the request; it is kept only so that, for two server error codes, the
 * verification manager can be re-run with both account and password. On success the stored
 * HomeUser rows are replaced by one new row holding the customer level. The session id, user key
 * and account phone are saved as code strings, and secretMark and authMark are saved as app-status
 * booleans under hasPwd and hasAuth. The shared status moves from Loading to Success or Fail.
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
import com.talberel.usermodule.entity.InstallerLoginRequest
import com.talberel.usermodule.entity.InstallerLoginResponse
import com.talberel.usermodule.model.LoginModel
import kotlinx.coroutines.launch
import org.litepal.LitePal

class LoginVm : BaseVm() {
    var commonGT4GeetestManager: CommonGT4GeetestManager? = null

    private val loginRespData = MutableLiveData<InstallerLoginResponse>()
    val loginResp: LiveData<InstallerLoginResponse> = loginRespData

    /**
     * 登陆
     */
    fun login(account: String, pwd: String, geeTestJson: JSONObject) {
        _curStatus.value = CurStatus.Loading
        viewModelScope.launch {
            val request = InstallerLoginRequest(account, geeTestJson)
            LoginModel.toLoginByPwdFlow(request, {
                _curStatus.value = CurStatus.Success
                //先删除数据库中保存的用户
                LitePal.deleteAll(HomeUser::class.java)
                val installerStatusEntity = HomeUser()
                //保存已登录用户customerLevel
                installerStatusEntity.customerLevel = it.customerLevel
                installerStatusEntity.save()

                PreferencesUtil.getInstance().putCodeString("token", it.sessionId)
                PreferencesUtil.getInstance().putCodeString("user_key", it.userKey)

                PreferencesUtil.getInstance().putAppStatusBoolean("hasPwd", it.secretMark)

                PreferencesUtil.getInstance().putAppStatusBoolean("hasAuth", it.authMark)
                PreferencesUtil.getInstance().putCodeString("account_phone", account)

                // Posted last, after the storage writes, so observers of loginResp can already
                // read the token and user key from preferences.
                loginRespData.value = it
            }) {
                _curStatus.value = CurStatus.Fail
                if (it is RequestException) {
                    when (it.code) {
                        "100015", "100016" -> {
                            // 需要重新进行极验验证
                            commonGT4GeetestManager?.customVerity(AccountInfo(account, pwd))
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
