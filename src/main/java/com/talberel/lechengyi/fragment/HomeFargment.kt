/*
 * Runs the home screen: it asks HomePresenter for the user name, directories, products, banners,
 * statistics, rewards, news and unread messages, and shows each result through the view callbacks
 * in two HomeAdapter lists. Loads start from lazyLoad, from becoming visible, from onResume, from
 * pull-to-refresh and from an EventBus Refresh event. The news list pages by category using
 * pageIndex, categoryChanged and mNewsListData together. The scan button checks location
 * permission and GPS, then takes a continuous AMap fix and opens the scan screen with the address.
 * Most other taps open React Native container routes through ActionHelper, passing JSON props.
 * initView must register EventBus and attach the presenter before any load, and onDestroy releases
 * the location client and unregisters.
 */
package com.talberel.lechengyi.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.TextUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.talberel.base.BaseApp
import com.talberel.base.base.BaseFragment
import com.talberel.base.utils.LocationUtils
import com.talberel.common.Constant
import com.talberel.common.arouter.AroutePathManager
import com.talberel.common.dialog.CommonDialog
import com.talberel.common.dialog.CommonPermissionDialog
import com.talberel.common.event.Refresh
import com.talberel.common.event.RefreshMessage
import com.talberel.common.homebean.BannerInfo
import com.talberel.common.homebean.DirectoryInfo
import com.talberel.common.homebean.Information
import com.talberel.common.homebean.InformationTypeInfo
import com.talberel.common.homebean.IntegralGoods
import com.talberel.common.homebean.NewsInfo
import com.talberel.common.homebean.ProductList
import com.talberel.common.homebean.SecondAgent
import com.talberel.common.homebean.StatisticInfo
import com.talberel.common.homebean.UnreadMessage
import com.talberel.common.sensatrack.SensaTrackInit
import com.talberel.common.utils.GsonUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.utils.photoutil.UIUtils
import com.talberel.lechengyi.R
import com.talberel.lechengyi.adapter.DirectoryIndicatorAdapter
import com.talberel.lechengyi.adapter.HomeAdapter
import com.talberel.lechengyi.constract.IHomeConstact
import com.talberel.lechengyi.databinding.FragmentHomeBinding
import com.talberel.lechengyi.presenter.HomePresenter
import com.talberel.usermodule.model.RegisterLocationModel
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonObject
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.dispatch.util.Strings
import com.lc.stl.helper.ContextHelper
import com.orhanobut.logger.Logger
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.math.BigDecimal
import java.util.Calendar
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

/**
 * Acts as the presenter's view, the AMap location callback and the click listener of the
 * news-category indicator; initView wires up each of these roles.
 */
class HomeFargment : BaseFragment<FragmentHomeBinding>(), IHomeConstact.View,
    AMapLocationListener, DirectoryIndicatorAdapter.OnInstallItemClickListener {

    companion object {
        /**
         * Attaches an empty arguments bundle, so the fragment's arguments are never null.
         */
        fun getInstance(): HomeFargment {
            val fragment = HomeFargment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set only in onLocationChanged, after a successful fix that has both a province and a city.
     */
    var mLocation: RegisterLocationModel? = null
    var secondAgent: SecondAgent? = null
    /**
     * The three dialogs are kept in fields so that later calls and click handlers can dismiss
     * them.
     */
    var commonPermissionDialog: CommonPermissionDialog? = null
    var commonToSettingDialog: CommonDialog? = null
    var gpsDialog: CommonDialog? = null

    /**
     * Rebuilt by initLocationClient on every scan attempt and released in onDestroy.
     */
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    var level: Int = 0
    /**
     * Time of the last accepted scan click. At 0 the first click always passes, because the
     * current epoch time is far above the 2000 ms interval.
     */
    private var lastScanClickTime: Long = 0

    /**
     * Stays true until setDirectoryList receives a non-empty list.
     */
    private var isFirstDirectoryLoad: Boolean = true
    /**
     * The news category sent by refreshNewsList and loadMoreNews; -1 is its value before any
     * category is picked.
     */
    private var selectedCategoryId: Int = -1
    /**
     * When true, setNewsInfoData clears the list before appending, so the result replaces the old
     * list. loadHomeData and onLoadMore set it back to false.
     */
    private var categoryChanged: Boolean = false
    /**
     * Zero-based news page. loadMoreNews requests offset pageIndex * 10, and the index is stepped
     * back when a page turns out to be empty or short.
     */
    private var pageIndex: Int = 0
    /**
     * Filled by setServiceUrl; while empty, the customer-contact tap does nothing beyond tracking.
     */
    var osUrl: String = ""
    /**
     * The directory whose products are requested. It is taken from the first directory on the
     * first load, or set by the presenter through setSelectDirectoryId.
     */
    private var selectDirectoryId: Int = 0

    /**
     * The four %s slots take, in order, the module key, module name, unpack flag and props JSON,
     * as every call in this class passes them.
     */
    private val rnContainerUrlFormat =
        "lcd://common/pushRNContainer?moduleKey=%s&moduleName=%s&unpack=%s&props=%s"
    /**
     * A banner's internalPageUrl that contains this text opens the point task screen; one
     * containing luckyWheelQuery opens the lucky wheel.
     */
    private val pointTaskKeyword = "PointDoTask"
    private val luckyWheelQuery = "moduleName=luckywheel"
    /**
     * Scan clicks within 2000 ms of the last accepted one are ignored.
     */
    private val clickIntervalMillis = 2000

    /**
     * Created on first use; initView attaches this fragment to it before any request is made.
     */
    val mPresenter: HomePresenter by lazy { HomePresenter() }
    /**
     * Used only by the top list. The news list gets its own manager, since one LayoutManager can
     * serve only one RecyclerView.
     */
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }

    /**
     * Collects every loaded news page; the whole list is handed to newsAdapter after each result.
     */
    var mNewsListData: ArrayList<NewsInfo> = ArrayList()
    /**
     * Section type codes for the top adapter, filled by initData before the adapter is built.
     */
    val home_list: ArrayList<Int> = ArrayList()
    /**
     * Section type codes for the news adapter; initData puts the single code 4 here.
     */
    private val bottomTypeIds: ArrayList<Int> = ArrayList()
    private var topAdapter: HomeAdapter? = null
    private var newsAdapter: HomeAdapter? = null
    private var refreshHeader: MaterialHeader? = null

    override fun getLayoutId(): Int = R.layout.fragment_home

    /**
     * The order matters. EventBus registration and presenter attachment come first, initData fills
     * the type lists before both adapters receive them, and the listeners are set last because
     * they need the adapters.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        mPresenter.attachView(this)

        // Casts the context to Activity, so the fragment must be hosted by an Activity.
        StatusBarUtil.darkMode(context as Activity)
        StatusBarUtil.setPaddingSmart(context as Activity, binding.ivHomeBg)

        binding?.apply {
            mRefreshLayout.setEnableHeaderTranslationContent(true)
            // Pull-to-refresh reloads everything and restarts the news list; load-more fetches the
            // next news page.
            mRefreshLayout.setOnRefreshListener { onRefresh(it) }
            mRefreshLayout.setOnLoadmoreListener { onLoadMore(it) }
            refreshHeader = mRefreshLayout.getRefreshHeader() as MaterialHeader?
            refreshHeader?.setShowBezierWave(false)
        }

        // Must run before the adapters are built, because they are given home_list and
        // bottomTypeIds.
        initData()

        // If the fragment has no activity, topAdapter stays null and every topAdapter?. call below
        // does nothing.
        topAdapter = activity?.let { HomeAdapter(it, home_list, mPresenter) }

        binding?.homeListTop?.layoutManager = layoutManager
        binding?.homeListTop?.adapter = topAdapter

        // Posted so the views have been laid out first; before layout their heights read as 0.
        binding?.ivHomeBgBottom?.post { adjustBackgroundHeight() }
        // Recomputes the directory bar colour and the background images on every collapse step of
        // the app bar.
        binding?.appBar?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            })

        binding?.homeType?.setGroupItemClickListener(this)

        // Both lists have nested scrolling turned off, so scroll gestures are not passed on to a
        // nested-scrolling parent.
        binding?.homeListTop?.isNestedScrollingEnabled = false
        binding?.homeList?.isNestedScrollingEnabled = false

        newsAdapter = activity?.let { HomeAdapter(it, bottomTypeIds, mPresenter) }
        binding?.homeList?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding?.homeList?.adapter = newsAdapter

        // Runs after both adapters exist; a null adapter simply gets no listeners.
        initialiseListener()
    }

    /**
     * Height is 50 dp plus the nav bar and the directory bar. Example: a 120 px nav bar, a 90 px
     * directory bar and 50 dp taken as 150 px at 3x density give 360 px.
     */
    private fun adjustBackgroundHeight() {
        val navHeight = binding?.nameRl?.height ?: 0
        val directoryHeight = binding?.homeType?.height ?: 0
        val totalHeight = UIUtils.dp2px(context, 50F) + navHeight + directoryHeight

        binding?.ivHomeBgBottom?.layoutParams?.height = totalHeight
    }

    /**
     * The directory bar colour changes only within one bar height of the point where the collapse
     * offset equals the top list height.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val offset = abs(verticalOffset)
        // Distance from that point. Example: top list 1000 px, directory bar 100 px and offset 950
        // give a distance of 50 and a ratio of 0.5.
        val distanceFromRefresh = abs(offset - (binding?.homeListTop?.height ?: 0))
        val directoryHeight = binding?.homeType?.height ?: 0

        if (offset > 0 && distanceFromRefresh < directoryHeight) {
            // The ratio runs from 0 at one bar height away up to 1 at the exact point.
            val ratio = (directoryHeight - distanceFromRefresh).toFloat() / directoryHeight
            // blendARGB returns the first colour at weight 0. Passing 1 - ratio therefore makes
            // the bar white at the exact point and fade to N6 further away; at ratio 0.5 it is
            // halfway.
            val blendedColor = ColorUtils.blendARGB(
                Color.WHITE,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resources.getColor(R.color.N6, null)
                } else {
                    resources.getColor(R.color.N6)
                },
                1 - ratio
            )
            binding?.homeType?.setBackgroundColor(blendedColor)
            // ivHomeBg fades out as the ratio approaches 1, reaching alpha 0 at the exact point.
            binding?.ivHomeBg?.alpha = 1.0f - ratio
            binding?.ivHomeBgBottom?.visibility = View.VISIBLE
            binding?.ivHomeBgBottom?.background =
                resources.getDrawable(R.drawable.common_rectangle_bg)
        } else {
            // Outside the blending band the bar is plain N6 and the lower background is hidden.
            binding?.homeType?.setBackgroundColor(ContextHelper.getColor(R.color.N6))
            binding?.ivHomeBgBottom?.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateName(customerName: String) {
        // Shows the localized greeting prefix directly followed by the customer name.
        binding?.homeCompanyName?.text = "${resources.getString(R.string.home_hello)}$customerName"
    }

    /**
     * Only the first SystemMessage entry with a positive unread count matters; other message types
     * never switch the icon.
     */
    override fun updateUnreadMsg(data: ArrayList<UnreadMessage>) {
        var unreadCount = 0

        for (item in data) {
            if (android.text.TextUtils.equals(item.msgType, "SystemMessage") && item.unread > 0) {
                unreadCount = item.unread
                break
            }
        }

        binding?.ivHomeMessage?.setImageResource(
            if (unreadCount > 0) R.mipmap.home_message_unread_icon
            else R.mipmap.home_message_icon
        )
    }

    override fun updatePoints(data: BigDecimal) {
        topAdapter?.setPointsData(data)
    }

    /**
     * Puts an "All" entry in front of the server's categories; empty server data still leaves the
     * bar with that one entry.
     */
    override fun updateInformationType(data: ArrayList<InformationTypeInfo>) {
        val combined = ArrayList<InformationTypeInfo>()
        val allText = getString(R.string.play_module_event_type_all)
        combined.add(InformationTypeInfo("", allText, "", 0, -1))
        combined.addAll(data)

        binding?.homeType?.addDirectoryList(combined)
    }

    /**
     * Every load refreshes the adapter, but product loading depends on whether a directory has
     * been chosen yet.
     */
    override fun setDirectoryList(data: ArrayList<DirectoryInfo>) {
        topAdapter?.setDirectoryData(data)

        if (isFirstDirectoryLoad) {
            // On the first non-empty load, its first entry becomes the selection.
            if (data.isEmpty()) return
            selectDirectoryId = data[0].id
            mPresenter.getDirectoryProductList(data[0].countryCode, selectDirectoryId)
            isFirstDirectoryLoad = false
        } else {
            // Later loads look up the country code of the directory that is still selected. If no
            // entry has that id, "CN" is used with the same id.
            var countryCode = "CN"
            for (item in data) {
                if (item.id == selectDirectoryId) {
                    countryCode = item.countryCode
                    break
                }
            }
            mPresenter.getDirectoryProductList(countryCode, selectDirectoryId)
        }
    }

    override fun setProductList(data: ProductList) {
        topAdapter?.setProductData(data.list)
    }

    override fun setBannerData(data: ArrayList<BannerInfo>) {
        topAdapter?.setBannerData(data)
    }

    override fun updateReward(data: ArrayList<IntegralGoods>) {
        topAdapter?.setRewardData(data)
    }

    override fun updateNew(data: ArrayList<Information>) {
        newsAdapter?.setNewData(data)
    }

    override fun setStatisticData(data: StatisticInfo) {
        topAdapter?.setStatisticData(data)
    }

    override fun setServiceUrl(data: String) {
        osUrl = data
    }

    /**
     * Ends only the pull-to-refresh animation; hideLoading is what closes the progress HUD.
     */
    override fun dismissLoading() {
        binding?.mRefreshLayout?.finishRefresh()
    }

    override fun showLoading(loadingMsg: String?) {
        progressHUD?.setLabel(loadingMsg)?.show()
    }

    /**
     * Dismisses the HUD only when it exists and is showing, so extra calls do nothing.
     */
    override fun hideLoading() {
        if (progressHUD != null && progressHUD!!.isShowing) {
            progressHUD!!.dismiss()
        }
    }

    /**
     * With both location permissions it shows the HUD, warns if GPS is off, rebuilds the client
     * and starts locating. Without them it asks with request code 2, which
     * onRequestPermissionsResult matches, and shows an explanation dialog at the same time.
     */
    @SuppressLint("CheckResult")
    private fun startLocating() {
        if (EasyPermissions.hasPermissions(
                BaseApp.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            showLoading("定位中…")
            Log.i("kkkk", "initPermission::有位置权限")
            // checkGpsEnabled only shows a dialog and returns, so locating starts whether or not
            // GPS is on.
            checkGpsEnabled()
            initLocationClient()
            Log.i("kkkk", "initPermission::开始定位权限")
            // The !! relies on initLocationClient having just assigned the client.
            mLocationClient!!.startLocation()
        } else {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                2
            )
            showPermissionDialog(
                context,
                true,
                resources.getString(R.string.permission_location_title),
                resources.getString(R.string.permission_location_desc)
            )
        }
    }

    /**
     * The client runs in continuous mode, so this callback repeats about every 350 ms until a fix
     * with both province and city arrives. A successful fix missing either one leaves the HUD up
     * and the client running. An error stops locating and opens the scan screen with a blank
     * address. A null location is ignored.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        Log.i("kkkk", "定位回调执行")
        if (aMapLocation != null) {
            Log.i("kkkk", "定位回调执行111")
            if (aMapLocation.errorCode == 0) {
                Log.i("LocalLOG", "-------------------------------")
                Log.i("LocalLOG", "经纬度：" + aMapLocation.latitude)
                Log.i("LocalLOG", "经纬度：" + aMapLocation.longitude)
                Log.i("LocalLOG", "省：" + aMapLocation.province)
                Log.i("LocalLOG", "市：" + aMapLocation.city)
                Log.i("LocalLOG", "-------------------------------")

                if (!TextUtils.isEmpty(aMapLocation.province) && !TextUtils.isEmpty(aMapLocation.city)) {
                    hideLoading()
                    mLocationClient!!.stopLocation()

                    Log.i("LocalLOG", "-------------------------------")
                    Log.i("LocalLOG", "经纬度：" + aMapLocation.latitude)
                    Log.i("LocalLOG", "经纬度：" + aMapLocation.longitude)
                    Log.i("LocalLOG", "省：" + aMapLocation.province)
                    Log.i("LocalLOG", "市：" + aMapLocation.city)
                    Log.i("LocalLOG", "-------------------------------")

                    mLocation = RegisterLocationModel()
                    mLocation?.setProvince(aMapLocation.province)
                    mLocation?.setCity(aMapLocation.city)
                    mLocation?.setArea(aMapLocation.district)
                    mLocation?.setStreet(aMapLocation.street)
                    mLocation?.setDetail(aMapLocation.address)
                    Logger.i(aMapLocation.address)

                    mLocationClient!!.stopLocation()

                    // Joins the parts without separators. Example: province "Zhejiang", city
                    // "Hangzhou", area "Xihu" and street "Wensan Rd" give
                    // "ZhejiangHangzhouXihuWensan Rd".
                    val address = mLocation?.province.toString() +
                            mLocation!!.city +
                            mLocation!!.area +
                            mLocation!!.street

                    navigateToScan(mLocation!!.province, mLocation!!.city, address)
                }
            } else {
                mLocationClient!!.stopLocation()
                Logger.e(
                    "AmapError",
                    "location Error, ErrCode:" + aMapLocation.errorCode + ", errInfo:"
                            + aMapLocation.errorInfo
                )
                hideLoading()
                navigateToScan("", "", "")
            }
        }
    }

    /**
     * Only the address is put into the bundle, under "bundleArea"; the scan route receives that
     * bundle as "addressList" along with scanType "devices" and from "fromHome".
     */
    private fun navigateToScan(province: String, city: String, address: String) {
        val addressBundle = Bundle()
        addressBundle.putString("bundleArea", address)

        ARouter.getInstance().build("/scanModule/ScanActivity")
            .withString("scanType", "devices")
            .withString("from", "fromHome")
            .withBundle("addressList", addressBundle)
            .navigation()
    }

    /**
     * The privacy flags are set before the client is built. Any earlier client is stopped and
     * destroyed first, so repeated scan clicks do not leave old clients running.
     */
    private fun initLocationClient() {
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)

        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = AMapLocationClient(activity)
        mLocationClient!!.setLocationListener(this)
        mLocationOption = AMapLocationClientOption()
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

        // Continuous high-accuracy locating every 350 ms, with addresses, no cache, mock locations
        // allowed and a 15 s network timeout; onLocationChanged stops it once it has a usable fix.
        mLocationOption!!.setOnceLocation(false)
        mLocationOption!!.isNeedAddress = true
        mLocationOption!!.isOnceLocationLatest = false
        mLocationOption!!.isMockEnable = true
        mLocationOption!!.httpTimeOut = 15000
        mLocationOption!!.isLocationCacheEnable = false
        mLocationOption!!.interval = 350
        mLocationClient!!.setLocationOption(mLocationOption)
    }

    /**
     * With isShow true it builds and shows a new dialog; with false it only dismisses the stored
     * one, and title and message are ignored.
     */
    fun showPermissionDialog(context: Context?, isShow: Boolean, title: String?, message: String?) {
        if (isShow) {
            commonPermissionDialog = CommonPermissionDialog.Builder(context).setTitle(title).setMessage(message).build().shown()
        } else {
            commonPermissionDialog?.dismiss()
        }
    }

    /**
     * Handles only request code 2 from startLocating and checks only the first result. Locating
     * starts only if both location permissions were part of the request; a denied or empty result
     * shows the settings dialog instead.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_DENIED) {
                if (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
                    permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // The explanation dialog shown in startLocating is closed once permission is
                    // granted.
                    showPermissionDialog(context, false, "", "")
                    Log.i("kkkk", "initPermission::申请位置权限")
                    showLoading("定位中…")
                    checkGpsEnabled()
                    initLocationClient()
                    mLocationClient!!.startLocation()
                }
            } else {
                showGoSettingDialog(context, resources?.getString(R.string.permission_location_denied))
            }
        }
    }

    /**
     * Its confirm button dismisses both this dialog and the permission explanation dialog.
     */
    fun showGoSettingDialog(context: Context?, message: String?) {
        commonToSettingDialog = CommonDialog.Builder(context)
            .setMessage(message)
            .setOnConfirmClickListener(
                resources.getString(R.string.common_ok),
                object : CommonDialog.OnConfirmClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(view: View?) {
                        commonToSettingDialog?.dismiss()
                        commonPermissionDialog?.dismiss()
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }).build().shown()
    }

    /**
     * Shows a dialog only when LocationUtils.isOPen reports location off. Yes opens the system
     * location settings; No just closes the dialog.
     */
    private fun checkGpsEnabled() {
        if (!LocationUtils.isOPen(context)) {
            gpsDialog = CommonDialog.Builder(context)
                .setMessage(resources?.getString(R.string.permission_gps))
                .setOnConfirmClickListener(
                    resources?.getString(R.string.common_yes),
                    object : CommonDialog.OnConfirmClickListener {
                        @SensorsDataInstrumented
                        override fun onClick(view: View?) {
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            // The request code identifies the return from the system location
                            // settings screen.
                            startActivityForResult(intent, Constant.GPS_REQUEST_CODE)
                            gpsDialog?.dismiss()
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                    })
                .setOnCancelClickListener(
                    resources?.getString(R.string.common_no),
                    object : CommonDialog.onCancelClickListener {
                        @SensorsDataInstrumented
                        override fun onClick(view: View?) {
                            gpsDialog?.dismiss()
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                    }).build().shown()
        }
    }

    /**
     * The first lazy load fetches the home data and also resets the news list to page 0.
     */
    override fun lazyLoad() {
        loadHomeData()
        refreshNewsList()
    }

    /**
     * Becoming visible, onResume and the Refresh event reload only the home data; they leave the
     * news list and its paging as they are.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            loadHomeData()
        }
    }

    override fun onResume() {
        super.onResume()
        loadHomeData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view returned by the base class gets this fragment as its touch listener.
        val root = super.onCreateView(inflater, container, savedInstanceState)
        root?.setOnTouchListener(this)
        return root
    }

    /**
     * Mirrors initView: the location client is stopped and released, and the EventBus registration
     * is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        gpsDialog = null
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A NewsInfo without a video URL opens the news detail page; one with a URL opens the video
     * player.
     */
    override fun getNewsInfo(info: NewsInfo) {
        if (TextUtils.isEmpty(info.videoUrl)) {
            openNewsDetail(info.id)
        } else {
            openVideoPlayer(info.id, info.videoUrl)
        }
    }

    /**
     * Both subscribers run on the main thread because of ThreadMode.MAIN, so they can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(refresh: Refresh?) {
        loadHomeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMessage(refreshMsg: RefreshMessage?) {
        mPresenter.getUnreadMessages()
    }

    /**
     * Appends the page unless a category switch set categoryChanged, in which case the old items
     * are cleared first. An empty page steps pageIndex back and marks no more data. Example: if
     * page 2 comes back empty, pageIndex returns to 1.
     */
    override fun setNewsInfoData(data: ArrayList<NewsInfo>) {
        if (categoryChanged) {
            mNewsListData.clear()
        }
        for (i in data.indices) {
            mNewsListData.add(data[i])
        }
        newsAdapter?.setNewsData(mNewsListData)
        if (data.size == 0) {
            pageIndex--
            binding?.mRefreshLayout?.finishLoadmoreWithNoMoreData()
        } else {
            binding?.mRefreshLayout?.finishLoadmore()
        }
    }

    /**
     * The codes are cleared before they are added, so calling this again does not duplicate
     * sections. Their order sets the order of the top sections.
     */
    fun initData() {
        home_list.clear()
        home_list.add(8)
        home_list.add(0)
        home_list.add(2)

        bottomTypeIds.clear()
        bottomTypeIds.add(4)
    }

    /**
     * All adapter callbacks below build a props JSON and open a container route, or navigate
     * through ARouter.
     */
    private fun initialiseListener() {
        binding?.ivHomeScan?.setOnClickListener { v ->
            onScanClick(v)
        }

        binding?.ivHomeMessage?.setOnClickListener { v ->
            onMessageClick(v)
        }

        binding?.ivFeedback?.setOnClickListener {
            ARouter.getInstance().build(AroutePathManager.feedBackActivity).navigation()
        }

        // The statistics card opens the InstallStatisticsIndex route in the point module.
        topAdapter?.setOnClickStatisticListener(object :
            HomeAdapter.OnClickStatisticListener {
            override fun onItemClick() {
                val propsMap: JsonObject = run {
                    JsonObject().apply {
                        addProperty("routeName", "InstallStatisticsIndex")
                    }
                }
                val propsJson = GsonUtils.toJson(propsMap)
                ActionHelper.doAction(
                    activity,
                    Strings.format(rnContainerUrlFormat, "lcy-point", "point", "true", propsJson)
                )
            }
        })
        topAdapter?.setOnClickBannerListener(object : HomeAdapter.OnClickBannerListener {
            // Link type "1" checks the internal URL for the point-task or lucky-wheel text and
            // does nothing if neither matches. Type "2" opens news detail with no video URL, so
            // the presenter fetches it. "0" or null opens targetUrl in the web container. Every
            // type is tracked and reported.
            override fun onItemClick(position: Long, bannerLinkType: String?, bannerInfo: BannerInfo) {
                SensaTrackInit.dataReport("Home", "home_banner")
                when (bannerLinkType) {
                    "1" -> {
                        //内部链接
                        if (bannerLinkType.equals("1") && !android.text.TextUtils.isEmpty(bannerInfo!!.internalPageUrl)) {
                            if (bannerInfo!!.internalPageUrl!!.contains(pointTaskKeyword)) {
                                goPointTaskActivity()
                            } else if (bannerInfo!!.internalPageUrl!!.contains(luckyWheelQuery)) {
                                goLuckyWheelRN()
                            }
                        }
                    }
                    "2" -> {
                        //资讯详情
                        goNewsDetailsRN(bannerInfo!!.informationId, "")
                    }
                    "0", null -> {
                        //外链
                        if (!android.text.TextUtils.isEmpty(bannerInfo!!.targetUrl))
                            toWebContainer(bannerInfo.targetUrl, null)
                    }
                }
                // The position received by this callback is what gets reported as the banner id.
                toReportBanner(position)
            }
        })
        topAdapter?.setOnClickPointListener(object : HomeAdapter.OnClickPointListener {
            // Flags 1, 2 and 3 pick the route; any other flag returns before anything is launched.
            override fun callBack(flag: Int) {
                // Every branch that does not return assigns propsMap, so it is always set before
                // toJson reads it.
                lateinit var propsMap: JsonObject
                if (flag == 1) {
                    //我的积分
                    SensaTrackInit.dataReport("Home", "home_my_points")
                    propsMap = run {
                        JsonObject().apply {
                            addProperty("routeName", "PointsAccountScreen")
                        }
                    }
                } else if (flag == 2) {
                    //设备安装
                    SensaTrackInit.dataReport("Home", "home_device_installation")
                    propsMap = run {
                        JsonObject().apply {
                            addProperty("routeName", "DeviceInstallIndex")
                        }
                    }
                } else if (flag == 3) {
                    //设备安装
                    SensaTrackInit.dataReport("Home", "home_device_installation")
                    propsMap = run {
                        JsonObject().apply {
                            addProperty("routeName", "InstallStatisticsIndex")
                        }
                    }
                } else {
                    return
                }
                val propsJson = GsonUtils.toJson(propsMap)
                ActionHelper.doAction(
                    activity,
                    Strings.format(rnContainerUrlFormat, "lcy-point", "point", "true", propsJson)
                )
            }
        })
        topAdapter?.setOnClickTitleListener(object :
            HomeAdapter.OnClickTitleListener {
            // The checks are separate ifs: 1 opens the point mall, 2 the news module and 3 the
            // install video list; other flags do nothing.
            override fun callBack(flag: Int) {
                if (flag == 1) {
                    //积分商城
                    val propsMap: JsonObject = run {
                        JsonObject().apply {
                            addProperty("routeName", "PointMall")
                        }
                    }
                    val propsJson = GsonUtils.toJson(propsMap)
                    ActionHelper.doAction(
                        activity,
                        Strings.format(rnContainerUrlFormat, "lcy-point", "point", "true", propsJson)
                    )
                }
                if (flag == 2) {
                    //资讯
                    ActionHelper.doAction(
                        activity,
                        "lcd://common/pushRNContainer?moduleKey=lcy-news&moduleName=new&unpack=true"
                    )
                }
                if (flag == 3) {
                    //安装视频
                    ActionHelper.doAction(
                        activity,
                        "lcd://common/pushRNContainer?moduleKey=lcy-news&moduleName=InstallVideoList"
                    )
                }
            }
        })
        topAdapter?.setOnClickRewardListener(object :
            HomeAdapter.OnClickRewardListener {
            // The reward id goes into the props as a string, alongside the ProductDetail route.
            override fun onItemClick(id: Int) {
                val propsMap: JsonObject = run {
                    JsonObject().apply {
                        addProperty("id", id.toString())
                        addProperty("routeName", "ProductDetail")
                    }
                }
                val propsJson = GsonUtils.toJson(propsMap)
                ActionHelper.doAction(
                    activity,
                    Strings.format(rnContainerUrlFormat, "lcy-point", "point", "true", propsJson)
                )
            }
        })
        // The news item's video URL decides between a presenter request and the video player; see
        // goNewsDetailsRN.
        newsAdapter?.setOnClickNewsListener(object : HomeAdapter.OnClickNewsListener {
            override fun onItemClick(id: Int, newsInfo: NewsInfo) {
                SensaTrackInit.dataReport("Home", "home_newsDetail")
                goNewsDetailsRN(
                    id,
                    newsInfo.videoUrl
                )
            }
        })
        topAdapter?.setOnclickMoreButtonListener(object :
            HomeAdapter.OnClickMoreButtonListener {
            override fun onButtonClick() {
                // The news module is opened with empty props.
                val propsJson = GsonUtils.toJson(JsonObject())
                ActionHelper.doAction(
                    activity,
                    Strings.format(rnContainerUrlFormat, "lcy-news", "news", "true", propsJson)
                )
            }
        })
        topAdapter?.setOnTopClickListener(object :
            HomeAdapter.OnClickTopActiveAreaListener {
            // typeId 0 opens osUrl with an ACTION_VIEW intent when it is set, 1 opens the unbind
            // guide, 2 the point tasks and 3 the lucky wheel; other ids do nothing.
            override fun onTopActiveAreaListener(typeId: Int) {
                when (typeId) {
                    0 -> {
                        SensaTrackInit.dataReport("Home", "home_contact_customer")
                        if (osUrl.isEmpty()) return
                        val uri: Uri = Uri.parse(osUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    }
                    1 -> {
                        SensaTrackInit.dataReport("Home", "home_device_unbind")
                        toRNUnbindDevicePage()
                    }
                    2 -> {
                            SensaTrackInit.dataReport("Home", "home_points_club")
                            goPointTaskActivity()
                    }
                    3 -> {
                        SensaTrackInit.dataReport("Home", "home_big_wheel_lottery")
                        goLuckyWheelRN()
                    }
                }
            }

        })
    }

    /**
     * Without a video URL it asks the presenter for the information by id, passed as a string;
     * with one it opens the video player directly.
     */
    fun goNewsDetailsRN(id: Int, videoUrl: String?) {
        if (TextUtils.isEmpty(videoUrl)) {
            mPresenter.getInformationInfo("$id")
        } else {
            openVideoPlayer(id, videoUrl)
        }
    }

    fun goPointTaskActivity() {
        ARouter.getInstance().build("/activity/PointTaskActivity").navigation()
    }

    /**
     * Opens the lucky-wheel module with TurnTable as its route name.
     */
    fun goLuckyWheelRN() {
        val props: JsonObject = JsonObject().run {
            addProperty(
                "routeName",
                "TurnTable"
            )
            this
        }
        val propsJson = GsonUtils.toJson(props)
        ActionHelper.doAction(
            activity,
            Strings.format(
                rnContainerUrlFormat,
                "lcy-lucky-wheel",
                "luckywheel",
                "true",
                propsJson
            )
        )
    }

    /**
     * Example of the throttle: a click at 10000 ms is accepted, one at 11500 ms is ignored because
     * 1500 is not above 2000, and one at 12001 ms is accepted. Ignored clicks do not move the
     * timestamp, but every click is tracked.
     */
    private fun onScanClick(v: View?) {
        SensaTrackInit.dataReport("Home", "home_scan_top")
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        if (currentTimeMillis - lastScanClickTime > clickIntervalMillis) {
            lastScanClickTime = currentTimeMillis
            startLocating()
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Opens the DeviceUnbindingGuidePage route inside the point module.
     */
    fun toRNUnbindDevicePage() {
        val props: JsonObject = JsonObject().run {
            addProperty(
                "routeName",
                "DeviceUnbindingGuidePage"
            )
            this
        }
        val propsJson = GsonUtils.toJson(props)
        ActionHelper.doAction(
            activity,
            Strings.format(rnContainerUrlFormat, "lcy-point", "point", "true", propsJson)
        )
    }

    private fun onMessageClick(v: View?) {
        toMessagePage()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Does the same as the first lazy load: reload the home data and restart the news list.
     */
    private fun onRefresh(it: RefreshLayout) {
        loadHomeData()
        refreshNewsList()
    }

    /**
     * The page index goes up before the request; with categoryChanged false, the result is
     * appended.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        categoryChanged = false
        loadMoreNews()
    }

    /**
     * Called by the presenter; the next setDirectoryList looks up the country code for this id.
     */
    override fun setSelectDirectoryId(id: Int) {
        selectDirectoryId = id
    }

    /**
     * Picking the current category again does nothing. A new category requests offset 0, scrolls
     * the indicator to it, resets paging and re-enables load-more.
     */
    private fun onCategorySelected(directory: InformationTypeInfo, groupPos: Int) {
        if (selectedCategoryId == directory.id) return
        mPresenter.getNewsList(directory.id, 0)
        binding?.homeType?.onPageScrolled(groupPos)

        // Selecting a different category sets categoryChanged, so the next result replaces the
        // list.
        categoryChanged = selectedCategoryId != directory.id
        selectedCategoryId = directory.id
        pageIndex = 0

        binding?.mRefreshLayout?.resetNoMoreData()
    }

    /**
     * Tracks the tap, then hands the chosen category and its position to onCategorySelected.
     */
    override fun onItemClickListener(view: View, dhGroup: InformationTypeInfo, position: Int) {
        SensaTrackInit.dataReport("Home", "home_newsType")
        onCategorySelected(dhGroup, position)
    }

    fun toMessagePage() {
        ARouter.getInstance().build("/messageModule/MessageActivity")
            .withString("from", "fromHome")
            .navigation()
    }

    /**
     * A null title is passed to the web activity as it is.
     */
    fun toWebContainer(url: String, title: String?) {
        ARouter.getInstance().build("/activity/CommonBarWebActivity").withString("url", url)
            .withString("title", title).navigation()
    }

    fun toReportBanner(bannerId: Long){
        mPresenter.reportBannerInfo(bannerId)
    }

    /**
     * Clears the collected news and paging state, then requests the selected category from offset
     * 0.
     */
    private fun refreshNewsList() {
        mNewsListData.clear()
        pageIndex = 0
        binding?.mRefreshLayout?.resetNoMoreData()
        mPresenter.getNewsList(selectedCategoryId, pageIndex * 0)
    }

    /**
     * pageIndex has already been raised. If fewer than pageIndex * 10 items are collected, the
     * last page was short, so the increment is undone and no request is made. Example: 10 items at
     * pageIndex 1 requests offset 10, while 7 items stops.
     */
    private fun loadMoreNews() {
        val remainingCount = mNewsListData.size
        if (remainingCount < pageIndex * 10) {
            pageIndex--
            binding?.mRefreshLayout?.finishLoadmoreWithNoMoreData()
        } else {
            mPresenter.getNewsList(selectedCategoryId, pageIndex * 10)
        }
    }

    /**
     * 获取数据
     */
    private fun loadHomeData() {
        // After a reload, news results are appended until a category switch sets the flag again.
        // The seven requests run independently, and each answer comes back through its own view
        // callback above.
        categoryChanged = false
        mPresenter.getUserInfo()
        mPresenter.getHomeData()
        mPresenter.getBannerData()
        mPresenter.getStatisticData()
        mPresenter.getOnlineServiceUrl()
        mPresenter.getInformationType()
        mPresenter.getUnreadMessages()
    }

    /**
     * Opens the NewsDetail module in the news container with only the id as a string.
     */
    private fun openNewsDetail(id: Int) {
        val props: JsonObject = JsonObject().run {
            addProperty("id", id.toString())
            this
        }
        val propsJson = GsonUtils.toJson(props)
        ActionHelper.doAction(
            activity,
            Strings.format(rnContainerUrlFormat, "lcy-news", "NewsDetail", "true", propsJson)
        )
    }

    /**
     * Opens the VideoPlayerList module with the id and the video URL as strings.
     */
    private fun openVideoPlayer(id: Int, videoUrl: String?) {
        val props: JsonObject = JsonObject().run {
            addProperty("id", id.toString())
            addProperty("videoUrl", videoUrl.toString())
            this
        }
        val propsJson = GsonUtils.toJson(props)
        ActionHelper.doAction(
            activity,
            Strings.format(rnContainerUrlFormat, "lcy-news", "VideoPlayerList", "true", propsJson)
        )
    }
}
