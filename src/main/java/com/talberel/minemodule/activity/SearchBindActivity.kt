/*
 * Lets the user search for a boss by a query limited to digits and spaces, pick one result, and
 * bind to it, or open a scanner instead. Submitting the query or tapping the search button asks
 * BindPresenter for a list, which returns through showInfoList and fills BindInfoAdapter with the
 * first entry preselected. Item taps keep one selected flag in the adapter's data, mirrored by
 * selectedPosition, and the bind button is enabled only while a flag is set. Binding passes the
 * stored code and name to the presenter, whose goBindDetailPage opens BossInfoActivity. initData
 * has to run before initView, since showDefaultView and setupListeners reach the adapter through
 * null-safe calls and would silently skip it while it is null.
 */
package com.talberel.minemodule.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talberel.base.adapter.ViewHolder
import com.talberel.base.base.BaseActivity
import com.talberel.common.event.CloseOther
import com.talberel.common.homebean.SecondAgent
import com.talberel.common.minebean.BindInfo
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonBtnView
import com.talberel.common.widget.CommonTitleView
import com.talberel.minemodule.R
import com.talberel.minemodule.adapter.BindInfoAdapter
import com.talberel.minemodule.constract.IBindContract
import com.talberel.minemodule.databinding.ActivitySearchBindBinding
import com.talberel.minemodule.presenter.BindPresenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchBindActivity : BaseActivity<ActivitySearchBindBinding>(), CommonTitleView.OnClickCommonTitle,
    IBindContract.BindView {

    //选中的老板信息
    private var selectedCustomerCode: String? = null
    private var selectedCustomerName: String? = null
    /**
     * Layout position of the row last chosen; reset to 0 whenever a new list arrives, matching the
     * preselected first row.
     */
    private var selectedPosition = 0

    //是否有选中的老板条目
    private fun hasSelection(): Boolean {
        // False when the adapter or its data is null, or when no item carries the selected flag.
        return adapter?.mData?.any { it.isSelected } ?: false
    }

    /**
     * Created on first access, which is the attachView call in initView.
     */
    private val presenterLazy = lazy { BindPresenter() }
    private val presenter by presenterLazy

    private val layoutManagerLazy = lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }
    private val layoutManager by layoutManagerLazy

    private var adapter: BindInfoAdapter? = null
    private var searchView: androidx.appcompat.widget.SearchView? = null
    private var searchButton: TextView? = null
    private var bindButton: Button? = null
    private var commonBindView: CommonBtnView? = null
    private var bossInfoRecyclerView: RecyclerView? = null
    private var defaultShowLayout: LinearLayout? = null
    private var noContentLayout: LinearLayout? = null
    private var scanButton: ImageView? = null

    private var searchText: String? = null

    /**
     * Empty list the adapter starts with; showInfoList later hands the adapter each new result
     * list.
     */
    private var bindInfoList = arrayListOf<BindInfo>()

    override fun layoutId() = R.layout.activity_search_bind

    override fun initData() {
        //已关联数据初始化
        adapter = BindInfoAdapter(this, bindInfoList)

        //事件类eventbus注册
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        presenter.attachView(this)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.searchBossTitleBack)
        binding.searchBossTitleBack.setTitle(resources.getString(R.string.mine_bind_boss), 0)
            .setOnClickCommonTitle(this)
        defaultShowLayout = binding.searchDefaultShow
        noContentLayout = binding.noContent
        searchView = binding.searchBossView
        searchButton = binding.tvSearchBtn
        commonBindView = binding.commonBindBtn
        bossInfoRecyclerView = binding.rvSearchBossInfoList
        // The bind button lives inside CommonBtnView and is found by its id; it stays disabled
        // until an item is selected.
        bindButton = binding.commonBindBtn.findViewById(R.id.common_btn)
        bindButton?.isEnabled = false
        // Keeps the query field expanded instead of collapsing it to an icon.
        searchView?.setIconifiedByDefault(false)
        scanButton = binding.scanBossCode
        // Attaches the adapter and layout manager before the listeners are set up.
        showDefaultView()
        setupListeners()
        setupSearchView()
    }

    /**
     * Initial state: the result list is hidden and the default hint layout is shown.
     */
    private fun showDefaultView() {
        bossInfoRecyclerView?.adapter = adapter
        bossInfoRecyclerView?.layoutManager = layoutManager
        bossInfoRecyclerView?.visibility = View.GONE
        defaultShowLayout?.visibility = View.VISIBLE
        noContentLayout?.visibility = View.GONE
    }

    private fun setupSearchView() {
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query != null) {
                    if (query.isNotEmpty()) {
                        // Only non-empty submitted text starts a search, and it is trimmed first.
                        queryBossInfo2Show(query.trim())
                    }
                }
                searchView?.setQuery(query.toString().trim(), false)
                // Returning false lets SearchView carry on with its default submit handling.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                val searchKey = newText.toString()
                // Strips everything except digits and spaces, e.g. "13a8 b" becomes "138 ".
                val tempKey = stringFilter(searchKey)
                // A length difference means characters were dropped, so the field is rewritten;
                // that setQuery re-enters this listener with text whose length already matches, so
                // it does not loop.
                if (tempKey?.length != newText?.length) {
                    if (newText != null) {
                        if (newText.isNotEmpty()) {
                            searchView?.setQuery(tempKey, false)
                        }
                    }
                }
                // Cached for the search button, which reads this value instead of the field.
                searchText = tempKey.toString().trim()
                // Clearing the field restores the default view and disables binding; the adapter's
                // data and its flags are left unchanged.
                if (TextUtils.isEmpty(searchText)) {
                    bossInfoRecyclerView?.visibility = View.GONE
                    defaultShowLayout?.visibility = View.VISIBLE
                    noContentLayout?.visibility = View.GONE
                    bindButton?.isEnabled = false
                }
                return false
            }
        })
    }

    private fun setupListeners() {
        searchButton?.setOnClickListener {
            // Acts only on non-empty cached text, then writes that text back into the field.
            if (searchText != null && (searchText?.isNotEmpty() == true)) {
                queryBossInfo2Show(searchText)
                searchView?.setQuery(searchText, false)
            }
            // Reports the click to the Sensors analytics SDK.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //绑定选中的老板
        commonBindView?.setOnCallBackClickListener(object : CommonBtnView.OnCallBackClickListener {
            override fun onCallBackClick(position: Int) {
                // Sends the code and name stored by onDefaultChoseListener or by the most recent
                // item tap.
                presenter.bindBossByCode(selectedCustomerCode, selectedCustomerName)
            }
        })
        commonBindView?.setTextDesc(resources.getString(R.string.mine_bind_desc))

        //选择要绑定的老板后绑定按钮可以使用
        adapter?.setBossInfoItemClickListener(object : BindInfoAdapter.BossInfoItemClickListener {
            // Called by the adapter with a count of chosen items; any count above zero enables
            // binding.
            override fun onDefaultChoseListener(info: BindInfo, selectNum: Int) {
                bindButton?.isEnabled = selectNum > 0

                //有默认选中则默认是第一条
                selectedCustomerCode = info.parentCustomerCode
                selectedCustomerName = info.parentCustomerName
            }

            override fun onBossInfoItemClickListener(
                holder: ViewHolder,
                customerInfo: BindInfo,
                position: Int,
                hasChoseSize: Int
            ) {
                //如果有其他已经选中的则去掉其选中状态
                var showChooseView = bossInfoRecyclerView?.findViewHolderForLayoutPosition(selectedPosition)
                // When the previously chosen row is on screen, its check icon is cleared directly;
                // otherwise notifyItemChanged rebinds it from data later.
                if (showChooseView != null) {
                    showChooseView.itemView.findViewById<ImageView>(R.id.iv_chose_boss).isSelected = false
                } else {
                    adapter?.notifyItemChanged(selectedPosition)
                }

                //如果选择的是自己刚才已经选上了的则再次点击取消选择
                if (selectedPosition == position) {
                    // Toggles both the data flag and the icon, so tapping the chosen row twice
                    // deselects it and then selects it again.
                    var itemSelectedStatus = adapter?.mData?.get(selectedPosition)?.isSelected ?: false
                    adapter?.mData?.get(selectedPosition)?.isSelected = !itemSelectedStatus
                    holder.getView<ImageView>(R.id.iv_chose_boss).isSelected = !itemSelectedStatus
                } else {
                    //选择了其他条目则先把所有条目置为未选中
                    for (i in 0 until (adapter?.mData?.size ?: 0)) {
                        adapter?.mData?.get(i)?.isSelected = false
                    }
                    //选择的状态按真选中处理
                    selectedPosition = position
                    adapter?.mData?.get(selectedPosition)?.isSelected = true
                    holder.getView<ImageView>(R.id.iv_chose_boss).isSelected = true
                }
                // Enabling follows the data, so a deselecting tap turns the button off.
                bindButton?.isEnabled = hasSelection()
                // The tapped item's code and name are stored in both branches.
                selectedCustomerCode = customerInfo.parentCustomerCode
                selectedCustomerName = customerInfo.parentCustomerName
            }
        })

        //调用扫一扫页面
        scanButton?.setOnClickListener {
            // Opens the scanner with a "from" extra of "bindBoss" and closes this screen.
            val intent: Intent = Intent(this@SearchBindActivity, ScanBossCodeActivity::class.java)
            intent.putExtra("from", "bindBoss")
            startActivity(intent)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun start() {
    }

    fun queryBossInfo2Show(phone: String?) {
        // The results come back through showInfoList.
        presenter.getBossInformationList(phone)
    }

    override fun showInfoList(infoList: ArrayList<BindInfo>) {
        // A non-empty list preselects row 0 and resets selectedPosition, so the first tap clears
        // the right row; an empty list shows the no-content layout and disables binding.
        if (infoList.size > 0) {
            // 设定默认展示数据条目的选中状态
            infoList.get(0).isSelected = true
            selectedPosition = 0
            bossInfoRecyclerView?.visibility = View.VISIBLE
            defaultShowLayout?.visibility = View.GONE
            noContentLayout?.visibility = View.GONE
            // Replaces the adapter's data with the new list and redraws all rows.
            adapter?.mData = infoList
            adapter?.notifyDataSetChanged()
        } else {
            bossInfoRecyclerView?.visibility = View.GONE
            defaultShowLayout?.visibility = View.GONE
            noContentLayout?.visibility = View.VISIBLE
            bindButton?.isEnabled = false
        }
    }

    /**
     * Runs after a successful bind: shows a toast, then passes the SecondAgent inside a bundle
     * under "bossBundle" to BossInfoActivity and finishes.
     */
    override fun goBindDetailPage(bossInfo: SecondAgent) {
        ToastUtils.getInstance()?.showRemind(R.string.mine_bind_success)
        val intent: Intent = Intent(this@SearchBindActivity, BossInfoActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("bossInfo", bossInfo)
        intent.putExtra("bossBundle", bundle)
        startActivity(intent)
        finish()
    }

    /**
     * Same navigation as goBindDetailPage, but without the success toast.
     */
    override fun showBossInfo(data: SecondAgent) {
        val intent: Intent = Intent(this, BossInfoActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("bossInfo", data)
        intent.putExtra("bossBundle", bundle)
        startActivity(intent)
        finish()
    }

    override fun callTitleBack(v: Int) {
        when (v) {
            // Only the title's back id closes the screen; other ids are ignored.
            R.id.com_title_back -> {
                finish()
            }
        }
    }

    /**
     * Any posted CloseOther event closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the presenter and unregistering from EventBus stop either one from holding the
        // finished activity.
        presenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 用正则过滤掉字符串中的多余字符
     *
     * @throws PatternSyntaxException
     */
    @Throws(PatternSyntaxException::class)
    fun stringFilter(str: String?): String? {
        //如果需要保留其他特殊字符请参考以下书写方式，此处保留空格
        val pattern: Pattern = Pattern.compile("[^0-9 ]")
        // Removes every character that is not a digit or a space, e.g. "+86 138" becomes "86 138".
        val matcher: Matcher = pattern.matcher(str)
        return matcher.replaceAll("")
    }

    override fun dismissLoading() {
    }
}
