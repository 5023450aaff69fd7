/*
 * Runs the points screen: the points balance, a list of point tasks, a strip of goods categories
 * and a two-column grid of goods that can be redeemed. Each onResume asks the presenter for the
 * goods, the balance, the tasks and the categories, and the presenter answers through the
 * contract's update methods, which store the data and build or refresh the adapters. Most taps put
 * a small JSON props object into the ROUTE template and pass the result to ActionHelper.doAction.
 * Which tasks are shown depends on three shared lists that updateTaskList resets and the more
 * button changes. The collapsing app bar's offset sets the title's alpha and the category strip's
 * colour.
 */
package com.talberel.lechengyi.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.adapter.OnItemClickListener
import com.talberel.base.base.BaseActivity
import com.talberel.common.dialog.CommonPointRulesDialog
import com.talberel.common.event.CloseOther
import com.talberel.common.homebean.SecondAgent
import com.talberel.common.pointbean.PointGoodsBean
import com.talberel.common.pointbean.PointGoodsTypeInfo
import com.talberel.common.pointbean.PointTaskBean
import com.talberel.common.sensatrack.SensaTrackInit
import com.talberel.common.utils.GridItemDecorationUtil
import com.talberel.common.utils.GsonUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.utils.photoutil.UIUtils
import com.talberel.common.widget.CommonTitleView
import com.talberel.lechengyi.R
import com.talberel.lechengyi.adapter.PointDoTaskAdapter
import com.talberel.lechengyi.adapter.PointExchangeAdapter
import com.talberel.lechengyi.adapter.ProductTypeIndicatorAdapter
import com.talberel.lechengyi.constract.PointTaskContract
import com.talberel.lechengyi.databinding.ActivityPointTaskBinding
import com.talberel.lechengyi.presenter.PointTaskPresenter
import com.talberel.minemodule.activity.BossInfoActivity
import com.talberel.minemodule.activity.SearchBindActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonObject
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.dispatch.util.Strings
import com.lc.stl.helper.ContextHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ARouter can open this screen by this path.
 */
@Route(path = "/activity/PointTaskActivity")
class PointTaskActivity : BaseActivity<ActivityPointTaskBinding>(),
    CommonTitleView.OnClickCommonTitle, View.OnClickListener, PointTaskContract.View,
    ProductTypeIndicatorAdapter.OnInstallItemClickListener {

    /**
     * Created on first use, which is attachView in initView, so the presenter is bound to this
     * view before onResume sends any request.
     */
    private val presenter by lazy { PointTaskPresenter() }
    private var shopAdapter: PointExchangeAdapter? = null
    private var doTaskAdapter: PointDoTaskAdapter? = null
    /**
     * Assigned only in updatePointGoodsList, just before updateShopList reads it.
     */
    private lateinit var goodsList: ArrayList<PointGoodsBean.Goods>
    private var rulesDialog: CommonPointRulesDialog? = null
    /**
     * Holds tasks whose completeStatus is 100, and unfinishedTasks holds all the others.
     * updateTaskList rebuilds both from each new task list.
     */
    private var completedTasks: ArrayList<PointTaskBean.ModuleList> = ArrayList()
    private var unfinishedTasks: ArrayList<PointTaskBean.ModuleList> = ArrayList()
    /**
     * Module keys that go into the first slot of ROUTE: rnRN for the turntable, taskRN for the
     * point pages and newRN for news.
     */
    private val rnRN = "lcy-lucky-wheel"
    private val taskRN = "lcy-point"
    private val newRN = "lcy-news"
    /**
     * The list given to the task adapter. It always holds the unfinished tasks, and also the
     * completed ones while they are expanded.
     */
    private val visibleTasks: ArrayList<PointTaskBean.ModuleList> = ArrayList()
    /**
     * -1 matches the "all" entry that updatePointGoodsType adds first. Keeping the last pick lets
     * onResume reload the same category.
     */
    private var selTypeId = -1

    /**
     * RN 页面跳转模板，配合 ActionHelper.doAction 使用
     * 参数顺序：moduleKey(taskRN|newRN|rnRN), moduleName, unpack, props
     */
    private val ROUTE = "lcd://common/pushRNContainer?moduleKey=%s&moduleName=%s&unpack=%s&props=%s"

    override fun layoutId() = R.layout.activity_point_task

    /**
     * 滑动时更新标题栏
     */
    private fun updateTitleBarAlpha(appBarLayout: AppBarLayout, i: Int) {
        // Alpha grows over the first 200 px of scroll. For example, i = -50 gives 0.25 and a = 63,
        // and any offset past 200 gives 255.
        val absOffset = abs(i)
        val alpha: Float
        alpha = if (absOffset > 200) 1.0f else absOffset / 200F
        val a = ((alpha) * 255).toInt()

        binding.pointTitleForBack.background.setAlpha(a)
        // How far the scroll is from the bottom of pointListTop. The strip's colour is blended
        // only while that gap is smaller than the strip's height.
        val abs = abs(absOffset - binding.pointListTop.height)
        if (absOffset > 0 && abs < binding.productType.height) {
            // With a strip height of 100 and a pointListTop height of 500, an offset of 450 gives
            // abs 50 and r 0.5, so the colour is half white and half N6. An offset of 500 gives r
            // 1, which is pure white.
            val r = (binding.productType.height - abs).toFloat() / binding.productType.height
            val color =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ColorUtils.blendARGB(Color.WHITE, resources.getColor(R.color.N6, null), 1 - r)
                } else {
                    ColorUtils.blendARGB(Color.WHITE, resources.getColor(R.color.N6), 1 - r)
                }
            binding.productType.setBackgroundColor(color)
        } else {
            binding.productType.setBackgroundColor(ContextHelper.getColor(R.color.N6))
        }
    }

    override fun initView() {
        // Binds this view so the presenter's results reach the update methods below.
        presenter.attachView(this)

        //沉浸式状态栏
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.pointTitleForBack)
        binding.pointTitleForBack.setTitle(
            resources.getString(R.string.home_points_club_title), 0
        )
        binding.pointTitleForBack.setTitleColor(resources.getColor(R.color.N1))
        binding.pointTitleForBack.setTitleRight(
            resources.getString(R.string.mine_tips), 0
        )
        binding.pointTitleForBack.setRightImgVis(View.GONE)
        binding.pointTitleForBack.setBackground(R.color.color_transParent)
        binding.pointTitleForBack.setOnClickCommonTitle(this)
        binding.tvPointNumber.setOnClickListener(this)
        binding.tvPointDetail.setOnClickListener(this)
        binding.tvMore.setOnClickListener(this)

        // The !! throws if the app context is null. The bold font applies only to the balance
        // number.
        val face = Typeface.createFromAsset(
            ContextHelper.getAppContext()!!.assets, "fonts/HarmonyOS_Sans_Bold.ttf"
        )
        binding.tvPointNumber.typeface = face

        // The title background starts fully transparent, and updateTitleBarAlpha raises its alpha
        // as the bar collapses.
        binding.pointTitleForBack.background.setAlpha(0)

        val pointLy = binding.pointLy
        // Both entries are found by id inside pointLy, and both send taps to onClick.
        val pointLucky = pointLy.findViewById<ConstraintLayout>(R.id.point_lucky)
        val pointCenter = pointLy.findViewById<ConstraintLayout>(R.id.point_center)
        pointLucky.setOnClickListener(this)
        pointCenter.setOnClickListener(this)
        // AppBarLayout reports 0 when fully expanded and more negative offsets as it collapses,
        // which is why updateTitleBarAlpha takes abs.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            updateTitleBarAlpha(
                appBarLayout, i
            )
        })
        binding.productType.setGroupItemClickListener(this)
    }

    override fun initData() {
        // Registered here so closeOther can receive CloseOther events, and unregistered in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * 根据已完成/未完成任务数量更新「更多」按钮：文案、箭头方向与显示状态
     */
    private fun updateMoreButton() {
        // The close arrow is the default and is used only while the completed tasks are expanded.
        var drawable = resources.getDrawable(R.mipmap.common_icon_close_small)

        if (completedTasks.size > 0) {
            binding.tvMore.visibility = View.VISIBLE

            // Counts as expanded when every completed task, compared with equals, is in
            // visibleTasks. The button text set here is what onClick later reads to choose a
            // branch.
            if (visibleTasks.containsAll(completedTasks)) {
                //已完成任务已展开，显示收起
                binding.tvMore.text = resources.getString(R.string.common_hide_button)
            } else {
                //已完成任务未展开，显示查看已完成
                binding.tvMore.text = resources.getString(R.string.common_completed_button)
                drawable = resources.getDrawable(R.mipmap.common_icon_open_small)
            }
            // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size is
            // applied first.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.tvMore.setCompoundDrawables(null, null, drawable, null)
        } else {
            binding.tvMore.visibility = View.GONE
        }
    }

    /**
     * 更新商城列表 根据数据 空态/列表
     */
    @SuppressLint("NotifyDataSetChanged", "NewApi")
    private fun updateShopList() {
        // With an empty list the empty view is shown and the method returns before any click
        // listener is attached.
        if (goodsList.isNotEmpty()) {
            binding.noContent.visibility = View.GONE
            binding.rvPointShop.visibility = View.VISIBLE
            // The first non-empty result builds the adapter, the two-column grid and one 10 dp
            // spacing decoration. Later results go through setUpdate, so the decoration is not
            // added again.
            if (null == shopAdapter) {
                shopAdapter = PointExchangeAdapter(ContextHelper.getAppContext(), goodsList)
                binding.rvPointShop.adapter = shopAdapter
                val layoutManager = GridLayoutManager(this, 2)
                binding.rvPointShop.layoutManager = layoutManager
                val itemDecoration = GridItemDecorationUtil(UIUtils.dp2px(this, 10F), 2, false)
                binding.rvPointShop.addItemDecoration(itemDecoration)
                binding.rvPointShop.adapter = shopAdapter
                // Turns off nested scrolling, so the grid scrolls with the outer layout.
                binding.rvPointShop.isNestedScrollingEnabled = false
            } else {
                shopAdapter?.setUpdate(goodsList)
            }
        } else {
            binding.noContent.visibility = View.VISIBLE
            binding.rvPointShop.visibility = View.GONE
            return
        }

        /**
         * 点击商品：埋点后跳转商品详情
         */
        val onClickExchangeListener = object : PointExchangeAdapter.OnClickExchangeListener {
            override fun onItemClick(productId: Int) {
                SensaTrackInit.dataReport("PonitClub", "point_reward_detail")
                val jsonObject = JsonObject()
                jsonObject.addProperty("id", productId.toString())
                jsonObject.addProperty("routeName", "ProductDetail")
                val props = GsonUtils.toJson(jsonObject)
                ActionHelper.doAction(
                    this@PointTaskActivity,
                    Strings.format(ROUTE, taskRN, "point", "true", props)
                )
            }
        }
        shopAdapter?.setOnClickRewardListener(onClickExchangeListener)
        shopAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(date: Any?, position: Int) {
                // Uses the position to look up the id in goodsList, the list stored most recently.
                onClickExchangeListener.onItemClick(goodsList[position].id)
            }
        })
    }

    /**
     * 更新任务列表 根据数据 空态/列表
     */
    @SuppressLint("NotifyDataSetChanged", "NewApi")
    private fun updateTaskAdapter(moduleList: ArrayList<PointTaskBean.ModuleList>) {
        // The section's visibility uses all tasks, not just visibleTasks. With 0 unfinished and 2
        // completed tasks, the section shows an empty list plus the more button.
        if (completedTasks.size + unfinishedTasks.size > 0) {
            binding.clDoTask.visibility = View.VISIBLE
        } else {
            binding.clDoTask.visibility = View.GONE
            return
        }

        // Runs before the adapter update so the button text matches the list being shown.
        updateMoreButton()

        // The adapter is built once, with the list passed on the first call. Later calls hand it
        // the new list through setUpdate.
        if (null == doTaskAdapter) {
            doTaskAdapter = PointDoTaskAdapter(ContextHelper.getAppContext(), moduleList)
            binding.rvDoTask.adapter = doTaskAdapter
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.rvDoTask.layoutManager = layoutManager
            binding.rvDoTask.adapter = doTaskAdapter
            binding.rvDoTask.isNestedScrollingEnabled = false
        } else {
            doTaskAdapter?.setUpdate(moduleList)
        }

        val onClickTaskListener = object : PointDoTaskAdapter.OnClickExchangeListener {
            override fun onItemClick(item: PointTaskBean.ModuleList) {
                SensaTrackInit.dataReport("PonitClub", "point_task_go_complete")
                // completeStatus 1 asks the presenter to complete the task by its taskAction.
                // Status 0 opens the page for that action. Status 100 and any other value only
                // send the tracking event.
                if (item.completeStatus == 1) {
                    presenter.goCompletePointTask(item.taskAction)
                } else if (item.completeStatus == 0) {
                    // Action codes follow the comments below. Action 4 and any code outside the
                    // listed ones do nothing.
                    when (item.taskAction) {
                        // 1-任务邀请
                        1 -> {
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("routeName", "PointsTaskInvite")
                            jsonObject.addProperty("taskId", item.id)
                            val props = GsonUtils.toJson(jsonObject)
                            ActionHelper.doAction(
                                this@PointTaskActivity,
                                Strings.format(ROUTE, taskRN, "point", "true", props)
                            )
                        }
                        // 2-完善个人信息
                        2 -> {
                            openPersonInfo()
                        }
                        // 3-我的邀请码
                        3 -> {
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("routeName", "MyInvitationCode")
                            val props = GsonUtils.toJson(jsonObject)
                            ActionHelper.doAction(
                                this@PointTaskActivity,
                                Strings.format(ROUTE, taskRN, "point", "true", props)
                            )
                        }
                        // 5-二级经销商资料
                        5 -> {
                            // The presenter fetches the dealer data and then calls showBossInfo,
                            // which opens the detail page.
                            presenter.getBossInfo()
                        }
                        // 6-首次安装设备
                        6 -> {
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("routeName", "FirstDeviceInstallation")
                            // The taskRule key is left out when the task has no rule.
                            if (item.taskRule != null) {
                                jsonObject.addProperty("taskRule", item.taskRule)
                            }
                            val props = GsonUtils.toJson(jsonObject)
                            ActionHelper.doAction(
                                this@PointTaskActivity,
                                Strings.format(ROUTE, taskRN, "point", "true", props)
                            )
                        }
                        // 7/8/9-进入新闻
                        else -> {
                            if (item.taskAction == 7 || item.taskAction == 8 || item.taskAction == 9) {
                                val jsonObject = JsonObject()
                                jsonObject.addProperty("fromTag", "PointTask")
                                val props = GsonUtils.toJson(jsonObject)
                                ActionHelper.doAction(
                                    this@PointTaskActivity,
                                    Strings.format(ROUTE, newRN, "new", "true", props)
                                )
                            }
                        }
                    }
                }
            }
        }
        doTaskAdapter?.setOnClickRewardListener(onClickTaskListener)
        doTaskAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(date: Any?, position: Int) {
                // Casts the item passed in to a task, so the adapter must pass the clicked task
                // object as date.
                onClickTaskListener.onItemClick(date as PointTaskBean.ModuleList)
            }
        })
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A null view matches no branch, but the click is still tracked below.
        when (v?.id) {
            //积分详情
            R.id.tv_point_detail -> {
                SensaTrackInit.dataReport("PonitClub", "point_detail")
                val jsonObject = JsonObject()
                jsonObject.addProperty("routeName", "PointsAccountScreen")
                val props = GsonUtils.toJson(jsonObject)
                ActionHelper.doAction(
                    this, Strings.format(ROUTE, taskRN, "point", "true", props)
                )
            }
            //幸运轮盘
            R.id.point_lucky -> {
                SensaTrackInit.dataReport("PonitClub", "point_go_turnTable")
                val jsonObject = JsonObject()
                jsonObject.addProperty("routeName", "TurnTable")
                val props = GsonUtils.toJson(jsonObject)
                ActionHelper.doAction(
                    this, Strings.format(ROUTE, rnRN, "luckywheel", "true", props)
                )
            }
            //积分中心
            R.id.point_center -> {
                val jsonObject = JsonObject()
                jsonObject.addProperty("routeName", "PointMall")
                val props = GsonUtils.toJson(jsonObject)
                ActionHelper.doAction(
                    this, Strings.format(ROUTE, taskRN, "point", "true", props)
                )
            }

            //已完成任务
            R.id.tv_more -> {
                // The branch depends on the text updateMoreButton last set. For example, with
                // unfinished [A, B] and completed [C], expanding gives [A, B, C] and collapsing
                // gives [A, B] again.
                if (binding.tvMore.text.equals(getString(R.string.common_completed_button))) {
                    if (!visibleTasks.containsAll(completedTasks)) {
                        visibleTasks.addAll(completedTasks)
                    }
                } else {
                    if (visibleTasks.containsAll(completedTasks)) {
                        // Converting to a set lets removeAll take out only the completed entries,
                        // so the unfinished order stays the same.
                        visibleTasks.removeAll(completedTasks.toSet())
                    }
                }
                // Updates both the button text and the adapter for the new visible list.
                updateTaskAdapter(visibleTasks)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 打开个人信息页面
     */
    private fun openPersonInfo() {
        // Opens the person info page by route, with taskMark set to 1.
        ARouter.getInstance().build("/mineModule/PersonInfoActivity").withInt("taskMark", 1)
            .navigation(this)
    }

    /**
     * 标题栏监听
     */
    override fun callTitleBack(resID: Int) {
        // resID tells which title element was tapped: back closes the screen and the right-hand
        // text opens the rules.
        when (resID) {
            R.id.com_title_back -> {
                finish()
            }
            R.id.right_title -> {
                showRulesDialog()
            }
        }
    }

    /**
     * 显示规则弹框
     */
    private fun showRulesDialog() {
        // Makes a new dialog each time. The field keeps the latest one, which dismissRulesDialog
        // closes.
        rulesDialog = CommonPointRulesDialog.newInstance(this)
        rulesDialog?.setConfirmButtonClickListener {
            dismissRulesDialog(it)
        }
        rulesDialog?.show(
            supportFragmentManager, "PointTaskActivity"
        )
    }

    /**
     * 隐藏规则弹框
     */
    @SensorsDataInstrumented
    fun dismissRulesDialog(view: View) {
        // The !! expects showRulesDialog to have run first, which is the only place that sets the
        // field.
        rulesDialog!!.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 收到关闭事件时结束页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(closeOther: CloseOther?) {
        // Any CloseOther event, even a null one, finishes this screen on the main thread.
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun updatePointAccount(point: String) {
        // Whole values lose their fraction: "120.0" gives 120.0 − 120 = 0 and is shown as "120",
        // while "12.5" is left as it is. Text that is not a number makes toFloat throw.
        binding.tvPointNumber.text = if (point.toFloat() - point.toFloat()
                .toInt() == 0.0f
        ) point.toFloat().toInt().toString() else point
    }

    override fun goBindPage() {
        // The presenter calls this to open the bind search page.
        val intent = Intent(this, SearchBindActivity::class.java)
        startActivity(intent)
    }

    override fun updatePointGoodsList(goodsList: ArrayList<PointGoodsBean.Goods>) {
        // Stores the list before updateShopList reads it, and the item-click handler reads it
        // later too.
        this.goodsList = goodsList
        updateShopList()
    }

    override fun updatePointGoodsType(data: ArrayList<PointGoodsTypeInfo>) {
        // Puts an "all" entry with id -1 at position 0, so picking it queries with selTypeId -1.
        // The fetched categories follow in the same order.
        val resultList = ArrayList<PointGoodsTypeInfo>()
        val info = PointGoodsTypeInfo(
            -1,
            "",
            "",
            getString(R.string.play_module_event_type_all),
            "",
            -1,
            -1,
            "",
            ""
        )
        resultList.add(info)
        for (index in data) resultList.add(index)
        binding.productType.addDirectoryList(resultList)
    }

    override fun updateTaskList(taskList: ArrayList<PointTaskBean.ModuleList>) {
        // All three lists are cleared so that repeated onResume loads don't add duplicates.
        // Because visibleTasks is reset, every reload collapses the completed tasks again.
        completedTasks.clear()
        unfinishedTasks.clear()
        visibleTasks.clear()
        for (task in taskList) {
            if (task.completeStatus == 100) {
                completedTasks.add(task)
            } else {
                unfinishedTasks.add(task)
            }
        }
        // 默认只显示未完成任务
        visibleTasks.addAll(unfinishedTasks)
        updateTaskAdapter(visibleTasks)
    }

    /**
     * Called by the category strip when the user taps a category.
     */
    override fun onItemClickListener(view: View, dhGroup: PointGoodsTypeInfo, position: Int) {
        onTypeSelected(dhGroup, position)
    }

    private fun onTypeSelected(info: PointGoodsTypeInfo, position: Int) {
        // Moves the indicator, then reads the category id by position. The goods are queried with
        // that id and the id is kept for the next onResume.
        binding.productType.onPageScrolled(position)
        val id = binding.productType.getDirectoryInfoByPosition(position).id
        presenter.queryGoodsList("CN", id)
        selTypeId = id
    }

    /**
     * Each resume sends the four requests. Nothing here fixes the order of the replies, and each
     * reply updates its own section.
     */
    override fun onResume() {
        super.onResume()
        //积分商品列表
        presenter.queryGoodsList("CN", selTypeId)
        //积分账户
        presenter.getIntegralAccount()
        //积分任务列表
        presenter.getPointTaskList("CN")
        //积分商品分类列表
        presenter.getPointGoodsType()
    }

    override fun showBossInfo(data: SecondAgent) {
        val intent = Intent(this, BossInfoActivity::class.java)
        val bail = Bundle()
        // The dealer record goes in as a Serializable under "bossInfo", and that bundle is added
        // to the intent as "bossBundle".
        bail.putSerializable("bossInfo", data)
        intent.putExtra("bossBundle", bail)
        startActivity(intent)
    }

    override fun dismissLoading() {

    }

    override fun start() {
        super.onStart()
    }

    /**
     * 取消EventBus
     */
    override fun onDestroy() {
        // Pairs with the register call in initData.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
