/*
 * Loads points data for a view and submits task completion: boss info, the points account, goods
 * types, the task list and the goods list. Each method puts its request fields in a map, turns the
 * map into a request body with RequestBodyUtils, calls the matching PointModel method and
 * subscribes with a result handler and an error handler. A response with code "100000" goes to the
 * matching mRootView method. Any other code shows the response desc and is passed to
 * ExceptionHandle.handleCode. Each subscription is handed to addSubscription, and a completed task
 * makes the presenter reload the task list and the account.
 */
package com.talberel.lechengyi.presenter

import com.talberel.base.base.BasePresenter
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.lechengyi.R
import com.talberel.lechengyi.constract.PointTaskContract
import com.talberel.lechengyi.model.PointModel
import java.util.HashMap

class PointTaskPresenter : BasePresenter<PointTaskContract.View>(), PointTaskContract.Presenter {

    /**
     * The model is built on first access and then shared by every request this presenter sends.
     */
    val modelLazy by lazy { PointModel() }

    /**
     * Sends an empty body, so the request carries no fields of its own.
     */
    override fun getBossInfo() {
        val map = HashMap<String, Any?>()

        modelLazy.getBossInfo(RequestBodyUtils.toRequestBody(map))

                .subscribe({

                    // Only "100000" leads to a view update; every other code takes the else branch
                    // below, which shows desc and calls handleCode.
                    when (it.code) {
                        "100000" -> {
                            // A null data or a null parentCustomerName sends the view to
                            // goBindPage, so showBossInfo only ever receives data with a parent
                            // customer name.
                            if (it.data == null || it.data.parentCustomerName == null) {
                                mRootView?.goBindPage()
                            } else {
                                mRootView?.showBossInfo(it.data)
                            }
                        }
                        else -> {
                            ToastUtils.getInstance()?.showRemind(it.desc)
                            ExceptionHandle.handleCode(it.code)
                        }
                    }
                })
                {
                    // The error handler runs only while mRootView is non-null; it shows the text
                    // from ExceptionHandle.handleException and calls dismissLoading, which the
                    // result handlers here do not call.
                    mRootView?.apply {
                        ToastUtils.getInstance()
                                ?.showRemind(ExceptionHandle.handleException(it))
                        dismissLoading()
                    }
                }
                .let { addSubscription(it) }
    }

    /**
     * Also sends an empty body; of the returned data only the integral field reaches the view.
     */
    override fun getIntegralAccount() {
        val map = HashMap<String, Any>()

        modelLazy.getIntegralAccount(RequestBodyUtils.toRequestBody(map))

                .subscribe({
                    when (it.code) {
                        "100000" -> {
                            mRootView?.updatePointAccount(it.data.integral)
                        }
                        else -> {
                            ToastUtils.getInstance()?.showRemind(it.desc)
                            ExceptionHandle.handleCode(it.code)
                        }
                    }
                })

                {
                    mRootView?.apply {
                        ToastUtils.getInstance()
                                ?.showRemind(ExceptionHandle.handleException(it))
                        dismissLoading()
                    }
                }
                .let { addSubscription(it) }
    }

    override fun getPointGoodsType() {
        // This is the only method here that calls checkViewAttached before it builds its request.
        checkViewAttached()
        val map = mutableMapOf<String, Any>()
        // The country is fixed to "CN" here, while queryGoodsList takes it as a parameter; start
        // and limit go in the body exactly as written.
        map["countryCode"] = "CN"
        map["start"] = 0
        map["limit"] = 999999

        modelLazy
                .getPointGoodsType(RequestBodyUtils.toRequestBody(map))
                .subscribe({
                    when (it.code) {
                        "100000" -> {
                            mRootView?.updatePointGoodsType(it.data.list)

                        }
                        else -> {
                            ToastUtils.getInstance()?.showRemind(it.desc)
                            ExceptionHandle.handleCode(it.code)
                        }
                    }
                })

                {
                    mRootView?.apply {
                        ToastUtils.getInstance()
                                ?.showRemind(ExceptionHandle.handleException(it))
                        dismissLoading()
                    }
                }
                .let { addSubscription(it) }
    }

    /**
     * Besides its own callers, goCompletePointTask calls this with "CN" to refresh the list after
     * a task is claimed.
     */
    override fun getPointTaskList(countryCode: String) {
        val map = mutableMapOf<String, Any>()
        map["countryCode"] = countryCode

        modelLazy
                .getPointTaskList(RequestBodyUtils.toRequestBody(map))
                .subscribe({
                    when (it.code) {
                        "100000" -> {
                            mRootView?.updateTaskList(it.data.list)
                        }
                        else -> {
                            ToastUtils.getInstance()?.showRemind(it.desc)
                            ExceptionHandle.handleCode(it.code)
                        }
                    }
                })

                {
                    mRootView?.apply {
                        ToastUtils.getInstance()
                                ?.showRemind(ExceptionHandle.handleException(it))
                        dismissLoading()
                    }
                }
                .let { addSubscription(it) }

    }

    /**
     * Sends only taskAction; the result handler is what chains the follow-up requests.
     */
    override fun goCompletePointTask(taskAction: Int) {
        val map = mutableMapOf<String, Any>()
        map["taskAction"] = taskAction
        modelLazy
                .goCompletePointTask(RequestBodyUtils.toRequestBody(map))
                .subscribe({
                    when (it.code) {
                        "100000" -> {
                            // These two calls start two separate requests and do not wait for each
                            // other, so updateTaskList and updatePointAccount may reach the view
                            // in either order, and the toast shows before either finishes.
                            getPointTaskList("CN")
                            getIntegralAccount()
                            ToastUtils.getInstance()?.showRemind(R.string.common_successfully_claimed)
                        }
                        else -> {
                            ToastUtils.getInstance()?.showRemind(it.desc)
                            ExceptionHandle.handleCode(it.code)
                        }
                    }
                })

                {
                    mRootView?.apply {
                        ToastUtils.getInstance()
                                ?.showRemind(ExceptionHandle.handleException(it))
                        dismissLoading()
                    }
                }
                .let { addSubscription(it) }
    }

    override fun queryGoodsList(countryCode: String, cateId: Int) {

        val map = mutableMapOf<String, Any>()
        map["countryCode"] = countryCode
        map["start"] = 0
        map["limit"] = 999999
        // A cateId of -1 leaves the category out of the body. For example, queryGoodsList("CN",
        // -1) sends only countryCode, start and limit, while queryGoodsList("CN", 3) also sends
        // cateId=3.
        if (cateId != -1) {
            map["cateId"] = cateId
        }
        modelLazy
                .queryGoodsList(RequestBodyUtils.toRequestBody(map))
                .subscribe({
                    when (it.code) {
                        "100000" -> {
                            // Only data.list is passed on, the same as the goods type and task
                            // list requests.
                            mRootView?.updatePointGoodsList(it.data.list)
                        }
                        else -> {
                            ToastUtils.getInstance()?.showRemind(it.desc)
                            ExceptionHandle.handleCode(it.code)
                        }
                    }
                })

                {
                    mRootView?.apply {
                        ToastUtils.getInstance()
                                ?.showRemind(ExceptionHandle.handleException(it))
                        dismissLoading()
                    }
                }
                .let { addSubscription(it) }

    }
}
