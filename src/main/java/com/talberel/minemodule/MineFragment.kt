/*
 * Shows the signed-in user's account page, with name, points, cash balance, an avatar chosen by
 * customer level, a four-slot shortcut grid and a list of menu rows. initView builds the static
 * parts once and attaches this fragment to a MinePresenter. The presenter reloads data on each
 * trigger (lazy load, visibility, resume and Refresh events) and calls back into
 * updateMineFragment, showBossInfo or goBindPage. Taps either open native activities or hand a
 * route string, built from mRNUrl and a JSON props object, to ActionHelper. The presenter and
 * EventBus registration made in initView are both released in onDestroy.
 */
package com.talberel.minemodule

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.talberel.base.adapter.OnItemClickListener
import com.talberel.base.base.BaseFragment
import com.talberel.common.event.Refresh
import com.talberel.common.homebean.SecondAgent
import com.talberel.common.homebean.TopActiveAreaInfo
import com.talberel.common.sensatrack.SensaTrackInit
import com.talberel.common.userbean.HomeUser
import com.talberel.common.utils.GsonUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonItem
import com.talberel.minemodule.activity.AboutInfoActivity
import com.talberel.minemodule.activity.BossInfoActivity
import com.talberel.minemodule.activity.PersonInfoActivity
import com.talberel.minemodule.activity.SearchBindActivity
import com.talberel.minemodule.activity.SettingActivity
import com.talberel.minemodule.adapter.MineTopAreaAdapter
import com.talberel.minemodule.constract.IMineContract
import com.talberel.minemodule.databinding.FragmentMineBinding
import com.talberel.minemodule.presenter.MinePresenter
import com.google.gson.JsonObject
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.dispatch.util.Strings
import com.lc.stl.helper.ContextHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

/**
 * Acts as the presenter's view and as a click listener; the two menu paths are the onClick
 * override and the lambdas set in bindClickListeners.
 */
class MineFragment : BaseFragment<FragmentMineBinding>(), IMineContract.IMineView,View.OnClickListener{

    /**
     * Set in initView from the stored user's customerLevel; only 1, 2 and 9 change the avatar, so
     * the default 0 leaves the layout's image as it is.
     */
    var level = 0
    /**
     * Route template with four %s slots, filled in order with module key, module name, unpack flag
     * and a JSON props string; the top-level open functions read it too, so it is not private.
     */
    val mRNUrl =
        "lcd://common/pushRNContainer?moduleKey=%s&moduleName=%s&unpack=%s&props=%s"

    /**
     * Filled once by initData and shared with the grid adapter, so entry order is the order of the
     * grid cells.
     */
    var topAreaList = ArrayList<TopActiveAreaInfo>()
    /**
     * Only the position-0 shortcut reads and updates this and clickInterval.
     */
    var lastClickTime: Long = 0 // 上次点击时间
    val clickInterval:Int = 2000 // 点击间隔
    // 客服链接
    var customerServiceUrl: String = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"

    companion object {
        /**
         * Returns a new instance with an empty arguments Bundle, so code reading arguments finds a
         * non-null bundle.
         */
        fun getInstance():MineFragment {
            val fragment = MineFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built on the first getPresenter call and kept for the fragment's lifetime, so attachView and
     * detachView act on the same instance.
     */
    private val presenter: Lazy<MinePresenter> = lazy { MinePresenter() }

    fun getPresenter(): MinePresenter {
        return presenter.value
    }


    override fun dismissLoading() {
    }

    /**
     * 顶部区域布局
     */
    fun setupTopView() {
        // Returns without building the grid if the fragment has no context.
        val context = this@MineFragment.context ?: return
        val topAreaAdapter = MineTopAreaAdapter(context,topAreaList, R.layout.adapter_top_area_item)
        // Four columns, so the four entries from initData fill one row.
        val layoutManager = GridLayoutManager(getContext(),4)
        binding.topView.apply {
            this.adapter = topAreaAdapter
            this.layoutManager = layoutManager
            // Turns off the grid's own nested scrolling so it scrolls with its parent.
            this.isNestedScrollingEnabled = false
        }
        // The adapter reports only the position, so onTopAreaClick depends on the list order set
        // by initData.
        topAreaAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(data: Any?, position: Int) {
                onTopAreaClick(position)
            }

        })
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Order matters: the presenter is attached before anything can call back, and initData fills
     * topAreaList before setupTopView hands it to the adapter.
     */
    override fun initView() {
        getPresenter().attachView(this)
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // initView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Casts the context to Activity, so the fragment must be hosted directly by an Activity.
        StatusBarUtil.darkMode(context as Activity)
        StatusBarUtil.setPaddingSmart(context as Activity, binding.acountRl)
        initData()
        //账户昵称
        binding.accountName.setOnClickListener(this)
        val typeface = Typeface.createFromAsset(context!!.assets, "fonts/HarmonyOS_Sans_Medium.ttf")
        binding.tvPointsNum.typeface = typeface
        // Reads the most recently stored HomeUser row from the local database; the avatar below
        // depends on its level.
        val homeUser = LitePal.findLast(HomeUser::class.java)
        level = homeUser.customerLevel
        binding.redPocketClickRl.visibility = View.VISIBLE
        //余额
        binding.tvCashNum.typeface = typeface
        //授权卡片
        binding.authorizationCard.visibility = View.VISIBLE
        binding.authorizationCard.setItemPic(R.mipmap.mine_authorization_card)
        // 0 and 8 are the values of View.VISIBLE and View.GONE; only the about row, the last one,
        // passes 8.
        binding.authorizationCard.setLineVisiable(0)
        if (activity?.resources?.getString(R.string.mine_authorization_card) != null) {
            binding.authorizationCard.setItemTitle(
                activity?.resources!!.getString(R.string.mine_authorization_card))
        }
        // Level 1 gets the retailer image, levels 2 and 9 the installer image, and any other level
        // keeps the default.
        when (level) {
            1 -> {
                binding.ivAvatar.setImageDrawable(resources.getDrawable(R.mipmap.retailer_type))
            }
            2, 9 -> {
                binding.ivAvatar.setImageDrawable(resources.getDrawable(R.mipmap.installer_type))
            }
        }

        binding.ivAvatar.setOnClickListener(this)

        //扫码记录
        binding.scanCode.setItemPic(R.mipmap.mine_code_record)
        binding.scanCode.setLineVisiable(0)

        if (activity?.resources?.getString(R.string.mine_scanning_history) != null) {
            binding.scanCode.setItemTitle(
                activity?.resources!!.getString(R.string.mine_scanning_history))
        }

        //产品授权
        binding.authorizationCard.visibility = View.GONE

        //地址管理
        binding.addressManage.setItemPic(R.mipmap.mine_address_manage)
        binding.addressManage.setLineVisiable(0)

        if (activity?.resources?.getString(R.string.mine_address_manage) != null) {
            binding.addressManage.setItemTitle(
                activity?.resources!!.getString(R.string.mine_address_manage))
        }

        //设置
        binding.setUp.setItemPic(R.mipmap.mine_set_up)
        binding.setUp.setLineVisiable(0)

        if (activity?.resources?.getString(R.string.mine_settings) != null) {
            binding.setUp.setItemTitle(
                activity?.resources!!.getString(R.string.mine_settings))
        }

        //关于
        binding.about.setItemPic(R.mipmap.mine_item_about)
        binding.about.setLineVisiable(8)

        if (activity?.resources?.getString(R.string.mine_about) != null) {
            binding.about.setItemTitle(
                activity?.resources!!.getString(R.string.mine_about))
        }
        // Runs after the account-name listener set above, and a view keeps only its last
        // OnClickListener, so the lambda here is the one that stays.
        bindClickListeners()
        setupTopView()

    }

    /**
     * One of four data refresh paths, along with setUserVisibleHint, onResume and the Refresh
     * event; each calls getMineInfo.
     */
    override fun lazyLoad() {
        getPresenter().getMineInfo()
    }


    /**
     * 顶部模块点击
     */
    fun onTopAreaClick(position: Int) {
        // Position 0 opens the support link at most once per clickInterval; positions 1 to 3 open
        // routes with no throttle.
        val currentTime = Calendar.getInstance().timeInMillis
        when (position) {
            0 -> {
                SensaTrackInit.dataReport("ServiceCenter", "service_chat_online")
                // Example: lastClickTime 10000 and a tap at 11500 gives 1500, not over 2000, so it
                // is ignored; a tap at 12001 gives 2001 and opens the link. The analytics report
                // above is still sent for ignored taps.
                if (currentTime - lastClickTime > clickInterval) {
                    // lastClickTime moves only when the link is actually opened, so a blank URL
                    // never starts the two-second wait.
                    if (customerServiceUrl != ""){
                        lastClickTime = currentTime
                        val help_isApplet: Uri = Uri.parse(customerServiceUrl);
                        val help_pathintent = Intent(Intent.ACTION_VIEW, help_isApplet)
                        startActivity(help_pathintent)
                    }
                }
            }
            1 -> {
                SensaTrackInit.dataReport("ServiceCenter", "service_unbind_device")
                // Props carry a routeName that picks the screen inside the "point" module;
                // positions 2 and 3 send empty props and choose the screen by module name instead.
                val props = JsonObject()
                props.addProperty("routeName", "DeviceUnbindingGuidePage")
                val propsStr = GsonUtils.toJson(props)
                ActionHelper.doAction(activity, Strings.format(mRNUrl, "lcy-point", "point", "true", propsStr))
            }
            2 -> {
                SensaTrackInit.dataReport("ServiceCenter", "service_question_answering")
                val props = JsonObject()
                val propsStr = GsonUtils.toJson(props)
                ActionHelper.doAction(activity, Strings.format(mRNUrl, "lcy-service-center", "ServerCenterHome", "true", propsStr))
            }
            3 -> {
                SensaTrackInit.dataReport("ServiceCenter", "service_feedbacks")
                val props = JsonObject()
                val propsStr = GsonUtils.toJson(props)
                ActionHelper.doAction(activity, Strings.format(mRNUrl, "lcy-service-center", "SuggestCenter", "true", propsStr))
            }
        }
    }

    /**
     * 静态数据
     */
    fun initData() {
        // The size check stops the four entries from being added again when initView runs a second
        // time on the same fragment instance.
        if (topAreaList.size == 0){
            // The first argument of each entry, 0 to 3, matches its list position and the branch
            // it reaches in onTopAreaClick.
            val topAreaInfo1 = TopActiveAreaInfo(0, ContextHelper.getResources().getString(R.string.mine_exclusive_customer_service_title), R.mipmap.mine_exclusive_support)
            val topAreaInfo2 = TopActiveAreaInfo(1, ContextHelper.getResources().getString(R.string.message_msgtype_unbindtitle), R.mipmap.mine_unpair_device)
            val topAreaInfo3 = TopActiveAreaInfo(2, ContextHelper.getResources().getString(R.string.service_question_title), R.mipmap.mine_faq)
            val topAreaInfo4 = TopActiveAreaInfo(3, ContextHelper.getResources().getString(R.string.me_settings_feedback), R.mipmap.mine_feedbacks)

            topAreaList.add(topAreaInfo1)
            topAreaList.add(topAreaInfo2)
            topAreaList.add(topAreaInfo3)
            topAreaList.add(topAreaInfo4)
        }

    }

    /**
     * Reloads only when the fragment becomes visible; hiding it triggers nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser){
            getPresenter().getMineInfo()
        }
    }

    /**
     * Delivered on the main thread because the presenter's callbacks update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(data: Refresh?) {
        getPresenter().getMineInfo()
    }

    /**
     * The data is nested twice: the receiving activity must read the "bossBundle" extra and then
     * the "bossInfo" entry inside it.
     */
    override fun showBossInfo(data: SecondAgent) {
        val intent = Intent(context, BossInfoActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("bossInfo", data)
        intent.putExtra("bossBundle", bundle)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        getPresenter().getMineInfo()

    }

    override fun goBindPage() {
        startActivity(Intent(context, SearchBindActivity::class.java))
    }

    /**
     * Example: a value of 1234.5 scales to 1234.50 and prints "1,234.5"; 0.005 rounds half up to
     * 0.01; 12 prints "12", because the "#" digits drop trailing zeros.
     */
    override fun updateMineFragment(data: String, points: BigDecimal, balance: BigDecimal) {
        binding.accountName.text = data
        // Rounding is done by setScale before formatting, so the format's own two-place rounding
        // never changes the value.
        binding.tvPointsNum.text = DecimalFormat("#,##0.##").format(
            BigDecimal(points.toString()).setScale(2,
                BigDecimal.ROUND_HALF_UP))
        binding.tvCashNum.text = DecimalFormat("#,##0.##").format(
            BigDecimal(balance.toString()).setScale(2,
                BigDecimal.ROUND_HALF_UP))
    }


    /**
     * The account name, points and red pocket rows call the file-level functions below; the other
     * menu rows use CommonItem callbacks.
     */
    fun bindClickListeners() {
        binding.accountName.setOnClickListener { view: View ->
            openPersonInfo(
                this,
                view
            )
        }
        binding.pointsClickRl.setOnClickListener { view: View ->
            openPointsAccount(
                this,
                view
            )
        }
        binding.redPocketClickRl.setOnClickListener { view: View ->
            openRedPocket(
                this,
                view
            )
        }


        // Reports a "user_device_record" event, then opens the InstallRecordIndex route; the
        // address and authorization rows open their routes with no report.
        binding.scanCode.setOnCallBackClickListener(object : CommonItem.OnCallBackClickListener {
            override fun onCallBackClick() {
                SensaTrackInit.dataReport("Mine", "user_device_record")
                val props = JsonObject()
                props.addProperty("routeName", "InstallRecordIndex")
                val propsStr = GsonUtils.toJson(props)
                ActionHelper.doAction(activity, Strings.format(mRNUrl, "lcy-point", "point", "true", propsStr))
            }
        })

        //地址管理
        binding.addressManage.setOnCallBackClickListener(object : CommonItem.OnCallBackClickListener {
            override fun onCallBackClick() {
                val props = JsonObject()
                props.addProperty("routeName", "AddressManage")
                val propsStr = GsonUtils.toJson(props)
                ActionHelper.doAction(activity, Strings.format(mRNUrl, "lcy-point", "point", "true", propsStr))
            }
        })

        //电子授权卡
        binding.authorizationCard.setOnCallBackClickListener(object : CommonItem.OnCallBackClickListener {
            override fun onCallBackClick() {
                val props = JsonObject()
                props.addProperty("routeName", "ElectronicLicense")
                val propsStr = GsonUtils.toJson(props)
                ActionHelper.doAction(activity, Strings.format(mRNUrl, "lcy-point", "point", "true", propsStr))
            }
        })

        // Settings and about open native activities directly instead of going through the route
        // template.
        binding.setUp.setOnCallBackClickListener(object : CommonItem.OnCallBackClickListener {
            override fun onCallBackClick() {
                val intent = Intent(activity, SettingActivity::class.java)
                startActivity(intent)
            }
        })
        binding.about.setOnCallBackClickListener(object : CommonItem.OnCallBackClickListener {
            override fun onCallBackClick() {
                val intent = Intent(activity, AboutInfoActivity::class.java)
                startActivity(intent)
            }
        })
    }

    override fun showLoading(msg: String?) {
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the base class's view and only adds this fragment as its touch listener.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        rootView?.setOnTouchListener(this)
        return rootView
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Only the account name id opens the profile page; every click, matched or not, is passed
        // to the auto-track helper.
        if (v?.id == R.id.account_name) {
            startActivity(Intent(activity, PersonInfoActivity::class.java))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    /**
     * Releases what initView set up: the presenter's view reference and the EventBus subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        getPresenter().detachView()
        EventBus.getDefault().unregister(this)
    }



}


/**
 * Reports "mine_userInfo", opens the profile page, and then records the click with the auto-track
 * helper.
 */
@SensorsDataInstrumented
private fun openPersonInfo(fragment: MineFragment, view: View) {
    SensaTrackInit.dataReport("Mine", "mine_userInfo")
    fragment.startActivity(Intent(fragment.activity, PersonInfoActivity::class.java))
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}

/**
 * Sends the points event and opens the PointsAccountScreen route from the fragment's activity,
 * using the same template as the other "point" routes.
 */
@SensorsDataInstrumented
private fun openPointsAccount(fragment: MineFragment, view: View) {
    SensaTrackInit.dataReport("Mine", "points_account")
    val props = JsonObject()
    props.addProperty("routeName", "PointsAccountScreen")
    val propsStr = GsonUtils.toJson(props)
    ActionHelper.doAction(fragment.activity, Strings.format(fragment.mRNUrl, "lcy-point", "point", "true", propsStr))
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}


/**
 * Unlike the other two open functions, this one sends no SensaTrackInit report; the only click
 * record is the auto-track call.
 */
@SensorsDataInstrumented
private fun openRedPocket(fragment: MineFragment, view: View) {
    val props = JsonObject()
    props.addProperty("routeName", "CashRedpacket")
    val propsStr = GsonUtils.toJson(props)
    ActionHelper.doAction(fragment.activity, Strings.format(fragment.mRNUrl, "lcy-point", "point", "true", propsStr))
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}
