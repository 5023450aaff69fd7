/*
 * Sends one account-field edit to the server and reports the result to the attached view. The body
 * always carries the field under its own key plus taskMark, and also shopMark for shopName. A
 * shopName edit goes to modifyUserInfo and every other key to modifyCustomerInfo. Both calls share
 * the same reply handling, so a change to one branch usually needs the same change in the other.
 */
package com.talberel.minemodule.presenter

import android.annotation.SuppressLint

import com.talberel.base.base.BasePresenter
import com.talberel.common.event.Refresh
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.minemodule.R
import com.talberel.minemodule.constract.ModifyUserInfoConatract
import com.talberel.minemodule.model.ModifyModel

import org.greenrobot.eventbus.EventBus

class ModifyUserInfoPresenter : BasePresenter<ModifyUserInfoConatract.View>(), ModifyUserInfoConatract.Presenter {

    val mModifyModel: ModifyModel by lazy {
        ModifyModel()
    }

    @SuppressLint("CheckResult")
    override fun modifyAccountInfo(key: String?, value: String, taskMark: Int, shopMark: Int) {
        checkViewAttached()
        // The key may be null and is stored as the null map key. String?.equals then returns false
        // for it, so a null key takes the modifyCustomerInfo path.
        val map = mutableMapOf<String?, Any>()
        map[key] = value
        map["taskMark"] = taskMark
        if (key.equals("shopName")) {
            map["shopMark"] = shopMark
        }
        val body = RequestBodyUtils.toRequestBody(map)
        // This is the same test as above, so shopMark is sent exactly when the shop endpoint is
        // called.
        if (key.equals("shopName")) {
            mModifyModel.modifyUserInfo(body).subscribe({
                when (it.code) {
                    "100000" -> {
                        ToastUtils.getInstance()?.showRemind(R.string.mine_saved)
                        // The view gets back the value that was sent, not anything read from the
                        // response.
                        mRootView?.updateAccountInfo(value)
                        EventBus.getDefault().post(Refresh("refresh"))
                    }
                    else -> {
                        ToastUtils.getInstance()?.showRemind(it.desc)
                        ExceptionHandle.handleCode(it.code)
                    }
                }
            }, { error ->
                mRootView?.let {
                    ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(error))
                    mRootView?.dismissLoading()
                }
            })?.let { addSubscription(it) }
        } else {
            mModifyModel.modifyCustomerInfo(body).subscribe({
                when (it.code) {
                    "100000" -> {
                        ToastUtils.getInstance()?.showRemind(R.string.mine_saved)
                        mRootView?.updateAccountInfo(value)
                        EventBus.getDefault().post(Refresh("refresh"))
                    }
                    else -> {
                        ToastUtils.getInstance()?.showRemind(it.desc)
                        ExceptionHandle.handleCode(it.code)
                    }
                }
            }, { error ->
                mRootView?.let {
                    ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(error))
                    mRootView?.dismissLoading()
                }
            })?.let { addSubscription(it) }
        }
    }
}
