/*
 * HomePresenter loads the home screen's data and passes it to the attached IHomeConstact.View.
 * Each request method follows one path: check the view is attached, build a request map, turn it
 * into a body with RequestBodyUtils, subscribe to a HomeModel or PersonModel call, and pass the
 * result to mRootView. A response whose code equals "100000" takes the success branch. Any other
 * code goes to ExceptionHandle.handleCode, usually after a toast of its desc. A stream error
 * becomes a toast from ExceptionHandle.handleException, followed by dismissLoading. Because every
 * view access uses ?., a view that is gone when a response arrives means the UI update is skipped
 * rather than failing.
 */
package com.talberel.lechengyi.presenter

import android.annotation.SuppressLint

import com.talberel.base.base.BasePresenter
import com.talberel.base.preference.PreferencesUtil
import com.talberel.base.utils.Logger
import com.talberel.common.Constant
import com.talberel.common.homebean.AdBannerInfo
import com.talberel.common.homebean.DirectoryList
import com.talberel.common.homebean.InformationTypeBean
import com.talberel.common.homebean.NewsInfo
import com.talberel.common.homebean.NewsListBean
import com.talberel.common.homebean.ProductList
import com.talberel.common.homebean.StatisticInfo
import com.talberel.common.homebean.UnreadMessages
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.lechengyi.constract.IHomeConstact
import com.talberel.lechengyi.model.HomeModel
import com.talberel.minemodule.model.PersonModel

import java.math.BigDecimal
import java.util.HashMap

/**
 * 首页
 **/
class HomePresenter : BasePresenter<IHomeConstact.View>(), IHomeConstact.Presenter {
    /**
     * Created on first use, so a presenter that never loads banners, directories or news never
     * builds a HomeModel.
     */
    private val homeModel: HomeModel by lazy {
        HomeModel()
    }

    /**
     * Only getUserInfo uses this model, so it is created lazily in the same way and only when user
     * info is requested.
     */
    private val personModel: PersonModel by lazy {
        PersonModel()
    }

    /**
     * 获取Banner数据接口
     */
    override fun getBannerData() {
        // Called before any request in every method, so the attached-view check from BasePresenter
        // runs before a subscription exists to be registered.
        checkViewAttached()
        // The map stays empty, so the request body carries no fields.
        val map = HashMap<String, Any?>()
        homeModel
                .getBannerData(RequestBodyUtils.toRequestBody(map))
                .subscribe({
                    // Responses are classified only by this string comparison on code; the body's
                    // data is not inspected until this check passes.
                    if (it.code == "100000") {
                        // The generic data is cast to AdBannerInfo, so a payload of any other type
                        // fails here instead of reaching the view.
                        mRootView?.setBannerData((it.data as AdBannerInfo).bannerInfoList)
                    } else {
                        //失败返回
                        ToastUtils.getInstance()?.showRemind(it.desc)
                        // The toast above shows the server's desc, and handleCode then gets the
                        // raw code for any app-wide handling.
                        ExceptionHandle.handleCode(it.code)
                    }
                }, {
                    // The error path runs only if the view is still attached; otherwise the
                    // failure is dropped without a toast.
                    mRootView
                        ?.run {
                            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                            // dismissLoading is called from inside run, so it targets the same
                            // view the toast check used.
                            dismissLoading()
                        }
                })
                .apply { if (this != null)  addSubscription(this) }
    }

    /**
     * Same flow as getBannerData, but the list comes from a DirectoryList payload and is sent
     * through setDirectoryList.
     */
    override fun getDirectoryList() {
        checkViewAttached()
        val map = HashMap<String, Any?>()
        homeModel
                .getDirectoryList(RequestBodyUtils.toRequestBody(map))
                .subscribe({
                    if (it.code == "100000") {
                        // On failure the view gets no list at all, so whatever directory list it
                        // showed before stays on screen.
                        mRootView?.setDirectoryList((it.data as DirectoryList).list)
                    } else {
                        //失败返回
                        ToastUtils.getInstance()?.showRemind(it.desc)
                        ExceptionHandle.handleCode(it.code)
                    }
                }, {
                    mRootView
                        ?.run {
                            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                            dismissLoading()
                        }
                })
                .apply { if (this != null)  addSubscription(this) }
    }

    /**
     * Loads only the first page for one directory. For example, cn "CN" and id 12 send countryCode
     * "CN", directoryId "12", start 0 and limit 6.
     */
    override fun getDirectoryProductList(cn: String, id: Int) {
        checkViewAttached()
        val map = HashMap<String, Any?>()
        map["countryCode"] = cn
        // directoryId goes out as a string, while start and limit stay numbers.
        map["directoryId"] = "$id"
        map["start"] = 0
        map["limit"] = 6
        homeModel
                .getProductList(RequestBodyUtils.toRequestBody(map))
                .subscribe({
                    if (it.code == "100000") {
                        mRootView?.setProductList(it.data as ProductList)
                        // The selected id is reported only after its products arrive, so a failed
                        // request leaves the previous selection in place.
                        mRootView?.setSelectDirectoryId(id)
                    } else {
                        //失败返回
                        ToastUtils.getInstance()?.showRemind(it.desc)
                        ExceptionHandle.handleCode(it.code)
                    }
                }, {
                    mRootView
                        ?.run {
                            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                            dismissLoading()
                        }
                })
                .apply { if (this != null)  addSubscription(this) }
    }

    /**
     * Suppresses Android lint's check-result warning for this method only.
     */
    @SuppressLint("CheckResult")
    override fun getHomeData() {
        checkViewAttached()
        val map = HashMap<String, Any?>()
        homeModel
            .getHomeData(RequestBodyUtils.toRequestBody(map))
            .subscribe({
                if (it.code == "100000") {
                    // A null reward list is swapped for an empty one, so updateReward always gets
                    // a list and the view can clear old items.
                    if (it.data.integralGoodsList != null) {
                        mRootView?.run {
                            updateReward(it.data.integralGoodsList)
                        }
                    } else {
                        mRootView?.run {
                            updateReward(arrayListOf())
                        }
                    }
                    // A null integral is shown as BigDecimal.ZERO, so the points display always
                    // gets a number.
                    if (it.data.integral != null) {
                        mRootView?.run {
                            updatePoints(it.data.integral)
                        }
                    } else {
                        mRootView?.run {
                            updatePoints(BigDecimal.ZERO)
                        }
                    }
                    // The feedback email is saved in preferences under Constant.FEEDBACK_EMAIL on
                    // every successful load, replacing any earlier value.
                    PreferencesUtil.getInstance().putCodeString(Constant.FEEDBACK_EMAIL, it.data.feedBackEmail)
                    // Loading is dismissed here on success, and also for a non-success code
                    // below.
                    mRootView?.dismissLoading()
                } else {
                    //失败返回
                    ToastUtils.getInstance()?.showRemind(it.desc)
                    ExceptionHandle.handleCode(it.code)
                    mRootView?.dismissLoading()
                }
            }, {
                mRootView
                    ?.run {
                        ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                        dismissLoading()
                    }
            })
            .apply { if (this != null)  addSubscription(this) }
    }

    /**
     * 获取资讯信息
     * @param id 资讯 Id
     */
    override fun getInformationInfo(id: String) {
        // Fetches one information item by id; unlike the list methods, a non-success code here
        // gives no toast and only reaches handleCode.
        checkViewAttached()
        val map = HashMap<String, Any?>()
        map["id"] = id
        // viewFlag is always sent as false from this presenter.
        map["viewFlag"] = false
        homeModel.getInformationInfo(RequestBodyUtils.toRequestBody(map))
                .subscribe({
                    //*成功返回的数据
                    if (it.code == "100000") {
                        // The payload must be a NewsInfo and goes to the view through getNewsInfo.
                        mRootView?.getNewsInfo(it.data as NewsInfo)
                    } else {
                        //失败返回
                        ExceptionHandle.handleCode(it.code)
                    }
                }, {
                    mRootView
                            ?.run {
                                ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                                dismissLoading()
                            }
                })
                .apply { if (this != null)  addSubscription(this) }
    }

    /**
     * Loads the information categories for the fixed country code "CN".
     */
    override fun getInformationType() {
        checkViewAttached()
        val map = HashMap<String, Any?>()
        map["countryCode"] = "CN"
        homeModel
                .getInformationType(RequestBodyUtils.toRequestBody(map))
                .subscribe({
                    if (it.code == "100000") {
                        mRootView?.run {
                            updateInformationType((it.data as InformationTypeBean).list)
                        }
                    } else {
                        //失败返回
                        mRootView?.run {
                            // On a failure code the view still gets an empty list, so any type
                            // tabs it showed can be cleared before the toast appears.
                            updateInformationType(arrayListOf())
                        }
                        ToastUtils.getInstance()?.showRemind(it.desc)
                        ExceptionHandle.handleCode(it.code)
                    }
                }, {
                    mRootView
                            ?.run {
                                ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                                dismissLoading()
                            }
                })
                .apply { if (this != null)  addSubscription(this) }
    }

    /**
     * Loads one page of 10 news items starting at offset start. An id of -1 means no type filter.
     * For example, id -1 and start 20 send countryCode "CN", start 20 and limit 10, with no
     * typeId.
     */
    override fun getNewsList(id: Int, start: Int) {

        checkViewAttached()
        val map = HashMap<String, Any?>()
        map["countryCode"] = "CN"
        if (id != -1) {
            // typeId is added only for a real type, so the request body omits the key entirely for
            // -1.
            map["typeId"] = id
        }
        map["start"] = start
        map["limit"] = 10
        homeModel
                .getNewsList(RequestBodyUtils.toRequestBody(map))
                .subscribe({
                    if (it.code == "100000") {
                        mRootView?.setNewsInfoData((it.data as NewsListBean).list)
                    } else {
                        //失败返回
                        mRootView?.run {
                            // A failure code hands the view an empty list, which it can treat as
                            // "no more items".
                            setNewsInfoData(arrayListOf())
                        }
                        ToastUtils.getInstance()?.showRemind(it.desc)
                        ExceptionHandle.handleCode(it.code)

                    }
                }, {
                    mRootView
                            ?.run {
                                ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                                dismissLoading()
                            }
                })
                .apply { if (this != null)  addSubscription(this) }
    }

    /**
     * Makes no network call and creates no subscription; a fixed service URL is passed straight to
     * the view.
     */
    override fun getOnlineServiceUrl() {
        checkViewAttached()
        mRootView?.setServiceUrl("https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER")
    }

    /**
     * Fetches the home statistics, which must arrive as a StatisticInfo payload.
     */
    override fun getStatisticData() {
        checkViewAttached()
        val map = HashMap<String, Any?>()
        homeModel
            .getStatisticData(RequestBodyUtils.toRequestBody(map))
            .subscribe({
                if (it.code == "100000") {
                    mRootView?.run {
                        // On a failure code setStatisticData is not called, so the view keeps its
                        // last statistics.
                        setStatisticData(it.data as StatisticInfo)
                    }
                } else {
                    //失败返回
                    ToastUtils.getInstance()?.showRemind(it.desc)
                    ExceptionHandle.handleCode(it.code)
                }
            }, {
                mRootView
                    ?.run {
                        ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                        dismissLoading()
                    }
            })
            .apply { if (this != null)  addSubscription(this) }
    }


    override fun getUnreadMessages() {
        checkViewAttached()
        // Unlike the other maps, values here cannot be null.
        val map = HashMap<String, Any>()
        // Asks only about the "SystemMessage" message type, sent as a one-element array.
        map["msgTypes"] = arrayOf("SystemMessage")
        homeModel.getUnreadMessages(RequestBodyUtils.toRequestBody(map))
                .subscribe({
                    if (it.code == "100000") {
                        mRootView?.run {
                            // The messages field of the UnreadMessages payload goes to
                            // updateUnreadMsg.
                            updateUnreadMsg((it.data as UnreadMessages).messages)
                        }
                    } else {
                        //失败返回
                        ExceptionHandle.handleCode(it.code)
                    }
                }, {
                    mRootView
                            ?.run {
                                ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                                dismissLoading()
                            }
                })
                .apply { if (this != null) addSubscription(this) }
    }

    /**
     * Loads the signed-in person's info through PersonModel rather than HomeModel.
     */
    override fun getUserInfo() {
        checkViewAttached()
        val map = HashMap<String, Any?>()
        personModel.getPersonInfo(RequestBodyUtils.toRequestBody(map))
                .subscribe({
                    //*成功返回的数据
                    if (it.code == "100000") {
                        // customerCode is saved in preferences under the literal key
                        // "customerCode" before the name is shown, so it is stored even if the
                        // view has gone.
                        PreferencesUtil.getInstance().putCodeString("customerCode", it.data.customerCode)
                        // Only customerName is passed to the view; the rest of the payload is not
                        // used here.
                        mRootView?.updateName(it.data.customerName)
                    } else {
                        //失败返回
                        ToastUtils.getInstance()?.showRemind(it.desc)
                        ExceptionHandle.handleCode(it.code)
                    }
                }, {
                    mRootView
                            ?.run {
                                ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                                dismissLoading()
                            }
                })
                .apply { if (this != null)  addSubscription(this) }
    }

    /**
     * Reports a click on the advertisement pop-up with the given id; the view gets no update on
     * success.
     */
    override fun clickAdvertisementPop(id: Long) {
        checkViewAttached()
        val map = HashMap<String, Any?>()
        map["id"] = id
        homeModel
                .clickAdvertisementPop(RequestBodyUtils.toRequestBody(map))
                .subscribe({
                    // Only a failure code is acted on, and it gets no toast; a successful response
                    // is ignored.
                    if (it.code != "100000") {
                        //失败返回
                        ExceptionHandle.handleCode(it.code)
                    }
                }, {
                    mRootView
                            ?.run {
                                ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(it))
                                dismissLoading()
                            }
                })
                .apply { if (this != null)  addSubscription(this) }
    }

    /**
     * Reports a banner with the given id; a success only writes desc to the debug log.
     */
    override fun reportBannerInfo(id: Long) {
        checkViewAttached()
        val map = HashMap<String, Any?>()
        map["id"] = id
        homeModel
                .reportBannerInfo(RequestBodyUtils.toRequestBody(map))
                .subscribe({
                    // A non-success code goes to handleCode with no toast, matching
                    // clickAdvertisementPop.
                    if (it.code != "100000") {
                        //失败返回
                        ExceptionHandle.handleCode(it.code)
                    } else {
                        Logger.d(it.desc)
                    }
                }, {
                    // Unlike the other methods, a stream error here only dismisses loading and
                    // shows no toast.
                    mRootView
                            ?.run {
                                dismissLoading()
                            }
                })
                .apply { if (this != null)  addSubscription(this) }
    }

}
