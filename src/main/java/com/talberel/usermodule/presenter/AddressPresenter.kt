/*
 * Loads the four address levels for AddressContract.View. The province, city, area and street
 * requests all go to the same AddressModel call: the province request has an empty body and the
 * others send the chosen parentId. On a "100000" code, data.result goes to the matching view
 * setter. Otherwise the presenter toasts desc and passes the code to ExceptionHandle, and a thrown
 * error goes to showError. Loading is dismissed on every outcome except a null response.
 */
package com.talberel.usermodule.presenter

import android.annotation.SuppressLint
import com.talberel.base.base.BasePresenter
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.registerbean.AddressBean
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.usermodule.contract.AddressContract
import com.talberel.usermodule.model.AddressModel

class AddressPresenter : BasePresenter<AddressContract.View>(), AddressContract.Presenter {

    /**
     * Created on first use, then shared by all four loaders.
     */
    private val model by lazy { AddressModel() }

    /**
     * The Disposable returned by subscribe is discarded, and nothing in this class disposes it.
     * The mRootView?. calls only skip work when the view is detached.
     */
    @SuppressLint("CheckResult")
    override fun getProvinceData() {
        // Sent with no parentId, unlike the three child levels.
        val map = HashMap<String, Any>()
        model.getAddressInfo(RequestBodyUtils.toRequestBody(map))
            .subscribe({ baseResponse ->
                handleProvinceResponse(baseResponse)
            }, { throwable ->
                handleProvinceError(throwable)
            })
    }

    private fun handleProvinceResponse(baseResponse: BaseResponse<AddressBean>?) {
        // A null response skips both branches, so loading stays visible and no error is shown.
        baseResponse?.run {
            if (baseResponse.code == "100000") {
                // data!! throws if a success response has no data. RxJava 2 then routes that
                // exception to handleProvinceError, which shows an error and dismisses loading.
                mRootView?.setProvinceData(data!!.result)
                mRootView?.dismissLoading()
            } else {
                mRootView?.dismissLoading()
                ToastUtils.getInstance()?.showRemind(baseResponse.desc)
                // Runs after the toast, so the desc text is shown before any code-specific
                // handling.
                ExceptionHandle.handleCode(baseResponse.code)
            }
        }
    }

    private fun handleProvinceError(throwable: Throwable) {
        // Kotlin evaluates arguments left to right, so errorCode is read after
        // handleException(throwable) has run for this error.
        mRootView?.showError(
            ExceptionHandle.handleException(throwable),
            ExceptionHandle.errorCode
        )
        mRootView?.dismissLoading()
    }

    /**
     * Same endpoint as the province request. Only parentId and the setCityData target differ, so
     * the parentId sent decides which list comes back.
     */
    override fun getCityData(parentId: String) {
        val map = HashMap<String, Any>()
        map["parentId"] = parentId
        model.getAddressInfo(RequestBodyUtils.toRequestBody(map))
            .subscribe({ baseResponse ->
                handleCityResponse(baseResponse)
            }, { throwable ->
                handleCityError(throwable)
            })
    }

    private fun handleCityResponse(baseResponse: BaseResponse<AddressBean>?) {
        baseResponse?.run {
            if (baseResponse.code == "100000") {
                mRootView?.setCityData(data!!.result)
                mRootView?.dismissLoading()
            } else {
                mRootView?.dismissLoading()
                ToastUtils.getInstance()?.showRemind(baseResponse.desc)
                ExceptionHandle.handleCode(baseResponse.code)
            }
        }
    }

    private fun handleCityError(throwable: Throwable) {
        mRootView?.showError(
            ExceptionHandle.handleException(throwable),
            ExceptionHandle.errorCode
        )
        mRootView?.dismissLoading()
    }

    /**
     * Same request as getCityData. The two differ only in which view setter gets the result, so
     * the caller must pass the matching parentId.
     */
    override fun getAreaData(parentId: String) {
        val map = HashMap<String, Any>()
        map["parentId"] = parentId
        model.getAddressInfo(RequestBodyUtils.toRequestBody(map))
            .subscribe({ baseResponse ->
                handleAreaResponse(baseResponse)
            }, { throwable ->
                handleAreaError(throwable)
            })
    }

    private fun handleAreaResponse(baseResponse: BaseResponse<AddressBean>?) {
        baseResponse?.run {
            if (baseResponse.code == "100000") {
                // On success the list is set before loading is dismissed. The failure branch
                // dismisses first, then shows the toast.
                mRootView?.setAreaData(data!!.result)
                mRootView?.dismissLoading()
            } else {
                mRootView?.dismissLoading()
                ToastUtils.getInstance()?.showRemind(baseResponse.desc)
                ExceptionHandle.handleCode(baseResponse.code)
            }
        }
    }

    private fun handleAreaError(throwable: Throwable) {
        mRootView?.showError(
            ExceptionHandle.handleException(throwable),
            ExceptionHandle.errorCode
        )
        mRootView?.dismissLoading()
    }

    /**
     * Last level; it uses the same body and response handling as getAreaData, with results going
     * to setStreetData.
     */
    override fun getStreetData(parentId: String) {
        val map = HashMap<String, Any>()
        map["parentId"] = parentId
        model.getAddressInfo(RequestBodyUtils.toRequestBody(map))
            .subscribe({ baseResponse ->
                handleStreetResponse(baseResponse)
            }, { throwable ->
                handleStreetError(throwable)
            })
    }

    private fun handleStreetResponse(baseResponse: BaseResponse<AddressBean>?) {
        baseResponse?.run {
            if (baseResponse.code == "100000") {
                mRootView?.setStreetData(data!!.result)
                mRootView?.dismissLoading()
            } else {
                mRootView?.dismissLoading()
                ToastUtils.getInstance()?.showRemind(baseResponse.desc)
                ExceptionHandle.handleCode(baseResponse.code)
            }
        }
    }

    private fun handleStreetError(throwable: Throwable) {
        mRootView?.showError(
            ExceptionHandle.handleException(throwable),
            ExceptionHandle.errorCode
        )
        mRootView?.dismissLoading()
    }
}
