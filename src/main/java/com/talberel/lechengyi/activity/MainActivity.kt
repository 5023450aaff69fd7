/*
 * Hosts the main tab screen. A tab bar drives showTab, which hides the other fragments and then
 * adds or shows one fragment in a single container, while the scan tab opens a React Native page
 * instead of switching fragments. At start initData registers for EventBus and fetches the product
 * link, then checks for an upgrade, and only after the upgrade answer (success or error) requests
 * the ad popup. currentTabIndex is shared state: it picks the restored tab and decides whether the
 * ad popup and the product placeholder event may show, and within this class only showTab and
 * onCreate's restore write it. Push extras arriving in onCreate or onNewIntent are passed to
 * message handlers, and logout clears stored credentials before opening login.
 */
package com.talberel.lechengyi.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.TextUtils
import com.bumptech.glide.Glide
import com.talberel.base.BaseApp
import com.talberel.base.base.BaseActivity
import com.talberel.base.preference.PreferencesUtil
import com.talberel.base.utils.AppUtils
import com.talberel.common.dialog.CommonUpdateDialog
import com.talberel.common.event.ChangeTab
import com.talberel.common.event.CloseLogin
import com.talberel.common.event.Logout
import com.talberel.common.event.RefreshWeb
import com.talberel.common.event.RefreshWebForHasContent
import com.talberel.common.event.RefreshWebForNoContent
import com.talberel.common.homebean.AdvertisementPopInfo
import com.talberel.common.homebean.ProductUrl
import com.talberel.common.minebean.VersionInfo
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.sensatrack.SensaTrackInit
import com.talberel.common.toast.ToastUtils
import com.talberel.common.update.CommonHelper
import com.talberel.common.userbean.HomeUser
import com.talberel.common.userbean.UserHomeInfoBean
import com.talberel.common.userbean.UserRegisterBean
import com.talberel.common.utils.GsonUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.lechengyi.R
import com.talberel.lechengyi.customview.CustomTabLayout
import com.talberel.lechengyi.databinding.ActivityMainBinding
import com.talberel.lechengyi.fragment.HomeFargment
import com.talberel.lechengyi.presenter.HomePresenter
import com.talberel.lib_base.rx.SchedulerUtils
import com.talberel.minemodule.MineFragment
import com.talberel.rnmodule.ProviderManager
import com.talberel.rnmodule.react.news.InstallVideoUnpackRnFragment
import com.talberel.rnmodule.react.news.NewsUnpackRnFragment
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.google.gson.JsonObject
import com.lc.lf.api.init.InitManager
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.dispatch.util.Strings
import com.lc.stl.helper.ContextHelper
import com.mm.android.messagemodule.push.MessageHandlerFactory
import com.tencent.smtt.sdk.CookieSyncManager

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal
import unnamed.RnAppDefaults

/**
 * Main screen that contains base navigation
 */
@Route(path = "/activity/LoginActivity")
class MainActivity : BaseActivity<ActivityMainBinding>(), CustomTabLayout.OnTabChangeListener,
    DefaultHardwareBackBtnHandler{
    /**
     * Holds the dialog built by showUpdateDialog; the cancel listener and onDestroy set it back to
     * null.
     */
    var commonUpdateDialog: CommonUpdateDialog? = null
    /**
     * Time of the last accepted scan-tab tap, compared with scanIntervalMillis in onTabChange.
     * With lastScanTime 10000, a tap at 11500 (gap 1500) is ignored and one at 12001 is accepted.
     */
    private var lastScanTime: Long = 0
    private val scanIntervalMillis = 2000
    /**
     * Time of the first exit press in exitApp; a second call within 2000 ms finishes the activity.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Tab shown last, restored from "currTabIndex" in onCreate. Values 0, 1, 3 and 4 map to
     * fragments, and 2 is the scan action, which onTabChange does not pass to showTab.
     */
    private var currentTabIndex = 0
    /**
     * Placeholder over the product tab. It is shown when the stored link is empty, and hidden by
     * RefreshWebForHasContent or by leaving tab 1.
     */
    private var noContentLayout: LinearLayout? = null
    /**
     * Created lazily by showTab on the first visit to its tab and reused afterwards.
     */
    private var homeFragment: HomeFargment? = null
    private var installVideoFragment: InstallVideoUnpackRnFragment? = null
    /**
     * Unlike the other fragment fields, hideFragments nulls this one on every switch, so it exists
     * only while the news tab is showing.
     */
    private var newsFragment: NewsUnpackRnFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * Set when the ad request succeeds, and cleared when it fails or when the popup is closed or
     * clicked.
     */
    private var advertisementPopInfo: AdvertisementPopInfo? = null

    /**
     * Routes an ad click by linkType. "0" opens linkContent as a web page. "1" opens the
     * point-task or lucky-wheel page when linkContent contains the matching marker. "2" opens a
     * news detail whose id is linkContent parsed as an Int, so linkContent must be a decimal
     * integer or toInt throws. Any other type, a "1" link with neither marker, or a null
     * homeFragment does nothing.
     */
    fun handleAdLink(info: AdvertisementPopInfo) {
        if (TextUtils.isEmpty(info.linkType) || TextUtils.isEmpty(info.linkContent))
            return
        when (info.linkType) {
            "0" -> {
                if (!TextUtils.isEmpty(info.linkContent)) {
                    homeFragment?.toWebContainer(info.linkContent, null)
                }
            }

            "1" -> {
                if (info.linkContent.contains("PointDoTask")) {
                    homeFragment?.goPointTaskActivity()
                } else if (info.linkContent.contains("moduleName=luckywheel")) {
                    homeFragment?.goLuckyWheelRN()
                }
            }

            "2" -> {
                homeFragment?.goNewsDetailsRN(info.linkContent.toInt(), "")
            }
        }
    }


    /**
     * Sends an empty parameter map. It is called only from checkUpgrade's callbacks, so the popup
     * request comes after the upgrade answer.
     */
    private fun fetchAdvertisementPop() {
        val params = HashMap<String, String?>()
        RetrofitManager.getService().getAdvertisementPop(RequestBodyUtils.toRequestBody(params)).compose(SchedulerUtils.ioToMain())
            .subscribe({ response: BaseResponse<AdvertisementPopInfo> ->
                if (response.code == "100000") {
                    val data = response.data
                    advertisementPopInfo = data

                    // The popup is shown only when the home tab is current; on any other tab the
                    // data is stored but nothing is displayed.
                    if (currentTabIndex == 0) {
                        showAdPopup(data)
                    }

                } else {
                    // Any code other than "100000" clears the stored ad, shows the server's
                    // description and passes the code to ExceptionHandle.
                    advertisementPopInfo = null
                    ToastUtils.getInstance()?.showRemind(response.desc)
                    ExceptionHandle.handleCode(response.code)
                }
            }, { e: Throwable ->
                ToastUtils.getInstance()?.showRemind(e.message)
            })
    }

    /**
     * Every switch first hides the known fragments in the same transaction, then adds the target
     * fragment on its first visit or shows it again, leaving at most that fragment visible after
     * commit. Position 2 changes no fragment but is still recorded in currentTabIndex.
     */
    private fun showTab(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        val linkAddresss = PreferencesUtil.getInstance().getCodeString("linkAddesss", "")
        hideFragments(transaction)
        when (position) {
            0 -> {
                SensaTrackInit.dataReport("Home", "home_tab")

                if (null == homeFragment) {

                    homeFragment =
                        HomeFargment.getInstance()

                    transaction.add(R.id.fl_container, homeFragment!!, "home")
                } else {

                    transaction.show(homeFragment!!)
                    // A reshown fragment gets userVisibleHint true, since hide and show do not
                    // change that hint by themselves.
                    homeFragment!!.userVisibleHint = true
                }
            }

            1 -> {
                SensaTrackInit.dataReport("Home", "home_product_tab")
                // FragmentTransaction.show returns the same transaction, so for an existing
                // fragment the call inside the condition simply shows it. A new instance is
                // created only when the field is null.
                if (null == installVideoFragment || transaction.show(installVideoFragment!!) == null) {
                    installVideoFragment =
                        InstallVideoUnpackRnFragment.getInstance()

                    transaction.add(R.id.fl_container, installVideoFragment!!, "pro")
                }
            }

            2 -> {}
            3 -> {
                SensaTrackInit.dataReport("Home", "home_news_tab")
                // hideFragments has just removed and nulled newsFragment, so this branch always
                // builds a fresh instance and the news page reloads on each visit.
                if (null == newsFragment || transaction.show(newsFragment!!) == null) {
                    newsFragment = NewsUnpackRnFragment.getInstance()
                    transaction.add(R.id.fl_container, newsFragment!!, "new")
                }
            }

            4 -> {
                SensaTrackInit.dataReport("Home", "home_mine_tab")
                if (null == mineFragment) {
                    mineFragment =
                        MineFragment.getInstance()

                    transaction.add(R.id.fl_container, mineFragment!!, "mine")
                } else {

                    transaction.show(mineFragment!!)
                    mineFragment!!.userVisibleHint = true
                }
            }
        }

        // Recorded for every position. fetchAdvertisementPop and getProductUrl read it later to
        // decide whether to show the popup or post the no-content event.
        currentTabIndex = position
        // commitAllowingStateLoss avoids the exception a plain commit throws after state has been
        // saved. The cost is that this switch may be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Called by the tab bar and by changeTab. The scan tab (2) only launches a page, at most once
     * per scanIntervalMillis, and leaves the current fragment in place. Tab 1 refetches the
     * product link and sets the placeholder at once from the stored value, which the network
     * answer may later change through the RefreshWebFor events.
     */
    override fun onTabChange(position: Int) {
        if (position == 2) {
            SensaTrackInit.dataReport("Home", "home_scan_tab")
            val currentTimeMillis = Calendar.getInstance().timeInMillis
            if (currentTimeMillis - lastScanTime > scanIntervalMillis) {
                lastScanTime = currentTimeMillis
                //跳转扫码页面
                goDeviceInstallIndex()
            }
        } else {
            if (position == 1) {
                getProductUrl()
                val linkAddesss = PreferencesUtil.getInstance().getCodeString("linkAddesss", "")
                noContentLayout?.visibility = if (linkAddesss.equals("")) View.VISIBLE else View.GONE
            } else {
                noContentLayout?.visibility = View.GONE
            }
            showTab(position)
        }
    }

    /**
     * 跳转扫码首页
     */
    private fun goDeviceInstallIndex() {
        val props = JsonObject()
        props.addProperty("routeName", "DeviceInstallIndex")
        val json = GsonUtils.toJson(props)
        ActionHelper.doAction(
            this,
            Strings.format(
                "lcd://common/pushRNContainer?moduleKey=%s&moduleName=%s&unpack=%s&props=%s",
                "lcy-point",
                "point",
                "true",
                json
            )
        )
    }


    /**
     * Only tabType "home" is handled, and other tab types are ignored. It switches the fragment
     * through onTabChange and then updates the tab bar's own selected state, which onTabChange
     * does not do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(event: ChangeTab?) {
        if (event != null) {
            if (event.tabType.equals("home")) {
                onTabChange(0)
                binding.tabLayout.changeStatus(0)
            }
        }
    }

    /**
     * Needs two calls within 2000 ms, since the first only records the time. Calls at 5000 and
     * 6500 ms exit, while calls at 5000 and 7500 ms just restart the wait. On exit all cookies are
     * removed before finish.
     */
    fun exitApp() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastBackPressTime > 2000) {
            lastBackPressTime = currentTimeMillis
            return
        }
        CookieSyncManager.createInstance(this)
        CookieManager.getInstance().removeAllCookie()
        finish()
    }


    /**
     * Refreshes the product-tab link stored under "linkAddesss", which onTabChange reads to decide
     * the placeholder. It runs at start and on every visit to tab 1.
     */
    fun getProductUrl() {

        val params = HashMap<String, String?>()

        RetrofitManager.getService().getProductUrl(RequestBodyUtils.toRequestBody(params)).compose(SchedulerUtils.ioToMain()).subscribe({ response: BaseResponse<ProductUrl> ->
            if (response.code == "100000") {
                // A missing link is stored as "", which the tab-1 check treats as no content.
                // RefreshWeb is posted in both cases so listeners reload, and the RefreshWebFor*
                // events set the product tab's placeholder by the answer.
                if (response.data != null && response.data!!.linkAddress != null) {
                    PreferencesUtil.getInstance().putCodeString("linkAddesss", response.data!!.linkAddress)
                    EventBus.getDefault().post(RefreshWeb("refreshWeb"))
                    EventBus.getDefault().post(RefreshWebForHasContent("refreshWeb"))
                }else{
                    PreferencesUtil.getInstance().putCodeString("linkAddesss", "")
                    EventBus.getDefault().post(RefreshWeb("refreshWeb"))
                    // The placeholder covers the whole screen, so it is shown only on the product tab.
                    if (currentTabIndex == 1) EventBus.getDefault().post(RefreshWebForNoContent("refreshWeb"))
                }
            }else{
                // A non-success code leaves the stored link unchanged and posts no refresh events.
                ExceptionHandle.handleCode(response.code)
            }
        }, { e: Throwable ->
            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(e))
        })
    }

    /**
     * EventBus registration comes before the requests so this activity's subscribers receive
     * events posted from their responses; onDestroy undoes it.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        getProductUrl()
        checkUpgrade()
    }

    /**
     * Restores the tab bar selection and fragment from currentTabIndex, and posts CloseLogin so
     * any login screen still open can close.
     */
    override fun initView() {
        binding.tabLayout.setSelectPostion(currentTabIndex)
        binding.tabLayout.setmOnTabChangeListener(this)
        noContentLayout = binding.noContent.findViewById<LinearLayout>(R.id.no_content)
        EventBus.getDefault().post(CloseLogin("close"))
        showTab(currentTabIndex)
    }

    override fun start() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the saved tab is in place before the base class's setup
        // runs.
        if (savedInstanceState != null) {
            currentTabIndex = savedInstanceState.getInt("currTabIndex")
        }
        super.onCreate(savedInstanceState)
        InitManager.getInstance().init(ContextHelper.getApp(), 3)

        val appProvider = ProviderManager.getAppProvider()
        // Set true here and false in onDestroy, so other modules can ask whether this screen is
        // alive.
        appProvider.setIsMainActivityRunning(true)

        val bundle = intent.extras
        // A "pushAction" extra of "refresh_message" (any case) hands "message_content" straight to
        // a handler. When the key is present with any other value nothing is done, and only extras
        // without the key go through the "isPush" path.
        if (null != bundle && bundle.containsKey("pushAction")) {
            val type = bundle.getString("pushAction")
            if (!TextUtils.isEmpty(type) && type.equals("refresh_message", true)) {
                handlePushMessage(bundle.getString("message_content"))
            }
        } else {
            handlePushIntent(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_main
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * finish runs first. Then the user key is reset to "default", the token is emptied and the
     * three cached user tables are deleted before the login screen opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logout(event: Logout?) {
        finish()
        PreferencesUtil.getInstance().putCodeString("user_key", "default")
        PreferencesUtil.getInstance().putCodeString("token", "")
        LitePal.deleteAll(UserRegisterBean::class.java)
        LitePal.deleteAll(UserHomeInfoBean::class.java)
        LitePal.deleteAll(HomeUser::class.java)
        ARouter.getInstance()
            .build("/userModule/LoginActivity")
            .navigation()
    }

    /**
     * Home, install-video and mine fragments are only hidden and keep their state. The news
     * fragment is removed and its field nulled, so showTab must rebuild it.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        if (null != homeFragment) {
            transaction.hide(homeFragment!!)
        }
        if (null != installVideoFragment) {
            transaction.hide(installVideoFragment!!)
        }

        if (null != newsFragment) {
            transaction.remove(newsFragment!!)
            newsFragment = null
        }
        if (null != mineFragment) {
            transaction.hide(mineFragment!!)
        }
    }

    /**
     * Sends the app version name and "Android". A match in the forced range shows a dialog without
     * a cancel listener and ignores the time limit. Otherwise a match in the optional range shows
     * a cancellable dialog only when at least 24 hours (86,400,000 ms) have passed since
     * showUpdateTime. A null remark shows nothing, and a null url becomes "". Both callbacks end
     * by requesting the ad popup.
     */
    private fun checkUpgrade() {
        Log.i("-------UpdateTime----", System.currentTimeMillis().toString())
        // Time of the last cancelled optional update, stored by the cancel listener in
        // showUpdateDialog. The default 0 lets the first optional check through.
        val showUpdateTime = PreferencesUtil.getInstance().getLong("showUpdateTime", 0)

        val map = HashMap<String, String?>()
        val verName = AppUtils.getVerName(BaseApp.getContext())
        map["version"] =verName
        map["type"] ="Android"

        RetrofitManager.getService().getUpgradeInfo(RequestBodyUtils.toRequestBody(map))
            .compose(SchedulerUtils.ioToMain()).subscribe({ response: BaseResponse<VersionInfo> ->
                if (response.code == "100000") {
                    if (response.data != null) {
                        // Versions are compared part by part as numbers, and both bounds are
                        // inclusive, so "1.10.0" is higher than "1.9.0".
                        if (response.data!!.forcedUpMinVersion != null && response.data!!.forcedUpMaxVersion != null && RnAppDefaults.compareVersion(response.data!!.forcedUpMinVersion, verName) <= 0 && RnAppDefaults.compareVersion(response.data!!.forcedUpMaxVersion, verName) >= 0) {

                            if (response.data?.remark!=null){
                                if (response.data?.url==null){
                                    showUpdateDialog(
                                        true,
                                        response.data!!.remark, "", false,response.data!!.version
                                    )
                                }else{
                                    showUpdateDialog(
                                        true,
                                        response.data!!.remark,
                                        response.data!!.url,
                                        false,response.data!!.version
                                    )
                                }

                            }

                        } else if (response.data!!.upMinVersion != null && RnAppDefaults.compareVersion(
                                   verName, response.data!!.upMinVersion
                               ) >= 0 && RnAppDefaults.compareVersion(
                                   verName, response.data!!.upMaxVersion
                               ) <= 0 &&
                            System.currentTimeMillis() - showUpdateTime >= 24 * 60 * 60 * 1000
                        ) {
                            // Reached only when the forced range does not match. With version
                            // "2.3.0", an optional range "2.0.0" to "2.4.0" and a cancel 10 hours
                            // ago, no dialog appears; 25 hours after the cancel it does.
                            if (response.data?.remark!=null) {
                                if (response.data?.url == null) {
                                    showUpdateDialog(
                                        true,
                                        response.data!!.remark,
                                        "",
                                        true,
                                        response.data!!.version
                                    )
                                } else {
                                    showUpdateDialog(
                                        true,
                                        response.data!!.remark,
                                        response.data!!.url,
                                        true,
                                        response.data!!.version
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // A non-success code only shows the description, and the ad request below
                    // still runs.
                    ToastUtils.getInstance()?.showRemind(response.desc)
                }

                fetchAdvertisementPop()
            }, { e: Throwable ->
                ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(e))
                fetchAdvertisementPop()
            })
    }

    /**
     * Does nothing when bShow is false. Both branches build the same dialog, whose update button
     * sends the user to url through CommonHelper.gotoPlayStore. They differ only in the cancel
     * listener passed to the builder.
     */
    fun showUpdateDialog(
        bShow: Boolean,
        desc: String,
        url: String,
        autoShow: Boolean,
        version: String
    ) {
        if (bShow) {
            var builder: CommonUpdateDialog.Builder? = null
            var onCancelClickListener: CommonUpdateDialog.OnCancelClickListener? = null
            // With autoShow false (the forced range), no cancel listener is attached. With
            // autoShow true, cancelling records the time for the 24-hour throttle; the ad popup was
            // already requested when the upgrade check finished.
            if (!autoShow) {
                builder = CommonUpdateDialog.Builder(this)
                    .setUpdateText(resources.getString(R.string.update_now))
                    .setDescription(desc)
                    .setVersionName(resources.getString(R.string.new_version))
                    .setVersionCode(version)

                    .setOnUpdateClickListener { view ->
                        CommonHelper.gotoPlayStore(
                            this,
                            url
                        )
                    }

            } else {
                builder = CommonUpdateDialog.Builder(this)
                    .setUpdateText(resources.getString(R.string.update_now))
                    .setDescription(desc)
                    .setVersionName(resources.getString(R.string.new_version))
                    .setVersionCode(version)

                    .setOnUpdateClickListener { view: View? ->
                        CommonHelper.gotoPlayStore(
                            this,
                            url
                        )
                    }

                // Cancel dismisses and drops the dialog. The stored time starts the 24-hour wait
                // that checkUpgrade applies to the optional range.
                onCancelClickListener = CommonUpdateDialog.OnCancelClickListener { view: View? ->
                    if (commonUpdateDialog != null) {
                        commonUpdateDialog!!.dismiss()
                    }
                    commonUpdateDialog = null
                    PreferencesUtil.getInstance().setLong("showUpdateTime", System.currentTimeMillis())
                }
            }
            // Stores the shown dialog so the cancel listener and onDestroy can release it.
            commonUpdateDialog = builder
                .setOnCancelClickListener(onCancelClickListener)
                .build()
                .shown()
        }
    }


    /**
     * Undoes initData's EventBus registration and onCreate's running flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        commonUpdateDialog = null
        EventBus.getDefault().unregister(this)

        val appProvider = ProviderManager.getAppProvider()
        appProvider.setIsMainActivityRunning(false)
    }


    /**
     * Runs when a new intent reaches this existing activity. Only the "isPush" path is checked
     * here, not "pushAction".
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handlePushIntent(intent)
    }

    /**
     * Returns without work on a null intent or on extras lacking "isPush".
     */
    private fun handlePushIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        //推送参数直接通过extras的方式添加到intent中
        val bundle = intent.extras
        if (null == bundle || !bundle.containsKey("isPush")) {
            return
        }

        handlePushBundle(intent.extras)
    }

    /**
     * 处理Push参数
     */
    private fun handlePushBundle(bundle: Bundle?) {
        // Acts only when "isPush" is true and "message_content" is non-empty. The factory then
        // picks a handler from that content and runs it.
        if (bundle == null) {
            return
        }
        val isPush = bundle.getBoolean("isPush")
        if (!isPush) {
            return
        }
        val messageContent = bundle.getString("message_content")
        if (android.text.TextUtils.isEmpty(messageContent)) {
            return
        }
        val messageHandler = MessageHandlerFactory.getInstance().getHandler(messageContent)
        messageHandler.doHandler()
    }

    /**
     * 处理事件
     */
    private fun handlePushMessage(messageContent: String?) {
        // Same handler lookup as handlePushBundle but without the "isPush" check; it serves the
        // "pushAction" path of onCreate.
        if (TextUtils.isEmpty(messageContent)) {
            return
        }
        val messageHandler = MessageHandlerFactory.getInstance().getHandler(messageContent)
        messageHandler.doHandler()
    }

    /**
     * Only request code 2 is recorded, as false under "isShowNotificationPermission"; other
     * denials are ignored.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (2 == requestCode) {
            //拒绝时存储是否展示过
            PreferencesUtil.getInstance().putAppStatusBoolean("isShowNotificationPermission", false)
        }
    }

    /**
     * React Native calls this when its JavaScript side does not consume a back press, so the
     * default activity back handling runs.
     */
    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Posted by getProductUrl when a link exists; it hides the product placeholder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHasContent(event: RefreshWebForHasContent?) {
        noContentLayout?.visibility = View.GONE
    }
    /**
     * Posted only while tab 1 is current and the link is empty; it shows the placeholder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshNoContent(event: RefreshWebForNoContent?) {
        noContentLayout?.visibility = View.VISIBLE
    }

    /**
     * A null info hides the ad anchor layout. Otherwise the anchor is made visible and a
     * full-screen popup is inflated, but the popup is shown only when imgUrl is non-empty.
     * Clipping is turned off so the window may extend past the screen bounds.
     */
    private fun showAdPopup(info: AdvertisementPopInfo?) {
        if (info == null) {
            binding.homeAdLy.visibility=View.GONE
            return
        }
        binding.homeAdLy.visibility=View.VISIBLE

        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.home_ad_popup_layout, null)
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val imageView = popupView.findViewById<ImageView>(R.id.home_ad_image)
        if (!TextUtils.isEmpty(info.imgUrl)) {
            Glide.with(this)
                .load(info.imgUrl)
                .into(imageView)

            popupWindow.isClippingEnabled=false
            popupWindow.showAtLocation(binding.homeAdLy, Gravity.CENTER, 0, 0)
        }

        // An image tap first follows the link. It then reports the click with the ad id through
        // the home presenter when that exists, closes the popup and clears the stored ad.
        imageView.setOnClickListener {
            handleAdLink(info)
            homeFragment?.let {
                val homePresenter: HomePresenter? = it.mPresenter
                if (null != homePresenter) {
                    homePresenter.clickAdvertisementPop(info.id)
                }
            }
            popupWindow.dismiss()
            advertisementPopInfo = null
        }

        // Closing only dismisses the popup and clears the stored ad; no click is reported.
        popupView.findViewById<ImageView>(R.id.home_ad_close).setOnClickListener {
            popupWindow.dismiss()
            advertisementPopInfo = null
        }
    }

}
