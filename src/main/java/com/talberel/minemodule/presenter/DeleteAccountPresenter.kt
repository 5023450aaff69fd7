/*
 * Runs the two steps of account deletion. getCode asks PersonModel for a verification code with
 * template "logout" and a GeeTest result, and starts the view's timer on success. deleteAccount
 * then sends the phone and the entered code, and calls toResult on success. Both register their
 * disposable with addSubscription and share the same failure handling: a code other than "100000"
 * is toasted and passed to ExceptionHandle.handleCode, while a thrown error is toasted and loading
 * is dismissed.
 */
package com.talberel.minemodule.presenter

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSONObject
import com.talberel.base.base.BasePresenter
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.minemodule.constract.ModifyUserInfoConatract
import com.talberel.minemodule.model.PersonModel
import java.util.HashMap

class DeleteAccountPresenter :BasePresenter<ModifyUserInfoConatract.DeleteAccountView>(),ModifyUserInfoConatract.DeleteAccountPresenter{

    /**
     * Public and created lazily on the first request; getCode and deleteAccount share this one
     * instance.
     */
    val mPersonModel: PersonModel by lazy { PersonModel() }

    /**
     * 注销账号结果回调
     */
    private fun onDeleteAccountResponse(response: BaseResponse<*>) {
        if (response.code == "100000") {
            mRootView?.apply {
                toResult()
            }
        } else {
            ToastUtils.getInstance()?.showRemind(response.desc)
            ExceptionHandle.handleCode(response.code)
        }
    }

    /**
     * 注销账号错误回调
     */
    private fun onDeleteAccountError(e: Throwable) {
        mRootView?.apply {
            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(e))
            dismissLoading()
        }
    }


    /**
     * 删除用户
     * @param account 账号
     * @param code 验证码
     */
    @SuppressLint("CheckResult")
    override fun deleteAccount(account: String, code: String) {
        val params = HashMap<String, Any?>()
        // account is sent under the key phone, the same key getCode uses, and code goes under
        // verificationCode.
        params["phone"] = account
        params["verificationCode"] = code
        val requestBody = RequestBodyUtils.toRequestBody(params)
        val disposable = mPersonModel.deleteAccount(requestBody)
                .subscribe({ response -> onDeleteAccountResponse(response) })
                { e -> onDeleteAccountError(e) }
        disposable?.apply {
            addSubscription(this)
        }
    }


    //得到验证码结果回调
    private fun onCodeResponse(response: BaseResponse<*>) {
        if (response.code == "100000") {
            mRootView?.apply {
                // The timer starts only after the server accepts the code request, not when the
                // request is sent.
                startToTimer()
            }
        } else {
            ToastUtils.getInstance()?.showRemind(response.desc)
            ExceptionHandle.handleCode(response.code)
        }
    }

    //得到验证码错误回调
    private fun onCodeError(e: Throwable) {
        mRootView?.apply {
            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(e))
            dismissLoading()
        }
    }

    /**
     * 获取验证码
     * @param str 手机号
     * @param geeTestJson 极验
     */
    @SuppressLint("CheckResult")
    override fun getCode(str: String, geeTestJson: JSONObject?) {
        val params = HashMap<String, Any?>()
        params["phone"] = str
        // Fixed template value for this flow; the delete request itself carries no template.
        params["templateCode"]="logout"
        // geeTestJson may be null, in which case the map holds a null entry under this key.
        params["validateGCaptcha"] = geeTestJson
        val requestBody = RequestBodyUtils.toRequestBody(params)
        val disposable = mPersonModel.getCode(requestBody)
                .subscribe({ response -> onCodeResponse(response) })
                { e -> onCodeError(e)
                }

        disposable?.apply {
            addSubscription(this)
        }
    }


}
