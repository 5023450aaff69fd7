/*
 * Drives a profile screen: it reads region and person data, sends single-field edits, and looks up
 * a parent account, handing each result to the attached view. Every method first calls
 * checkViewAttached, turns a map into a body with RequestBodyUtils, subscribes, and passes the
 * Disposable to addSubscription. Some calls go through the lazily built PersonModel, while others
 * call RetrofitManager's service directly and apply SchedulerUtils.ioToMain themselves. Code
 * "100000" updates the view, and for edits also shows a saved toast and posts Refresh("refresh")
 * on the default EventBus. Other codes show desc and go to ExceptionHandle.handleCode, and stream
 * errors are reported only while mRootView is non-null.
 */
package com.talberel.minemodule.presenter

import android.annotation.SuppressLint

import com.talberel.base.base.BasePresenter
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.event.Refresh
import com.talberel.common.homebean.SecondAgent
import com.talberel.common.minebean.PersonInfo
import com.talberel.common.net.RetrofitManager
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.registerbean.RegionBean
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.lib_base.rx.SchedulerUtils
import com.talberel.minemodule.R
import com.talberel.minemodule.constract.IPersonConstract
import com.talberel.minemodule.model.PersonModel

import org.greenrobot.eventbus.EventBus

class PersonPresenter : BasePresenter<IPersonConstract.View>(), IPersonConstract.Presenter {

    val mPersonModel: PersonModel by lazy {
        PersonModel()
    }

    override fun queryCountryInfo() {
        checkViewAttached()
        val map = mutableMapOf<String, Any>()
        // The body holds only start, set to 0.
        map["start"] = 0
        val body = RequestBodyUtils.toRequestBody(map)
        mPersonModel.queryCountryInfo(body).subscribe(
                { response ->
                    when (response.code) {
                        "100000" -> {
                            // A null or empty list goes to the else branch, but a non-empty list
                            // with no "CN" entry makes no openRewardEnable call at all.
                            val list = (response.data as RegionBean).list
                            if (list != null && list.size > 0) {
                                // The labelled run lets return@loop leave forEach at the first
                                // region whose countryCode is "CN". For [US, CN(1), CN(0)] the
                                // view therefore receives 1, and receives it once.
                                run loop@{
                                    list.forEach { region ->
                                        if (region.countryCode == "CN") {
                                            mRootView?.openRewardEnable(region.isRewardEnable)
                                            return@loop
                                        }
                                    }
                                }
                            } else {
                                // No regions at all is reported as 0.
                                mRootView?.openRewardEnable(0)
                            }
                        }
                        else -> {
                            ToastUtils.getInstance()?.showRemind(response.desc)
                            ExceptionHandle.handleCode(response.code)
                        }
                    }
                },
                { error ->
                    mRootView?.let {
                        ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(error))
                        mRootView?.dismissLoading()
                    }
                })?.let { addSubscription(it) }
    }

    @SuppressLint("CheckResult")
    override fun getPersonInfo() {
        checkViewAttached()
        val map = HashMap<String, Any>()
        // The map is empty, so the request carries no fields.
        val body = RequestBodyUtils.toRequestBody(map)
        mPersonModel.getPersonInfo(body).subscribe(
                { response ->
                    when (response.code) {
                        "100000" -> {
                            mRootView?.setSubtitle(response.data as PersonInfo)
                            // The account of the same PersonInfo is stored under "account_phone"
                            // only after the view has been given the data.
                            PreferencesUtil.getInstance().putCodeString("account_phone", (response.data as PersonInfo).account)
                        }
                        else -> {
                            ToastUtils.getInstance()?.showRemind(response.desc)
                            ExceptionHandle.handleCode(response.code)
                        }
                    }
                },
                { error ->
                    mRootView?.let {
                        ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(error))
                        mRootView?.dismissLoading()
                    }
                })?.let { addSubscription(it) }
    }

    @SuppressLint("CheckResult")
    override fun modifyCategory(key: String?, value: ArrayList<String>, taskMark: Int) {
        checkViewAttached()
        // The key is used as given, even if it is null. The whole list is sent as the value, next
        // to taskMark.
        val map = mutableMapOf<String?, Any>()
        map[key] = value
        map["taskMark"] = taskMark
        val body = RequestBodyUtils.toRequestBody(map)
        // This call bypasses PersonModel, so scheduling comes from the ioToMain compose on the
        // next line.
        RetrofitManager.getService().modifyUserInfo(body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    when (it.code) {
                        "100000" -> {
                            mRootView?.updateCategoryTitle(value)
                            ToastUtils.getInstance()?.showRemind(R.string.mine_saved)
                            EventBus.getDefault().post(Refresh("refresh"))
                        }
                        else -> {
                            // When a save is rejected, the title is redrawn from an empty list
                            // instead of the list that was sent.
                            mRootView?.updateCategoryTitle(arrayListOf())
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

    override fun modifyProvinceInfo(value: PersonInfo.WorkRange) {
        checkViewAttached()
        val map = mutableMapOf<String, Any>()
        // The single WorkRange is wrapped in a one-element array under "workRange". Unlike the
        // other edits, no taskMark is added.
        map["workRange"] = arrayOf(value)
        val body = RequestBodyUtils.toRequestBody(map)
        mPersonModel.modifyProvinceInfo(body).subscribe(
                {
                    when (it.code) {
                        "100000" -> {
                            ToastUtils.getInstance()?.showRemind(R.string.mine_saved)
                            // The view receives the WorkRange that was sent. Nothing is read back
                            // from the response.
                            mRootView?.updateProvinceInfo(value)
                            EventBus.getDefault().post(Refresh("refresh"))
                        }
                        else -> {
                            ToastUtils.getInstance()?.showRemind(it.desc)
                            ExceptionHandle.handleCode(it.code)
                        }
                    }
                },
                { error ->
                    mRootView?.let {
                        ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(error))
                        mRootView?.dismissLoading()
                    }

                })?.let { addSubscription(it) }
    }

    @SuppressLint("CheckResult")
    override fun modifyInstallationExperience(key: String?, value: ArrayList<String>, taskMark: Int) {
        checkViewAttached()
        // Built the same way as modifyCategory. Only the view callback differs.
        val map = mutableMapOf<String?, Any>()
        map[key] = value
        map["taskMark"] = taskMark
        val body = RequestBodyUtils.toRequestBody(map)
        RetrofitManager.getService().modifyUserInfo(body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    when (it.code) {
                        "100000" -> {
                            mRootView?.updateInstallationExperienceTitle(value)
                            ToastUtils.getInstance()?.showRemind(R.string.mine_saved)
                            EventBus.getDefault().post(Refresh("refresh"))
                        }
                        else -> {
                            // As in modifyCategory, a rejected save passes an empty list to the
                            // title update.
                            mRootView?.updateInstallationExperienceTitle(arrayListOf())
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

    @SuppressLint("CheckResult")
    override fun modifyShopMark(key: String?, value: Int, taskMark: Int) {
        checkViewAttached()
        val map = mutableMapOf<String?, Any>()
        // Here the value is an Int rather than a list.
        map[key] = value
        map["taskMark"] = taskMark
        val body = RequestBodyUtils.toRequestBody(map)
        RetrofitManager.getService().modifyUserInfo(body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    when (it.code) {
                        "100000" -> {
                            mRootView?.updateShopMark(value)
                            ToastUtils.getInstance()?.showRemind(R.string.mine_saved)
                            EventBus.getDefault().post(Refresh("refresh"))
                        }
                        else -> {
                            // Unlike the two list edits, a rejected save makes no updateShopMark
                            // call.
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

    @SuppressLint("CheckResult")
    override fun getBossInfo() {
        checkViewAttached()
        val map = HashMap<String, Any>()
        // This request is also sent with an empty body.
        val body = RequestBodyUtils.toRequestBody(map)
        RetrofitManager.getService().getBossInfo(body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    when (it.code) {
                        "100000" -> {
                            // The boss view is chosen only when data exists and its
                            // parentCustomerName is set. A null data, or a SecondAgent with no
                            // parentCustomerName, both lead to goBindPage.
                            if (it.data != null && (it.data as SecondAgent).parentCustomerName != null) {
                                mRootView?.showBossInfo(it.data as SecondAgent)
                            } else {
                                mRootView?.goBindPage()
                            }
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
