/*
 * Loads the current user's profile and superior-agent data for the mine view through MineModel,
 * and each call sends an empty parameter map as the request body. Each subscription is passed to
 * addSubscription. Results go to private handlers that branch on the response code: "100000"
 * drives view updates, and any other code shows the server's desc and passes the code to
 * ExceptionHandle. Stream errors are turned into a message by ExceptionHandle.handleException,
 * which is shown, along with a dismissLoading call, only while a view is attached.
 */
package com.talberel.minemodule.presenter

import android.annotation.SuppressLint

import com.talberel.base.base.BasePresenter
import com.talberel.common.homebean.SecondAgent
import com.talberel.common.minebean.MineInfo
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.userbean.HomeUser
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.minemodule.constract.IMineContract
import com.talberel.minemodule.model.MineModel

import java.util.HashMap

import org.litepal.LitePal

class MinePresenter : BasePresenter<IMineContract.IMineView>(), IMineContract.Presenter {

    /**
     * The model is created on first access through the model getter, not when the presenter is
     * constructed.
     */
    private val modelLazy = lazy { MineModel() }
    val model: MineModel get() = modelLazy.value

    @SuppressLint("CheckResult")
    override fun getMineInfo() {
        // The request carries no fields, but the empty map is still converted into a body.
        val parametersZ: HashMap<String, Any?> = HashMap()
        val disposable = model.getMineInfo(RequestBodyUtils.toRequestBody(parametersZ))
            .subscribe(
                { response -> handleMineInfo(response) },
                { throwable -> handleMineInfoError(throwable) }
            )
        disposable?.let { addSubscription(it) }
    }

    private fun handleMineInfo(response: BaseResponse<MineInfo>) {
        if (response.code == "100000") { //成功时的执行
            mRootView?.updateMineFragment(
                response.data.customerName,
                response.data!!.integral,
                response.data!!.balance
            )
            // On success, the last stored HomeUser row is read back and only its customerLevel is
            // overwritten and saved, so the local record follows the level in this response.
            val user = LitePal.findLast(HomeUser::class.java)
            user.customerLevel = response.data!!.customerLevel
            user.save()
        } else {//不成功时的执行
            ToastUtils.getInstance()?.showRemind(response.desc)
            ExceptionHandle.handleCode(response.code)
        }
    }

    private fun handleMineInfoError(throwable: Throwable) {
        mRootView?.let {
            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(throwable))
            it.dismissLoading()
        }
    }

    @SuppressLint("CheckResult")
    override fun getBossInfo() {
        checkViewAttached()
        val map = HashMap<String, Any?>()

        val disposable = model.getSelfBossInfo(RequestBodyUtils.toRequestBody(map))
            .subscribe(
                { response -> handleBossInfo(response) },
                { throwable -> handleBossInfoError(throwable) }
            )

        disposable?.let { addSubscription(it) }
    }

    private fun handleBossInfo(response: BaseResponse<SecondAgent>) {
        if (response.code == "100000") {
            // Missing data or a missing parentCustomerName is treated as no superior bound yet, so
            // the bind page opens instead of the boss info.
            if (response.data?.parentCustomerName == null) {
                mRootView?.goBindPage()
            } else {
                mRootView?.showBossInfo(response.data!!)
            }
        } else {
            ToastUtils.getInstance()?.showRemind(response.desc)
            ExceptionHandle.handleCode(response.code)
        }
    }

    private fun handleBossInfoError(throwable: Throwable) {
        mRootView?.let {
            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(throwable))
            it.dismissLoading()
        }
    }
}
