/*
 * Shows five policy and statement entries and opens the chosen one in a routed web screen. Each
 * row's click listener builds a URL from an AppUrl base plus "zh.html", stores it in currentUrl
 * and passes it with the row's title to toWebContainer. The activity registers with EventBus in
 * initData and unregisters in onDestroy. While registered, a CloseOther event finishes it, and so
 * does the title bar's back button.
 */
package com.talberel.minemodule.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.base.BaseActivity
import com.talberel.common.event.CloseOther
import com.talberel.common.net.AppUrl
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonItemTxt
import com.talberel.common.widget.CommonTitleView
import com.talberel.minemodule.R
import com.talberel.minemodule.databinding.ActivityProtocolBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Desc: 政策和声明
 */
class ProtocolActivity : BaseActivity<ActivityProtocolBinding>(), CommonTitleView.OnClickCommonTitle {
    /**
     * Only the back-button id closes the screen; any other id reported by the title view is
     * ignored.
     */
    override fun callTitleBack(id: Int) {
        when (id) {
            R.id.com_title_back -> {
                finish()
            }
        }
    }

    /**
     * Delivered on the main thread whatever thread posts CloseOther; the event itself, even null,
     * is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        finish()
    }

    /**
     * Last URL opened from a row; it starts empty, is overwritten on every click and is not read
     * again inside this class.
     */
    var currentUrl : String = ""

    override fun start() {
    }

    override fun initData() {
        // Without this registration closeOther would never receive CloseOther events.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        binding.protocolTitle.setTitle(resources.getString(R.string.mine_about_policy), 0).setOnClickCommonTitle(this)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.protocolTitle)
        initViewShow()
    }

    fun initViewShow() {
        // 摘要
        binding.protocolSummary.setTxtTitle(resources.getString(R.string.mine_protocol_summary)).setLineVisiable(View.VISIBLE).setOnClickCommonListener(object : CommonItemTxt.OnClickTxtCommmonListener{
            override fun onClickTxtCommon() {
                // All five rows use the same "zh.html" suffix; for this row the page is
                // AppUrl.ABSTRACT_URL followed by "zh.html".
                currentUrl = AppUrl.ABSTRACT_URL + "zh.html"
                toWebContainer(currentUrl, resources.getString(R.string.mine_protocol_summary))
            }
        })
        // 个人信息
        binding.protocolPersonalInfo.setTxtTitle(resources.getString(R.string.mine_protocol_personal_info)).setLineVisiable(View.VISIBLE).setOnClickCommonListener(object : CommonItemTxt.OnClickTxtCommmonListener{
            override fun onClickTxtCommon() {
                currentUrl = AppUrl.PERSIONALINFO_URL + "zh.html"
                toWebContainer(currentUrl, resources.getString(R.string.mine_protocol_personal_info))
            }
        })
        // 第三方共享清单
        binding.protocolThirdList.setTxtTitle(resources.getString(R.string.mine_protocol_third_list)).setLineVisiable(View.VISIBLE).setOnClickCommonListener(object : CommonItemTxt.OnClickTxtCommmonListener{
            override fun onClickTxtCommon() {
                currentUrl = AppUrl.THIRDSHARING_URL + "zh.html"
                toWebContainer(currentUrl, resources.getString(R.string.mine_protocol_third_list))
            }
        })
        // 系统权限
        binding.protocolPermission.setTxtTitle(resources.getString(R.string.mine_protocol_permission)).setLineVisiable(View.VISIBLE).setOnClickCommonListener(object : CommonItemTxt.OnClickTxtCommmonListener{
            override fun onClickTxtCommon() {
                currentUrl = AppUrl.PERMISSION_URL + "zh.html"
                toWebContainer(currentUrl, resources.getString(R.string.mine_protocol_permission))
            }
        })
        // 隐私政策
        binding.protocolPolicy.setTxtTitle(resources.getString(R.string.mine_protocol_policy)).setLineVisiable(View.GONE).setOnClickCommonListener(object : CommonItemTxt.OnClickTxtCommmonListener{
            override fun onClickTxtCommon() {
                currentUrl = AppUrl.POLICY_URL + "zh.html"
                toWebContainer(currentUrl, resources.getString(R.string.mine_protocol_policy))
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_protocol
    }

    /**
     * Navigates by the ARouter path "/activity/CommonWebActivity" and hands over the URL and title
     * as string extras under the keys "url" and "title".
     */
    fun toWebContainer(url : String, title : String) {
        ARouter.getInstance().build("/activity/CommonWebActivity").withString("url", url).withString("title", title).navigation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initData, so the destroyed activity stops receiving
        // CloseOther events.
        EventBus.getDefault().unregister(this)
    }
}
