/*
 * Drives the retailer registration screen by loading brand (sell) types for an id, loading store
 * types, and sending the retailer's full profile. All three requests follow the same path: check
 * the view is attached, build a map, turn it into a request body, subscribe, and keep the
 * disposable with addSubscription. A success passes typed lists to the view. Any other code shows
 * the server's desc and calls ExceptionHandle.handleCode. Failures show an error and dismiss
 * loading. After a successful submit, the newest local HomeUser gets level 1 and the view goes to
 * the main screen.
 */
package com.talberel.usermodule.presenter

import android.annotation.SuppressLint
import com.talberel.base.base.BasePresenter
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.registerbean.BrandTypeBean
import com.talberel.common.registerbean.ShopTypeBean
import com.talberel.common.toast.ToastUtils
import com.talberel.common.userbean.CurrentUser
import com.talberel.common.userbean.HomeUser
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.usermodule.R
import com.talberel.usermodule.contract.RegisterRetailerConstract
import com.talberel.usermodule.model.RegisterModel
import org.litepal.LitePal

class RegisterRetailerPresenter :
    BasePresenter<RegisterRetailerConstract.View>(),
    RegisterRetailerConstract.Presenter {

    private val model by lazy { RegisterModel() }

    override fun getSellType(id: Int, type: String) {
        checkViewAttached()
        val params = HashMap<String, Any>().apply {
            // Only the id goes into the request body.
            put("id", id)
        }
        val disposable = model.toGetBrandType(RequestBodyUtils.toRequestBody(params))
            .subscribe({
                // As with the other requests here, only code "100000" is treated as success.
                if (it.code == "100000") {
                    // The payload is cast to BrandTypeBean, and only its brandTypeList reaches the
                    // view.
                    mRootView?.setSellTypeData((it.data as BrandTypeBean).brandTypeList)
                } else {
                    ToastUtils.getInstance()?.showRemind(it.desc)
                    ExceptionHandle.handleCode(it.code)
                }
            },
                {
                    // Loading is dismissed only on failure; the success branch leaves it to the
                    // view.
                    mRootView?.apply {
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                        dismissLoading()
                    }
                })
        if (disposable != null) {
            addSubscription(disposable)
        }
    }

    @SuppressLint("CheckResult")
    override fun getStoreType() {
        checkViewAttached()
        // The store-type list takes no parameters, so an empty body is sent.
        val params = HashMap<String, Any>()
        val disposable = model.toGetStoreType(RequestBodyUtils.toRequestBody(params))
            .subscribe({
                if (it.code == "100000") {
                    // The payload is cast to ShopTypeBean, and only its shopTypeList is passed on.
                    mRootView?.setStoreTypeData((it.data as ShopTypeBean).shopTypeList)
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

    override fun toRegisterUserInfo(user: CurrentUser) {
        checkViewAttached()
        // Every profile field comes from the user object, unlike the installer flow, which blanks
        // the retailer fields.
        val params = HashMap<String, Any>().apply {
            put("customerLevel", user.customerLevel)
            put("customerName", user.customerName)
            put("bossName", user.bossName)
            // The boss's phone is sent under the key "phone", not "bossPhone" as the installer
            // request names it.
            put("phone", user.bossPhone)
            put("businessLicensePicture", user.businessLicensePicture)
            put("signboardPicture", user.signboardPicture)
            put("displayAreaPicture", user.displayAreaPicture)
            put("shopPicture", user.shopPicture)
            put("shopTypeId", user.shopTypeId)
            put("brandNameId", user.brandNameId)
            put("workTypeId", user.workTypeId)
            put("workCard", user.workCard)
            put("parentCustomerCode", user.parentCustomerCode)
            put("parentCustomerName", user.parentCustomerName)
            put("workRange", user.workRange)
        }
        val disposable = model.toRegisterUserInfo(RequestBodyUtils.toRequestBody(params))
            .subscribe({
                if (it.code == "100000") {
                    // Here the success toast comes before the local update; in the installer flow
                    // it comes after.
                    ToastUtils.getInstance()?.showRemind(R.string.register_register_success)
                    val user =
                        LitePal.findLast(HomeUser::class.java)
                    user.apply {
                        // Level 1 marks the stored user as a retailer, compared with 2 for an
                        // installer.
                        customerLevel = 1
                        save()
                    }
                    // Navigation happens only after the level is saved, so the next screen sees
                    // the updated row.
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
