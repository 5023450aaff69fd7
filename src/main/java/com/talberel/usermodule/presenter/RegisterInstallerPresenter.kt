/*
 * Drives the installer registration screen by loading the work-type list and then sending the
 * installer's profile to the server through RegisterModel. Each request first checks that a view
 * is attached, builds a parameter map and turns it into a request body. It then subscribes and
 * hands results to mRootView, keeping the disposable with addSubscription. After a successful
 * submit, the newest local HomeUser row gets level 2 and the view goes to the main screen.
 */
package com.talberel.usermodule.presenter

import android.annotation.SuppressLint
import com.talberel.base.base.BasePresenter
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.registerbean.WorkTypeBean
import com.talberel.common.toast.ToastUtils
import com.talberel.common.userbean.CurrentUser
import com.talberel.common.userbean.HomeUser
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.usermodule.R
import com.talberel.usermodule.contract.RegisterInstallerConstract
import com.talberel.usermodule.model.RegisterModel
import org.litepal.LitePal

class RegisterInstallerPresenter :
    BasePresenter<RegisterInstallerConstract.View>(),
    RegisterInstallerConstract.Presenter {

    /**
     * Built on first use, so no RegisterModel exists until a request is made.
     */
    private val model by lazy { RegisterModel() }

    @SuppressLint("CheckResult")
    override fun getWorkType() {
        checkViewAttached()
        // No filters are needed, so an empty map still goes out as the request body.
        val params = HashMap<String, Any>()
        val disposable = model.toGetWorkType(RequestBodyUtils.toRequestBody(params))
            .subscribe({
                // Only code "100000" counts as success; any other code shows the server's desc as
                // a toast and passes the code to ExceptionHandle.handleCode.
                if (it.code == "100000") {
                    // The payload is cast to WorkTypeBean, and only its workTypeList reaches the
                    // view.
                    mRootView?.setWorkTypeData((it.data as WorkTypeBean).workTypeList)
                } else {
                    ToastUtils.getInstance()?.showRemind(it.desc)
                    ExceptionHandle.handleCode(it.code)
                }
            },
                {
                    // A transport or parsing failure is turned into a message and error code; if
                    // the view has gone, mRootView is null and nothing is shown.
                    mRootView?.apply {
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                        dismissLoading()
                    }
                })
        // Registering the disposable lets the base presenter's subscription handling release it.
        if (disposable != null) {
            addSubscription(disposable)
        }
    }

    override fun toRegisterUserInfo(user: CurrentUser) {
        checkViewAttached()
        // The retailer-only fields (boss, pictures, shop type and brand) are sent as empty
        // strings; the installer supplies its name, level, work type, card, parent customer and
        // work range.
        val params = HashMap<String, Any>().apply {
            put("customerLevel", user.customerLevel)
            put("customerName", user.customerName)
            put("bossName", "")
            put("bossPhone", "")
            put("businessLicensePicture", "")
            put("signboardPicture", "")
            put("displayAreaPicture", "")
            put("shopPicture", "")
            put("shopTypeId", "")
            put("brandNameId", "")
            put("workTypeId", user.workTypeId)
            put("workCard", user.workCard)
            put("parentCustomerCode", user.parentCustomerCode)
            put("parentCustomerName", user.parentCustomerName)
            put("workRange", user.workRange)
        }
        val disposable = model.toRegisterUserInfo(RequestBodyUtils.toRequestBody(params))
            .subscribe({
                if (it.code == "100000") {
                    // This local user shadows the parameter and is the newest stored HomeUser, the
                    // blank row that RegisterPresenter.toRegister saves.
                    val user =
                        LitePal.findLast(HomeUser::class.java)
                    user.apply {
                        // Level 2 marks the stored user as an installer, while the retailer flow
                        // stores 1.
                        customerLevel = 2
                        save()
                    }
                    ToastUtils.getInstance()?.showRemind(R.string.register_register_success)
                    mRootView?.gotoMain()
                } else {
                    ToastUtils.getInstance()?.showRemind(it.desc)
                    ExceptionHandle.handleCode(it.code)
                }
            },
                {
                    mRootView?.apply {
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                        dismissLoading()
                    }
                })
        if (disposable != null) {
            addSubscription(disposable)
        }
    }
}
