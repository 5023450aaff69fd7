/*
 * Drives the bind-boss screen. Each public method builds a parameter map, turns it into a request
 * body with RequestBodyUtils, subscribes to a BindModel or MineModel call and registers the
 * disposable with addSubscription. Private callbacks treat only code "100000" as success; any
 * other code is toasted with desc and passed to ExceptionHandle.handleCode. A successful bind
 * chains into getBossInfo, and all view calls go through mRootView?.apply, so they are skipped
 * when no view is attached.
 */
package com.talberel.minemodule.presenter

import android.annotation.SuppressLint
import com.talberel.base.base.BasePresenter
import com.talberel.common.homebean.SecondAgent
import com.talberel.common.minebean.BindInfo
import com.talberel.common.minebean.SearchInfoResult
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.minemodule.R
import com.talberel.minemodule.constract.IBindContract
import com.talberel.minemodule.model.BindModel
import com.talberel.minemodule.model.MineModel
import java.util.ArrayList
import java.util.HashMap

/**
 * 功能描述：提供绑定老板相关的操作
 */
class BindPresenter : BasePresenter<IBindContract.BindView>(), IBindContract.BindPresenter {

    var testList: ArrayList<BindInfo> = arrayListOf()

    /**
     * Created on first access, so a presenter that never binds or searches builds no BindModel.
     */
    private val bindModel: BindModel by lazy { BindModel() }
    private val mineModel: MineModel by lazy { MineModel() }

    /**
     * 绑定老板结果回调
     */
    private fun onBindResponse(response: BaseResponse<*>) {
        // Success is an exact string match on the code; every other value takes the else branch.
        if (response.code == "100000") {
            ToastUtils.getInstance()?.showRemind(R.string.mine_bind_success)
            // Re-queries the bound boss so the view can show the result of the bind; this is a
            // second request, and its failure is reported by onBossInfoError, not onBindError.
            getBossInfo()
        } else {
            ToastUtils.getInstance()?.showRemind(response.desc)
            ExceptionHandle.handleCode(response.code)
        }
    }

    /**
     * 绑定老板错误回调
     */
    private fun onBindError(e: Throwable) {
        // The toast and dismissLoading both sit inside the null-safe apply, so neither runs when
        // the view is detached.
        mRootView?.apply {
            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(e))
            dismissLoading()
        }
    }

    /**
     * 根据心二代id查询当前的老板信息结果回调
     */
    private fun onBossInfoResponse(response: BaseResponse<*>) {
        if (response.code == "100000") {
            // showBossInfo is called only when data is present and parentCustomerName is non-null;
            // a successful response without a boss name leaves the view unchanged and shows no
            // message.
            if (response.data != null
                    && (response.data as SecondAgent).parentCustomerName != null) {
                mRootView?.apply {
                    showBossInfo(response.data as SecondAgent)
                }
            }
        } else {
            ToastUtils.getInstance()?.showRemind(response.desc)
            ExceptionHandle.handleCode(response.code)
        }
    }

    /**
     * 根据心二代id查询当前的老板信息错误回调
     */
    private fun onBossInfoError(e: Throwable) {
        mRootView?.apply {
            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(e))
            dismissLoading()
        }
    }

    /**
     * 根据老板手机号码获取对应的老板列表结果回调
     */
    private fun onBossListResponse(response: BaseResponse<*>) {
        if (response.code == "100000") {
            mRootView?.apply {
                // The list field of the SearchInfoResult goes straight to showInfoList, with no
                // filtering or null check here.
                showInfoList((response.data as SearchInfoResult).list)
            }
        } else {
            ToastUtils.getInstance()?.showRemind(response.desc)
            ExceptionHandle.handleCode(response.code)
        }
    }

    /**
     * 根据老板手机号码获取对应的老板列表错误回调
     */
    private fun onBossListError(e: Throwable) {
        mRootView?.apply {
            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(e))
            dismissLoading()
        }
    }

    /**
     * 绑定老板
     * @param customerCode 客户code码
     * @param customerName 客户名称
     */
    @SuppressLint("CheckResult")
    override fun bindBossByCode(customerCode: String?, customerName: String?) {
        checkViewAttached()
        val params = HashMap<String, Any?>()
        // Either value may be null; it is stored in the map under its key as given.
        params["parentCustomerCode"] = customerCode
        params["parentCustomerName"] = customerName

        val requestBody = RequestBodyUtils.toRequestBody(params)
        val disposable = bindModel.bindByCustomerCode(requestBody)
                .subscribe({ response -> onBindResponse(response) }) { e -> onBindError(e) }

        disposable?.apply {
            addSubscription(this)
        }
    }

    /**
     * 根据心二代id查询当前用户绑定的老板信息
     */
    @SuppressLint("CheckResult")
    override fun getBossInfo() {
        checkViewAttached()
        // The map stays empty, so the boss lookup sends no parameters in its body.
        val params = HashMap<String, Any?>()

        val requestBody = RequestBodyUtils.toRequestBody(params)
        val disposable = mineModel.getSelfBossInfo(requestBody)
                .subscribe({ response -> onBossInfoResponse(response) }) { e -> onBossInfoError(e) }

        disposable?.apply {
            addSubscription(this)
        }
    }

    /**
     * 根据手机号码获取老板信息列表
     */
    @SuppressLint("CheckResult")
    override fun getBossInformationList(phone: String?) {
        checkViewAttached()
        val params = HashMap<String, Any?>()
        // The phone is the only parameter; a null phone is stored as a null entry.
        params["parentCustomerPhone"] = phone

        val requestBody = RequestBodyUtils.toRequestBody(params)
        val disposable = bindModel.getBossInfoList(requestBody)
                .subscribe({ response -> onBossListResponse(response)
                }) { e -> onBossListError(e) }

        disposable?.apply {
            addSubscription(this)
        }
    }
}
